/*
 * Makes the Echo Anchor. A sneaking click on a block stores the space above it, with its
 * dimension, in the stack's ANCHOR_TARGET component. Any other use reads that component and hands
 * the position and the stack to AnchorRitual.start. Plain clicks on blocks are routed into use, so
 * both paths share the same checks. All state lives on the item stack, and the tooltip reads the
 * same component.
 */
package com.miririx;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Echo Anchor - a bindable travel item.
 *
 * <p>Sneak-use a block to bind the position above it to the item. A plain
 * use then starts an {@link AnchorRitual} towards that position, as long as
 * the player is in the same dimension and not already channelling.
 */
public class EchoAnchorItem extends Item {

    public EchoAnchorItem(Properties properties) {
        super(properties);
    }

    // --- Sneak-use: bind -----------------------------------------------

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // A use with no player in the context binds nothing and passes.
        if (player == null) return InteractionResult.PASS;
        // A plain right-click on a block behaves like a normal use (starts the ritual).
        if (!player.isShiftKeyDown()) {
            // Going through use keeps the channelling, binding and dimension checks in one place.
            return use(context.getLevel(), player, context.getHand());
        }
        if (context.getLevel() instanceof ServerLevel level) {
            // The bound spot is the block space on top of the clicked one: clicking the block at
            // 10, 64, -3 stores 10, 65, -3.
            BlockPos pos = context.getClickedPos().above();
            ItemStack stack = context.getItemInHand();
            // Setting the component replaces any earlier binding, so binding again just moves the
            // anchor.
            stack.set(ModComponents.ANCHOR_TARGET,
                    GlobalPos.of(level.dimension(), pos));
            level.playSound(null, pos, SoundEvents.RESPAWN_ANCHOR_SET_SPAWN,
                    SoundSource.PLAYERS, 1f, 1.2f);
            level.sendParticles(ParticleTypes.SCULK_CHARGE_POP,
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    20, 0.4, 0.4, 0.4, 0);
            player.sendOverlayMessage(Component.literal(
                    "Anchor bound to " + pos.getX() + ", " + pos.getY()
                            + ", " + pos.getZ()).withStyle(ChatFormatting.AQUA));
        }
        // SUCCESS is returned on both sides, including the client, where nothing is stored.
        return InteractionResult.SUCCESS;
    }

    // --- Use: start the ritual -----------------------------------------

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        GlobalPos target = stack.get(ModComponents.ANCHOR_TARGET);
        if (level instanceof ServerLevel serverLevel
                && player instanceof ServerPlayer serverPlayer) {
            // Checked before the target, so a use while already channelling fails without any chat
            // message.
            if (AnchorRitual.isChannelling(serverPlayer)) {
                return InteractionResult.FAIL;
            }
            if (target == null) {
                player.sendSystemMessage(Component.literal(
                        "The anchor is not bound. Sneak and right-click a block.")
                        .withStyle(ChatFormatting.GRAY));
                return InteractionResult.FAIL;
            }
            // Only the dimension keys are compared; a target in another dimension fails even if
            // its coordinates are close by.
            if (!target.dimension().equals(serverLevel.dimension())) {
                player.sendSystemMessage(Component.literal(
                        "The echo comes from another world - too far to follow.")
                        .withStyle(ChatFormatting.GRAY));
                return InteractionResult.FAIL;
            }
            // Only the block position goes to the ritual, since the dimension already matched this
            // level.
            AnchorRitual.start(serverPlayer, serverLevel, target.pos(), stack);
        }
        return InteractionResult.SUCCESS;
    }

    // --- Tooltip -------------------------------------------------------

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
        // Null means unbound; the tooltip shows only the coordinates, not the dimension.
        GlobalPos target = stack.get(ModComponents.ANCHOR_TARGET);
        if (target == null) {
            lines.accept(Component.literal("Unbound - sneak and right-click a block")
                    .withStyle(ChatFormatting.DARK_GRAY));
        } else {
            BlockPos pos = target.pos();
            lines.accept(Component.literal("Bound to " + pos.getX() + ", "
                    + pos.getY() + ", " + pos.getZ())
                    .withStyle(ChatFormatting.DARK_AQUA));
        }
        // Added whether or not the anchor is bound.
        lines.accept(Component.literal("Consumed when you travel")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
