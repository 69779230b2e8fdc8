package com.miririx;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * The Skulk Bell. One right-click and every mob within ten blocks is
 * <b>stunned</b> for five seconds — frozen in place (see {@link StunManager}),
 * no AI, no target, standing still until the stun runs out.
 *
 * <p>It works on every mob <i>except</i> entity types in the
 * {@link MiriRixMod#STUN_IMMUNE} tag.
 *
 * <p>Cost: one durability and a 15-second cooldown.
 */
public class SkulkBellItem extends Item {

    public static final int DURABILITY = 100;
    public static final int COOLDOWN_TICKS = 20 * 15;
    /** How long the stun lasts, in ticks. Five seconds. */
    public static final int STUN_TICKS = 20 * 5;
    /** The note's reach in blocks. */
    public static final double RADIUS = 10.0;

    public SkulkBellItem(Item.Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // The cooldown check runs on both sides, so a click during cooldown fails without ringing.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }

        if (level instanceof ServerLevel server) {
            // The stun count is taken before the cooldown and durability are charged, so it
            // reflects this ring only.
            int stunned = ring(server, player);
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
            stack.hurtAndBreak(1, player, hand);
            player.sendOverlayMessage(Component.literal(
                    "Stunned " + stunned + " mob" + (stunned == 1 ? "" : "s"))
                    .withStyle(ChatFormatting.AQUA));
        }
        return InteractionResult.SUCCESS;
    }

    /** The note itself: sound, a ring of soul particles, the stun. Returns how many were stunned. */
    private static int ring(ServerLevel level, Player player) {
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.BELL_BLOCK, SoundSource.PLAYERS, 2.0F, 0.6F);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.PLAYERS, 1.5F, 1.8F);

        for (int step = 0; step < 60; step++) {
            double angle = Math.PI * 2 / 60 * step;
            level.sendParticles(ParticleTypes.SCULK_SOUL,
                    player.getX() + Math.cos(angle) * RADIUS,
                    player.getY() + 0.5,
                    player.getZ() + Math.sin(angle) * RADIUS,
                    1, 0.0, 0.05, 0.0, 0.0);
        }

        // The box is inflated from the player's bounding box; the squared-distance filter then
        // trims it to a true sphere.
        AABB range = player.getBoundingBox().inflate(RADIUS);
        List<Mob> mobs = level.getEntitiesOfClass(Mob.class, range,
                mob -> mob.isAlive()
                        && mob.distanceToSqr(player) <= RADIUS * RADIUS
                        && !mob.typeHolder().is(MiriRixMod.STUN_IMMUNE));
        for (Mob mob : mobs) {
            StunManager.stun(mob, STUN_TICKS);
        }
        // Immune and out-of-range mobs are excluded, so the message counts only stunned mobs.
        return mobs.size();
    }
}
