/*
 * Makes the Deep Veil item. A server-side use starts a VeilShroud on the player, puts the item on
 * cooldown, takes one durability and shows an overlay line. The tooltip adds three fixed lines.
 * The cooldown check runs on both sides, so an item that is cooling down fails on the client too.
 */
package com.miririx;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * Deep Veil - a sculk cloak.
 *
 * <p>Using it starts a {@link VeilShroud} around the player, costs one
 * durability and puts the item on a three-minute cooldown.
 */
public class DeepVeilItem extends Item {

    /**
     * The durability ModItems sets when it registers deep_veil, read from here so the two stay in
     * step.
     */
    public static final int DURABILITY = 12;
    /**
     * 60 * 60 = 3600 ticks; at 20 ticks per second that is 180 seconds.
     */
    public static final int COOLDOWN_TICKS = 60 * 60;

    public DeepVeilItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }

        // Only the server starts the shroud and spends the item; the client skips this block and
        // still returns SUCCESS.
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            VeilShroud.start(serverLevel, serverPlayer);
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
            // Runs after the cooldown is set on this stack; with DURABILITY 12 the item lasts
            // twelve uses, and the last one breaks it.
            stack.hurtAndBreak(1, player, hand);
            player.sendOverlayMessage(
                    Component.literal("The dark closes over you").withStyle(ChatFormatting.DARK_AQUA));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
        lines.accept(Component.literal("30s where nothing can target you")
                .withStyle(ChatFormatting.DARK_AQUA));
        lines.accept(Component.literal("Wardens forget you were ever there")
                .withStyle(ChatFormatting.DARK_GRAY));
        lines.accept(Component.literal("Ends the moment you attack")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
