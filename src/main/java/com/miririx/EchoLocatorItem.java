package com.miririx;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Echo Locator. One right-click sends a {@link SonarPulse} out over the
 * ground: every living thing within 32 blocks glows, and the player hears how
 * many contacts were found.
 *
 * <p>Cost: one durability and a five-second cooldown.
 */
public class EchoLocatorItem extends Item {

    /**
     * 100 ticks is 5 s.
     */
    public static final int COOLDOWN_TICKS = 20 * 5;
    /** The pulse's reach in blocks. */
    public static final double RADIUS = 32.0;

    public EchoLocatorItem(Item.Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The cooldown check runs on both sides, so a click during cooldown fails without a pulse.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }

        // The pulse, cooldown and durability happen only on the server. Any Player is accepted
        // here, not just a ServerPlayer.
        if (level instanceof ServerLevel server) {
            SonarPulse.start(server, player, RADIUS);
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
            stack.hurtAndBreak(1, player, hand);
            player.sendOverlayMessage(Component.literal("Sonar pulse sent").withStyle(ChatFormatting.AQUA));
        }
        return InteractionResult.SUCCESS;
    }
}
