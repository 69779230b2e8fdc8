package com.miririx;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Echo Nova - a charged blast.
 *
 * <p>Using it starts a {@link NovaBlast}: three seconds of charge, then a
 * sonic detonation around the player. No durability; a 30-second cooldown.
 */
public class EchoNovaItem extends Item {

    /**
     * 600 ticks is 30 s.
     */
    public static final int COOLDOWN_TICKS = 20 * 30;

    public EchoNovaItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The cooldown is checked on both sides, so a use during cooldown fails without a charge.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }

        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            NovaBlast.charge(serverLevel, serverPlayer);
            // The cooldown starts at the click, not at the blast. No durability is spent.
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
            player.sendOverlayMessage(
                    Component.literal("The echo gathers around you").withStyle(ChatFormatting.DARK_AQUA));
        }
        return InteractionResult.SUCCESS;
    }
}
