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
 * Deep Heart - the Warden within.
 *
 * <p>Using it starts a {@link WardenForm} on the player, costs one durability
 * and puts the item on cooldown for as long as the form lasts.
 */
public class DeepHeartItem extends Item {

    /**
     * Tied to the form's length, so the heart is ready again only once a form started with it has
     * run its full time.
     */
    public static final int COOLDOWN_TICKS = WardenForm.DURATION_TICKS;

    public DeepHeartItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The cooldown is checked on both sides, so a use during cooldown fails without a
        // transform.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }

        // Only the server starts the form and pays the cost. The client passes the cooldown check
        // and returns SUCCESS.
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            WardenForm.start(serverPlayer, serverLevel);
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
            // The cooldown is set before the durability is spent.
            stack.hurtAndBreak(1, player, hand);
            player.sendOverlayMessage(
                    Component.literal("The deep heart beats in you").withStyle(ChatFormatting.DARK_AQUA));
        }
        return InteractionResult.SUCCESS;
    }
}
