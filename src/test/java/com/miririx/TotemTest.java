/*
 * Checks the echo totem's death save. Kept anywhere in the inventory, it revives the player at
 * full health, is used up, and hurts and darkens hostiles nearby. A vanilla Totem of Undying in a
 * hand is used first, and with no totem the player dies. The tests also check the tooltip and call
 * the client mixin's static handler by reflection to see which stack the totem animation shows.
 */
package com.miririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import com.miririx.mixin.ClientTotemAnimationMixin;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

class TotemTest {

    private final TestWorld world = new TestWorld();
    /**
     * The tests put this same stack object in place, so its count shows whether it was consumed,
     * and assertSame can check that it was the one picked.
     */
    private final ItemStack echoTotem = new ItemStack(ModItems.ECHO_TOTEM);

    /**
     * 100 magic damage is far above the player's 20 health, so each call reaches the death path
     * where totems are checked.
     */
    private void hurtToDeath() {
        world.player.hurtServer(world.level, world.level.damageSources().magic(), 100);
    }

    @Test
    void echoTotemInTheInventoryKeepsThePlayerAliveAndBlastsHostiles() {
        Zombie near = world.spawn(EntityTypes.ZOMBIE, 5, 0);
        Zombie far = world.spawn(EntityTypes.ZOMBIE, 17, 0);
        // Slot 7 of the main inventory, outside both hands.
        world.player.getInventory().getNonEquipmentItems().set(7, echoTotem);

        hurtToDeath();

        assertTrue(world.player.isAlive());
        // Full 20 health here, against the 1 health the vanilla totem leaves in the next test.
        assertEquals(20, world.player.getHealth());
        assertTrue(world.player.hasEffect(MobEffects.REGENERATION));
        assertTrue(world.player.hasEffect(MobEffects.RESISTANCE));
        assertTrue(world.player.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertTrue(echoTotem.isEmpty());
        // The Zombie 5 blocks away falls from 20 to 2, an 18-point hit, while the one at 17 blocks
        // is untouched.
        assertEquals(2, near.getHealth());
        assertTrue(near.hasEffect(MobEffects.DARKNESS));
        assertEquals(20, far.getHealth());
        assertEquals(List.of("The deep dark refuses to let you go."), world.messages());
    }

    @Test
    void vanillaTotemInHandWinsAndWithoutATotemThePlayerDies() {
        world.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.TOTEM_OF_UNDYING));
        world.player.setItemInHand(InteractionHand.MAIN_HAND, echoTotem);
        hurtToDeath();
        // The vanilla totem leaves 1 health and empties the offhand, and the echo totem's count
        // stays at 1.
        assertEquals(1, world.player.getHealth());
        assertEquals(1, echoTotem.getCount());
        assertTrue(world.player.getOffhandItem().isEmpty());

        // Clearing the main hand removes the last totem, so this second lethal hit kills the
        // player.
        world.player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        hurtToDeath();
        assertFalse(world.player.isAlive());
        assertTrue(world.player.isRemoved());
    }

    @Test
    void tooltipDescribesTheTotem() {
        List<String> lines = new ArrayList<>();
        ModItems.ECHO_TOTEM.appendHoverText(echoTotem, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT,
                line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        assertEquals(List.of("Works from anywhere in your inventory", "Full heal, and the dark answers for you"), lines);
    }

    private static CallbackInfoReturnable<ItemStack> findTotem(Player player) throws Exception {
        Method handler = ClientTotemAnimationMixin.class.getDeclaredMethod("miririx$showEchoTotem",
                Player.class, CallbackInfoReturnable.class);
        handler.setAccessible(true);
        // The callback is cancellable. The handler reports its pick by setting a return value,
        // which cancels the callback, and leaves it untouched when the original method should
        // choose.
        CallbackInfoReturnable<ItemStack> info = new CallbackInfoReturnable<>("findTotem", true);
        // The receiver is null because the handler is static.
        handler.invoke(null, player, info);
        return info;
    }

    @Test
    void totemAnimationShowsTheEchoTotemUnlessAVanillaOneIsHeld() throws Exception {
        Player player = world.player;
        player.getInventory().getNonEquipmentItems().set(20, echoTotem);
        assertSame(echoTotem, findTotem(player).getReturnValue());

        ItemStack held = new ItemStack(ModItems.ECHO_TOTEM);
        // An echo totem in the offhand wins over the one in slot 20.
        player.setItemInHand(InteractionHand.OFF_HAND, held);
        assertSame(held, findTotem(player).getReturnValue());

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.TOTEM_OF_UNDYING));
        // With a vanilla totem in the main hand the callback stays uncancelled, so the original
        // method runs.
        assertFalse(findTotem(player).isCancelled());
    }
}
