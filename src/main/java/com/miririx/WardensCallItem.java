package com.miririx;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Warden's Call. One right-click summons a Warden a few blocks in front of
 * the player and binds it as a {@link WardenAlly} for its service.
 *
 * <p>Cost: one durability and a 30-second cooldown.
 */
public class WardensCallItem extends Item {

    /**
     * 600 ticks is 30 s.
     */
    public static final int COOLDOWN_TICKS = 20 * 30;
    /** How far in front of the player the Warden rises, in blocks. */
    public static final double SUMMON_DISTANCE = 3.0;

    public WardensCallItem(Item.Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The cooldown check runs on both sides, so a click during cooldown summons nothing.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }

        if (level instanceof ServerLevel server) {
            // Only the horizontal part of the look counts, so the Warden stands on the player's
            // level.
            Vec3 look = player.getLookAngle();
            // For example, look (0.6, -0.8, 0) gives ahead (3, 0, 0): the pitch is dropped and the
            // horizontal part is stretched to SUMMON_DISTANCE.
            Vec3 ahead = new Vec3(look.x, 0.0, look.z).normalize().scale(SUMMON_DISTANCE);
            Warden warden = EntityTypes.WARDEN.create(server, EntitySpawnReason.MOB_SUMMONED);
            // The Warden takes the player's feet height. Nothing here checks for ground or room.
            warden.setPos(player.getX() + ahead.x, player.getY(), player.getZ() + ahead.z);
            server.addFreshEntity(warden);
            // The Warden is in the level before it is bound.
            WardenAlly.bind(server, warden, player);
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
            stack.hurtAndBreak(1, player, hand);
            player.sendOverlayMessage(
                    Component.literal("A Warden answers your call").withStyle(ChatFormatting.DARK_AQUA));
        }
        return InteractionResult.SUCCESS;
    }
}
