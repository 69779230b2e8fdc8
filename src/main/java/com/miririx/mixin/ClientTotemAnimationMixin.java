/*
 * Lets the client's totem lookup pick an Echo Totem when no vanilla totem is held. A vanilla totem
 * in either hand leaves the original lookup alone. Otherwise the first Echo Totem found in the
 * main hand, then the offhand, then the non-equipment inventory is returned.
 */
package com.miririx.mixin;

import com.miririx.ModItems;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Client-side totem animation: when the player holds no Items.TOTEM_OF_UNDYING,
 * ClientPacketListener.findTotem returns an Echo Totem from the hands or inventory instead.
 */
@Mixin(ClientPacketListener.class)
public class ClientTotemAnimationMixin {
    /**
     * Setting require to 0 lets loading go on without error if findTotem isn't matched, so the
     * hook is then silently skipped.
     */
    @Inject(method = "findTotem", at = @At("HEAD"), cancellable = true, require = 0)
    private static void miririx$showEchoTotem(Player player, CallbackInfoReturnable<ItemStack> info) {
        if (player == null) return;
        // Returning here keeps a held vanilla totem ahead of any Echo Totem.
        if (player.getMainHandItem().is(Items.TOTEM_OF_UNDYING)
                || player.getOffhandItem().is(Items.TOTEM_OF_UNDYING)) return;
        if (player.getMainHandItem().is(ModItems.ECHO_TOTEM)) {
            info.setReturnValue(player.getMainHandItem());
            return;
        }
        if (player.getOffhandItem().is(ModItems.ECHO_TOTEM)) {
            info.setReturnValue(player.getOffhandItem());
            return;
        }
        // Fall back to scanning the inventory for an Echo Totem
        for (ItemStack s : player.getInventory().getNonEquipmentItems()) {
            if (s.is(ModItems.ECHO_TOTEM)) {
                info.setReturnValue(s);
                return;
            }
        }
    }
}
