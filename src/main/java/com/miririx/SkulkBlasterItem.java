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
 * The Skulk Blaster. One right-click fires a {@link SonicBeam} from the
 * player's eyes straight down their look, hurting and shoving every living
 * thing close to the line.
 *
 * <p>Cost: one durability and a two-second cooldown.
 */
public class SkulkBlasterItem extends Item {

    /**
     * 40 ticks is 2 s.
     */
    public static final int COOLDOWN_TICKS = 40;

    public SkulkBlasterItem(Item.Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The cooldown check runs on both sides, so a click during cooldown fails without firing.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }

        if (level instanceof ServerLevel server) {
            // The beam starts at eye height along the raw look vector, so it can point up or down.
            // Range, damage and radius are SonicBeam's defaults.
            SonicBeam.fire(server, player, player.getEyePosition(), player.getLookAngle(),
                    SonicBeam.DEFAULT_RANGE, SonicBeam.DEFAULT_DAMAGE, SonicBeam.DEFAULT_RADIUS, true);
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
            stack.hurtAndBreak(1, player, hand);
            player.sendOverlayMessage(Component.literal("Sonic boom").withStyle(ChatFormatting.AQUA));
        }
        return InteractionResult.SUCCESS;
    }
}
