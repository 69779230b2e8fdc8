package com.miririx;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Transform: grant a wave of physical buffs, periodically fire sonic beams at
 * the nearest hostiles, release shockwaves, and blind hostiles close to the
 * player.
 *
 * Total duration ~90 seconds (1800 ticks).
 */
public final class WardenForm implements TickEffects.Ticker {

    /** How long the transform lasts, in ticks. */
    public static final int DURATION_TICKS = 1800;
    /** Fire a volley every this many ticks. */
    private static final int BOOM_INTERVAL = 10;
    /** Beams per volley, aimed at the nearest N targets. */
    private static final int BOOM_TARGETS = 3;
    /** Range for the beam volley, in blocks. */
    private static final double BOOM_RANGE = 32;
    /** Base hit damage of each beam. */
    private static final float BOOM_DAMAGE = 25.0f;
    /** Nearby-radius for the blinding aura. */
    private static final double AURA_RADIUS = 20;
    /** Shockwave cadence, radius and damage. */
    private static final int SHOCKWAVE_INTERVAL = 60;
    private static final double SHOCKWAVE_RADIUS = 14;
    private static final float SHOCKWAVE_DAMAGE = 8.0f;

    private final ServerPlayer player;
    private final ServerLevel level;
    private int ticks = 0;

    private WardenForm(ServerPlayer player, ServerLevel level) {
        this.player = player;
        this.level = level;
    }

    public static void start(ServerPlayer player, ServerLevel level) {
        // Grant sustained stat boosts via effects (respects the game's effect system)
        player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, DURATION_TICKS, 3, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, DURATION_TICKS, 3, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.SPEED, DURATION_TICKS, 2, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, DURATION_TICKS, 2, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, DURATION_TICKS, 3, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, DURATION_TICKS, 0, false, true));
        // Haste for faster digging and attacking
        player.addEffect(new MobEffectInstance(MobEffects.HASTE, DURATION_TICKS, 1, false, true));
        // Night vision, outlasting the transform by 10 seconds
        player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, DURATION_TICKS + 200, 0, false, false));

        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.WARDEN_EMERGE, SoundSource.PLAYERS, 3.0f, 1.0f);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.WARDEN_ROAR, SoundSource.PLAYERS, 3.0f, 1.0f);

        TickEffects.add(new WardenForm(player, level));
    }

    @Override
    public boolean tick() {
        // If the player changes dimension, the form ends at once, because level is fixed at start.
        // The already granted effects stay.
        if (player.isRemoved() || !player.isAlive() || player.level() != level) {
            // Effects persist until their own timer expires; nothing to roll back.
            return false;
        }

        // Ambient sculk particle aura
        if (ticks % 2 == 0) {
            level.sendParticles(ParticleTypes.SCULK_SOUL,
                    player.getX(), player.getY() + 1.0, player.getZ(),
                    4, 0.5, 0.9, 0.5, 0.0);
        }

        // Every second: blind hostiles that wander near the player
        if (ticks % 20 == 0) {
            blindNearbyHostiles();
        }

        // Every BOOM_INTERVAL ticks: fire beams at the nearest hostiles
        if (ticks > 0 && ticks % BOOM_INTERVAL == 0) {
            fireVolley();
        }

        // Periodic shockwave burst at close range to hit crowds
        if (ticks > 0 && ticks % SHOCKWAVE_INTERVAL == 0) {
            shockwave();
        }

        // Periodic heartbeat sound so players know the effect is still active
        if (ticks % 60 == 0) {
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.WARDEN_HEARTBEAT, SoundSource.PLAYERS, 2.0f, 0.8f);
        }

        ticks++;
        // ticks is incremented before the check, so tick() runs exactly DURATION_TICKS times,
        // covering ticks 0 to 1799.
        return ticks < DURATION_TICKS;
    }

    /** Apply darkness + slowness to every hostile within AURA_RADIUS of the player. */
    private void blindNearbyHostiles() {
        for (Monster m : hostilesNearby(AURA_RADIUS)) {
            // Reapplied every 20 ticks, the 60-tick Darkness and 40-tick Slowness II never lapse
            // while a hostile stays in range.
            m.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, true));
            m.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 1, false, true));
        }
    }

    /** Fire a beam at each of the nearest BOOM_TARGETS hostiles within BOOM_RANGE. */
    private void fireVolley() {
        // The list is copied because it gets sorted in place, and the one returned by
        // getEntitiesOfClass is not relied on to be mutable.
        List<Monster> targets = new ArrayList<>(hostilesNearby(BOOM_RANGE));
        if (targets.isEmpty()) return;
        targets.sort(Comparator.comparingDouble(m -> m.distanceToSqr(player)));

        Vec3 from = player.getEyePosition();
        for (int i = 0; i < Math.min(BOOM_TARGETS, targets.size()); i++) {
            LivingEntity target = targets.get(i);
            // The beam aims at the target's mid-height from the player's eye, so it points at the
            // body, not the feet.
            Vec3 aim = target.position().add(0, target.getBbHeight() * 0.5, 0).subtract(from);
            // Only the closest target's beam plays the charge and boom sounds.
            boolean playSound = (i == 0);
            SonicBeam.fire(level, player, from, aim,
                    BOOM_RANGE, BOOM_DAMAGE, SonicBeam.DEFAULT_RADIUS, playSound);
        }
    }

    /** Damage + knockback wave centered on the player. */
    private void shockwave() {
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 2.0f, 0.5f);
        // Visual ring
        for (int i = 0; i < 50; i++) {
            double a = (Math.PI * 2) * i / 50;
            level.sendParticles(ParticleTypes.SONIC_BOOM,
                    player.getX() + Math.cos(a) * 3.0, player.getY() + 0.6, player.getZ() + Math.sin(a) * 3.0,
                    1, 0, 0, 0, 0);
        }
        for (Monster m : hostilesNearby(SHOCKWAVE_RADIUS)) {
            // A hostile standing exactly on the player's position normalizes to zero and gets only
            // the 0.7 lift.
            Vec3 push = m.position().subtract(player.position()).normalize();
            m.hurtServer(level, player.damageSources().sonicBoom(player), SHOCKWAVE_DAMAGE);
            m.push(push.x * 2.0, 0.7, push.z * 2.0);
        }
    }

    /**
     * The inflated box is coarse; the squared-radius test keeps only hostiles inside the sphere,
     * measured from the player's centre.
     */
    private List<Monster> hostilesNearby(double radius) {
        AABB area = player.getBoundingBox().inflate(radius);
        return level.getEntitiesOfClass(Monster.class, area,
                m -> m.isAlive() && m.distanceToSqr(player) <= radius * radius);
    }
}
