package com.miririx;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A flat ring of sculk soul spreading out over the ground from where the
 * player stood, reaching full radius in 30 ticks. As the ring's edge passes
 * each living thing, that thing gets Glowing and a small burst of particles
 * at its centre. When the ring is done, the player is told how many contacts
 * were found.
 */
public final class SonarPulse implements TickEffects.Ticker {

    private static final int DURATION = 30; // 1.5 seconds to full radius
    private static final int GLOW_TICKS = 8 * 20;
    /** How many blocks above the origin the ring will look for ground. */
    private static final int GROUND_SEARCH_UP = 3;
    private static final int GROUND_SEARCH_DOWN = 7;

    private final ServerLevel level;
    private final Player player;
    private final Vec3 origin;
    private final double maxRadius;
    private final Set<UUID> revealed = new HashSet<>();
    private int ticks;
    private int found;

    private SonarPulse(ServerLevel level, Player player, double maxRadius) {
        this.level = level;
        this.player = player;
        this.origin = player.position();
        this.maxRadius = maxRadius;
    }

    public static void start(ServerLevel level, Player player, double maxRadius) {
        TickEffects.add(new SonarPulse(level, player, maxRadius));
    }

    @Override
    public boolean tick() {
        ticks++;
        // Linear growth: with a 20 block radius the ring is at 10 blocks on tick 15 and 20 on tick
        // 30.
        double radius = maxRadius * ((double) ticks / DURATION);
        // Together with radius this forms the band swept this tick; consecutive bands share edges,
        // so no distance is missed.
        double previous = maxRadius * ((double) (ticks - 1) / DURATION);
        drawRing(radius);
        revealBetween(previous, radius);
        if (ticks >= DURATION) {
            // Nothing is sent when no contacts are found or the player has died.
            if (player.isAlive() && found > 0) {
                String contacts = found + " contact" + (found == 1 ? "" : "s");
                player.sendOverlayMessage(Component.literal("Sonar: " + contacts));
            }
            return false;
        }
        return true;
    }

    private void drawRing(double radius) {
        // Point count grows with the ring so spacing stays near 1/7 block; small rings use at
        // least 16.
        int points = Math.max(16, (int) (radius * 7));
        for (int i = 0; i < points; i++) {
            double angle = Math.PI * 2 / points * i;
            double x = origin.x + Math.cos(angle) * radius;
            double z = origin.z + Math.sin(angle) * radius;
            Double groundY = groundAt(x, z);
            // Where no ground is found in the search window, that point of the ring is left out.
            if (groundY == null) continue;
            level.sendParticles(ParticleTypes.SCULK_SOUL, x, groundY + 0.15, z,
                    1, 0.0, 0.0, 0.0, 0.0);
            if (i % 4 == 0) {
                // Every fourth point also pops.
                level.sendParticles(ParticleTypes.SCULK_CHARGE_POP, x, groundY + 0.1, z,
                        1, 0.0, 0.0, 0.0, 0.0);
            }
        }
    }

    /** The top face of the first solid block with air above under (x, z), near the origin's height. */
    private Double groundAt(double x, double z) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos(
                (int) Math.floor(x), (int) Math.floor(origin.y) + GROUND_SEARCH_UP, (int) Math.floor(z));
        for (int i = 0; i < GROUND_SEARCH_UP + GROUND_SEARCH_DOWN; i++) {
            boolean solidUnderfoot = !level.getBlockState(cursor).isAir();
            boolean airAbove = level.getBlockState(cursor.above()).isAir();
            // Returns the top face of the solid block, one above its Y.
            if (solidUnderfoot && airAbove) return cursor.getY() + 1.0;
            cursor.move(0, -1, 0);
        }
        return null;
    }

    /** Reveal every living thing whose horizontal distance crossed this tick's ring. */
    private void revealBetween(double inner, double outer) {
        AABB box = new AABB(origin.x - outer, origin.y - GROUND_SEARCH_DOWN, origin.z - outer,
                origin.x + outer, origin.y + GROUND_SEARCH_UP + 4, origin.z + outer);
        for (LivingEntity entity : level.getEntitiesOfClass(LivingEntity.class, box,
                candidate -> candidate != player && candidate.isAlive() && !candidate.isSpectator())) {
            // The UUID is added first and removed again if out of band, so each entity is revealed
            // and counted only once across the whole pulse.
            if (!revealed.add(entity.getUUID())) continue; // already revealed by an earlier ring
            double horizontal = Math.hypot(entity.getX() - origin.x, entity.getZ() - origin.z);
            if (horizontal < inner || horizontal > outer) {
                revealed.remove(entity.getUUID()); // not its tick; let a later ring claim it
                continue;
            }
            entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, GLOW_TICKS, 0, false, false));
            level.sendParticles(ParticleTypes.SCULK_SOUL, entity.getX(),
                    entity.getY() + entity.getBbHeight() * 0.5, entity.getZ(),
                    4, 0.2, 0.3, 0.2, 0.0);
            found++;
        }
    }
}
