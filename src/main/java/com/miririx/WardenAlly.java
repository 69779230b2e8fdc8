package com.miririx;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.effect.ServerMobEffectEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A Warden bound to a player. For the length of its service it ignores its
 * owner and hunts whatever the owner looks at, or else the nearest hostile;
 * when the service ends it digs back into the ground.
 */
public final class WardenAlly implements TickEffects.Ticker {
    /** How long the Warden stays bound, in ticks — 60 s. */
    public static final int SERVICE_TICKS = 1200;

    /**
     * Retargeting every 10 ticks is about twice a second, which limits the cost of the
     * line-of-sight and radius scans.
     */
    private static final int RETARGET_INTERVAL = 10;

    private static final double HUNT_RADIUS = 28;

    /** How far along the owner's view the crosshair target is searched. */
    private static final double LOOK_RANGE = 48;

    /** Anger added to the quarry on every retarget. */
    private static final int ANGER_AMOUNT = 150;

    /** One ally per owner, keyed by the owner's UUID. */
    private static final Map<UUID, WardenAlly> BOUND = new HashMap<>();

    private final ServerLevel level;
    private final Warden warden;
    private final Player owner;
    private LivingEntity quarry;
    private int ticks;

    private WardenAlly(ServerLevel level, Warden warden, Player owner) {
        this.level = level;
        this.warden = warden;
        this.owner = owner;
    }

    /**
     * Keeps Darkness off any player who currently has a bound Warden, so the
     * ally's own pulses don't blind its owner.
     */
    public static void init() {
        ServerMobEffectEvents.ALLOW_ADD.register((instance, entity, context) -> {
            if (!instance.is(MobEffects.DARKNESS)) return true;
            // Darkness is blocked only while the owner's UUID is in BOUND, so once the ally is
            // released the player can be blinded again.
            return !(entity instanceof Player player) || !BOUND.containsKey(player.getUUID());
        });
    }

    public static void bind(ServerLevel level, Warden warden, Player owner) {
        // The owner's anger is cleared before the ally starts ticking, so the Warden does not go
        // for them in the gap before its first tick.
        warden.clearAnger(owner);
        warden.setCustomName(Component.literal("bob"));
        warden.setCustomNameVisible(true);
        WardenAlly ally = new WardenAlly(level, warden, owner);
        // A new bind replaces any earlier ally for the same owner. The old one keeps ticking, but
        // release() will not remove the newer entry.
        BOUND.put(owner.getUUID(), ally);
        owner.removeEffect(MobEffects.DARKNESS);
        TickEffects.add(ally);
    }

    @Override
    public boolean tick() {
        // If the Warden dies or is removed early, it is released without the dig-out effects.
        if (warden.isRemoved() || !warden.isAlive()) {
            release();
            return false;
        }

        if (ticks % 4 == 0) {
            level.sendParticles(ParticleTypes.SCULK_SOUL,
                    warden.getX(), warden.getY() + 2.4, warden.getZ(),
                    2, 0.4, 0.3, 0.4, 0);
        }

        // Tick 0 counts here too, so the first retarget happens on the same tick as the bind.
        if (ticks % RETARGET_INTERVAL == 0) {
            // Keep the Warden calm toward its owner and the owner free of Darkness.
            warden.clearAnger(owner);
            owner.removeEffect(MobEffects.DARKNESS);
            retarget();
        }

        // When the service ends, the Warden is discarded, not killed, so it leaves no drops and
        // does not trigger WardenDrops.
        if (++ticks >= SERVICE_TICKS) {
            level.sendParticles(ParticleTypes.SCULK_SOUL,
                    warden.getX(), warden.getY() + 1, warden.getZ(),
                    80, 0.6, 1.0, 0.6, 0.05);
            level.sendParticles(ParticleTypes.SCULK_CHARGE_POP,
                    warden.getX(), warden.getY() + 1, warden.getZ(),
                    60, 0.6, 1.0, 0.6, 0.05);
            level.playSound(null, warden.blockPosition(),
                    SoundEvents.WARDEN_DIG, SoundSource.HOSTILE, 2.0f, 1.0f);
            warden.discard();
            release();
            return false;
        }
        return true;
    }

    /** Removes this ally from the map only if it is still the owner's current one. */
    private void release() {
        // The two-argument remove deletes the entry only if it still maps to this instance, which
        // protects a newer ally bound to the same owner.
        BOUND.remove(owner.getUUID(), this);
    }

    private void retarget() {
        LivingEntity looked = mobUnderCrosshair();
        // What the owner looks at overrides the current quarry. If nothing is looked at, the
        // previous quarry is kept while it stays alive.
        if (looked != null && looked != warden && looked != owner) quarry = looked;

        if (quarry == null || !quarry.isAlive() || quarry.isRemoved()) quarry = nearestHostile();

        if (quarry != null) warden.increaseAngerAt(quarry, ANGER_AMOUNT, true);
    }

    /** The living entity closest to the owner's eye along their line of sight, if any. */
    private LivingEntity mobUnderCrosshair() {
        Vec3 eye = owner.getEyePosition();
        Vec3 reach = eye.add(owner.getLookAngle().normalize().scale(LOOK_RANGE));
        // The box spans the whole 48-block view segment, padded by 1, as a coarse filter. The clip
        // test below does the exact ray check.
        AABB corridor = new AABB(eye, reach).inflate(1.0);

        LivingEntity best = null;
        double bestDistSq = Double.MAX_VALUE;
        for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class, corridor,
                e -> e != owner && e != warden && e.isAlive() && !e.isSpectator())) {
            // Padding each box by 0.35 makes small or thin targets easier to hit with the
            // crosshair.
            Optional<Vec3> hit = candidate.getBoundingBox().inflate(0.35).clip(eye, reach);
            if (hit.isEmpty()) continue;
            double d = eye.distanceToSqr(hit.get());
            if (d < bestDistSq) {
                bestDistSq = d;
                best = candidate;
            }
        }
        return best;
    }

    /** The nearest living hostile within HUNT_RADIUS of the Warden, if any. */
    private LivingEntity nearestHostile() {
        AABB area = warden.getBoundingBox().inflate(HUNT_RADIUS);
        List<Monster> candidates = level.getEntitiesOfClass(Monster.class, area,
                e -> e.isAlive() && e != warden && e.distanceToSqr(warden) <= HUNT_RADIUS * HUNT_RADIUS);
        Monster nearest = null;
        double nearestDistSq = Double.MAX_VALUE;
        for (Monster candidate : candidates) {
            double d = candidate.distanceToSqr(warden);
            if (d < nearestDistSq) {
                nearestDistSq = d;
                nearest = candidate;
            }
        }
        return nearest;
    }
}
