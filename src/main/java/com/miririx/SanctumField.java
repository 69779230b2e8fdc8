package com.miririx;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The Sculk Sanctum's field. A dome conjured around the plant point for
 * sixty seconds:
 *
 * <ul>
 *   <li>Hostile mobs inside are <b>blinded, slowed, weakened, hurt and
 *       shoved out</b> once a second.</li>
 *   <li><b>Projectiles are turned back.</b> A projectile heading inwards has
 *       its velocity mirrored about the wall's surface normal and its facing
 *       corrected, so it comes off the wall like a bounce. It keeps all its
 *       speed.</li>
 *   <li>Players standing in it get Regeneration and Resistance while the
 *       field lasts. Other mobs are left alone.</li>
 * </ul>
 */
public final class SanctumField implements TickEffects.Ticker {

    /** How long a planting holds, in ticks. One minute. */
    public static final int DURATION_TICKS = 20 * 60;

    /** Field radius in blocks. */
    public static final double RADIUS = 12.0;

    /** One pulse per second — debuffs, player buffs, a tap of damage. */
    private static final int PULSE_INTERVAL = 20;

    /** Damage per pulse to hostiles. Enough to notice, not to solve. */
    private static final float PULSE_DAMAGE = 3.0F;

    private final ServerLevel level;
    private final Vec3 centre;
    private int ticks;

    private SanctumField(ServerLevel level, Vec3 centre) {
        this.level = level;
        this.centre = centre;
    }

    /** Plant one on top of the given block, with its opening sounds. */
    public static void plant(ServerLevel level, BlockPos pos) {
        // Centre sits on top of the clicked block: a block at (10, 64, -3) gives (10.5, 65.0,
        // -2.5), so the dome's floor is the block's top face.
        Vec3 centre = new Vec3(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5);
        level.playSound(null, pos, SoundEvents.SCULK_CATALYST_BLOOM, SoundSource.BLOCKS, 2.0F, 0.8F);
        level.playSound(null, pos, SoundEvents.WARDEN_HEARTBEAT, SoundSource.BLOCKS, 2.0F, 1.2F);
        // From here the field runs through the shared tick scheduler; nothing keeps a reference to
        // it, so it cannot be cancelled early from this class.
        TickEffects.add(new SanctumField(level, centre));
    }

    @Override
    public boolean tick() {
        // The shell is redrawn every other tick to halve particle traffic; deflection below still
        // runs every tick so no projectile slips through between frames.
        if (ticks % 2 == 0) drawShell();
        deflectProjectiles();
        // Checked before the increment, so the first pulse fires on the very first tick and then
        // at ticks 20, 40 and so on up to 1180, sixty pulses in all.
        if (ticks % PULSE_INTERVAL == 0) pulse();

        if (ticks % 80 == 0) {
            level.playSound(null, BlockPos.containing(centre), SoundEvents.SCULK_BLOCK_CHARGE,
                    SoundSource.BLOCKS, 1.2F, 0.7F);
        }
        // The increment comes first: with 1200 ticks the last tick that does work is tick 1199,
        // and the closing sound plays on that same call.
        return ++ticks < DURATION_TICKS || endWithFlourish();
    }

    /** Plays the closing sound and always returns false, ending the effect. */
    private boolean endWithFlourish() {
        level.playSound(null, BlockPos.containing(centre), SoundEvents.SCULK_CLICKING_STOP,
                SoundSource.BLOCKS, 1.5F, 0.6F);
        return false;
    }

    // ---- drawing -----------------------------------------------------------

    /**
     * The dome, drawn by elevation so it actually reads as a dome: a few rings
     * of sculk soul set at heights up the curve, their radius taken from the
     * sphere equation so they taper into the cap. Plus a ground ring so it
     * looks planted rather than floating.
     */
    private void drawShell() {
        double spin = ticks * 0.02;
        for (int ring = 1; ring <= 4; ring++) {
            // Ring heights are 2.16, 4.32, 6.48 and 8.64 blocks for radius 12, so the top ring
            // still has a radius near 8.3 and the crown stays open.
            double height = RADIUS * (ring / 5.0) * 0.9; // 0.9: leave the very crown alone
            // Clamped at zero so rounding can never feed a negative value to sqrt and yield NaN
            // positions.
            double ringRadius = Math.sqrt(Math.max(0.0, RADIUS * RADIUS - height * height));
            int points = 14;
            for (int i = 0; i < points; i++) {
                // Each ring turns at a speed proportional to its index, so the rings spin at
                // different rates.
                double angle = spin * ring + Math.PI * 2 / points * i;
                level.sendParticles(ParticleTypes.SCULK_SOUL,
                        centre.x + Math.cos(angle) * ringRadius,
                        centre.y + height - 1.0,
                        centre.z + Math.sin(angle) * ringRadius,
                        1, 0.0, 0.0, 0.0, 0.0);
            }
        }
        for (int i = 0; i < 24; i++) {
            double angle = spin + Math.PI * 2 / 24 * i;
            level.sendParticles(ParticleTypes.SCULK_CHARGE_POP,
                    centre.x + Math.cos(angle) * RADIUS,
                    centre.y - 0.9,
                    centre.z + Math.sin(angle) * RADIUS,
                    1, 0.0, 0.0, 0.0, 0.0);
        }
    }

    // ---- the ward proper ---------------------------------------------------

    /**
     * Mirror any projectile inside the dome that is heading inwards. The flip
     * is geometric: v' = v - 2(v.n)n reflects the velocity off a surface whose
     * normal points from the centre to the projectile, and the facing is
     * recomputed from the new velocity so the projectile visibly turns.
     */
    private void deflectProjectiles() {
        // Cube bounding the sphere; the filter below trims it to the actual radius.
        AABB region = new AABB(centre.x - RADIUS, centre.y - RADIUS, centre.z - RADIUS,
                centre.x + RADIUS, centre.y + RADIUS, centre.z + RADIUS);
        List<Projectile> inside = level.getEntitiesOfClass(Projectile.class, region,
                projectile -> projectile.isAlive()
                        && projectile.position().distanceToSqr(centre) <= RADIUS * RADIUS);

        for (Projectile projectile : inside) {
            // A projectile at the exact centre gives a zero vector here, and its dot product is
            // zero, so it is skipped by the outward check below.
            Vec3 outward = projectile.position().subtract(centre).normalize();
            Vec3 velocity = projectile.getDeltaMovement();
            // Nearly stationary projectiles (speed under 0.01 blocks per tick) are left alone;
            // they have no meaningful heading to mirror.
            if (velocity.lengthSqr() < 1.0e-4) continue;
            // Only projectiles heading inwards are turned back; one already
            // moving outwards may leave.
            if (velocity.dot(outward) >= 0.0) continue;

            // Reflection keeps the speed: a velocity of (0, 0, -1) hitting a normal of (0, 0, 1)
            // becomes (0, 0, 1), just reversing the inward part.
            Vec3 mirrored = velocity.subtract(outward.scale(2.0 * velocity.dot(outward)));
            projectile.setDeltaMovement(mirrored);

            double horizontal = Math.sqrt(mirrored.x * mirrored.x + mirrored.z * mirrored.z);
            // Yaw from atan2(x, z) and pitch from atan2(y, horizontal), not negated, follow the
            // projectile facing convention, so the model points along the new velocity.
            projectile.setYRot((float) (Math.atan2(mirrored.x, mirrored.z) * (180.0 / Math.PI)));
            projectile.setXRot((float) (Math.atan2(mirrored.y, horizontal) * (180.0 / Math.PI)));

            level.sendParticles(ParticleTypes.SCULK_CHARGE_POP,
                    projectile.getX(), projectile.getY(), projectile.getZ(),
                    6, 0.15, 0.15, 0.15, 0.02);
            level.playSound(null, projectile.blockPosition(), SoundEvents.SCULK_SENSOR_HIT,
                    SoundSource.BLOCKS, 0.7F, 1.6F);
        }
    }

    private void pulse() {
        // Same cube-then-sphere test as deflection; only entities whose feet lie inside the radius
        // count.
        AABB region = new AABB(centre.x - RADIUS, centre.y - RADIUS, centre.z - RADIUS,
                centre.x + RADIUS, centre.y + RADIUS, centre.z + RADIUS);
        double radiusSq = RADIUS * RADIUS;

        for (Monster monster : level.getEntitiesOfClass(Monster.class, region,
                monster -> monster.isAlive() && monster.position().distanceToSqr(centre) <= radiusSq)) {
            Vec3 out = monster.position().subtract(centre).normalize();
            // Short durations re-applied each pulse so they fade soon after
            // the mob leaves.
            monster.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, true));
            monster.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 2, false, true));
            monster.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 40, 1, false, true));
            monster.hurtServer(level, level.damageSources().magic(), PULSE_DAMAGE);
            // The push is outward horizontally with a small lift; a mob exactly at the centre has
            // a zero direction and is only lifted.
            monster.push(out.x * 0.8, 0.25, out.z * 0.8);
        }

        // Shelter: players standing in the planted field.
        for (Player player : level.getEntitiesOfClass(Player.class, region,
                player -> player.isAlive() && player.position().distanceToSqr(centre) <= radiusSq)) {
            // Player buffs last 60 ticks, so they run out about three seconds after the player
            // steps out or the field ends.
            player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 60, 1, false, false));
            player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 60, 1, false, false));
        }
    }
}
