package com.miririx;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A straight line of sonic boom: sound and particles down the ray, damage to
 * every living thing close to the line out to the range, and a shove that
 * honours knockback resistance.
 */
public final class SonicBeam {

    public static final double DEFAULT_RANGE = 24.0;
    public static final float DEFAULT_DAMAGE = 10.0F;
    public static final double DEFAULT_RADIUS = 1.5;

    private SonicBeam() {}

    /**
     * Fire a sonic beam down a ray.
     *
     * @param shooter     the entity firing (excluded from the targets; it
     *                    authors the damage source so kills credit it)
     * @param start       where the ray begins (its centreline feeds both the
     *                    particle trail and the hit test)
     * @param direction   the ray's heading (need not be normalised; a zero
     *                    vector degenerates to a test against the start point)
     * @param range       how far the line carries, in blocks
     * @param damage      sonic boom damage per hit
     * @param beamRadius  how close to the centreline a target must be to be
     *                    hit; the target's own half-width stacks on top
     * @param playSound   whether to make the opening flourish (charge + boom).
     *                    Disable if the caller wants its own audio profile.
     */
    public static void fire(ServerLevel level, LivingEntity shooter, Vec3 start,
                            Vec3 direction, double range, float damage,
                            double beamRadius, boolean playSound) {
        // Normalised so range and the beam distance are in blocks; a zero direction stays zero and
        // every test falls back to the start point.
        Vec3 dir = direction.normalize();
        if (playSound) {
            level.playSound(null, shooter.getX(), shooter.getY(), shooter.getZ(),
                    SoundEvents.WARDEN_SONIC_CHARGE, SoundSource.PLAYERS, 2.0F, 1.4F);
            level.playSound(null, shooter.getX(), shooter.getY(), shooter.getZ(),
                    SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 3.0F, 1.0F);
        }

        // Particles start one block out so the trail does not cover the shooter, and stop short of
        // range.
        for (double travelled = 1.0; travelled < range; travelled += 1.0) {
            Vec3 point = start.add(dir.scale(travelled));
            level.sendParticles(ParticleTypes.SONIC_BOOM, point.x, point.y, point.z,
                    1, 0.0, 0.0, 0.0, 0.0);
        }

        Vec3 end = start.add(dir.scale(range));
        // The extra block of padding covers target half-widths so nobody near the line is dropped
        // before the exact test.
        AABB sweep = new AABB(start, end).inflate(beamRadius + 1.0);
        List<LivingEntity> candidates = level.getEntitiesOfClass(LivingEntity.class, sweep,
                candidate -> candidate != shooter && candidate.isAlive() && !candidate.isSpectator());
        for (LivingEntity target : candidates) {
            Vec3 centre = target.position().add(0.0, target.getBbHeight() * 0.5, 0.0);
            // The target is hit if the beam radius plus half its width reaches its body centre: a
            // 0.6 wide mob within 1.8 blocks of the line is hit with the default radius.
            if (distanceToBeam(centre, start, dir, range) > beamRadius + target.getBbWidth() * 0.5) {
                continue;
            }
            target.hurtServer(level, shooter.damageSources().sonicBoom(shooter), damage);
            // Full resistance of 1.0 cancels the shove; damage is still applied.
            double resistance = 1.0 - target.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
            target.push(dir.x * 2.5 * resistance, dir.y * 0.5 * resistance, dir.z * 2.5 * resistance);
        }
    }

    /** Distance from a point to the ray's clamped centreline segment. */
    private static double distanceToBeam(Vec3 point, Vec3 start, Vec3 direction, double range) {
        // Clamping to [0, range] makes this a segment test, so targets behind the start or past
        // the end are measured to the nearest endpoint.
        double along = Mth.clamp(point.subtract(start).dot(direction), 0.0, range);
        return point.distanceTo(start.add(direction.scale(along)));
    }
}
