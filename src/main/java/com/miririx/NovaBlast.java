package com.miririx;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The Echo Nova's two-act show.
 *
 * <p>Charge (3s): a shrinking ring of sculk souls circles the player
 * while the charge sound rises in pitch.
 *
 * <p>Detonate: the sonic boom and a Warden roar. Every living monster
 * within RADIUS of the player takes sonic-boom damage, gets fifteen
 * seconds of darkness and is launched up and away. A ring of souls
 * then expands out to RADIUS.
 *
 * <p>Runs through {@link TickEffects} so it keeps going tick by tick
 * after the item use ends.
 */
public final class NovaBlast implements TickEffects.Ticker {

    /**
     * Public so other code can read the blast reach; it sets both the hit sphere and the final
     * ring size.
     */
    public static final double RADIUS = 24.0;

    /**
     * 60 ticks is the three-second charge.
     */
    private static final int CHARGE_TICKS = 60;
    private static final int SHELL_TICKS = 10;  // ticks for the ring to expand out to RADIUS
    private static final float DAMAGE = 40.0f;
    /**
     * 300 ticks is fifteen seconds of darkness.
     */
    private static final int BLIND_TICKS = 300;
    private static final double LAUNCH_UP = 1.693;
    private static final double LAUNCH_OUT = 1.382;

    private final ServerLevel level;
    private final ServerPlayer player;
    /**
     * Follows the player during the charge and freezes at the position held on the last charge
     * tick.
     */
    private Vec3 centre;
    private int ticks;
    private boolean detonated;

    private NovaBlast(ServerLevel level, ServerPlayer player) {
        this.level = level;
        this.player = player;
        // Set here too so centre is never null if the shell ever ran first.
        this.centre = player.position();
    }

    public static void charge(ServerLevel level, ServerPlayer player) {
        TickEffects.add(new NovaBlast(level, player));
    }

    @Override
    public boolean tick() {
        // After detonation the shell plays out even if the player has left or died.
        if (detonated) return shell();
        // The charge is cancelled if the player leaves or dies.
        if (player.isRemoved() || !player.isAlive()) return false;
        return windUp();
    }

    private boolean windUp() {
        centre = player.position();
        // Goes 0 towards 1 over the charge; 30 ticks in, t = 0.5.
        double t = ticks / (double) CHARGE_TICKS;
        // Souls circle the player on a ring that shrinks as the charge builds.
        double ring = RADIUS * (1.0 - t) * 0.5 + 1.0;
        for (int i = 0; i < 14; i++) {
            double a = ticks * 0.4 + i * (Math.PI * 2 / 14);  // evenly spaced around the ring
            // Five height bands from 0.4 to 2.4 blocks, so the souls form a column rather than a
            // flat ring.
            double h = 0.4 + (i % 5) * 0.5;
            level.sendParticles(ParticleTypes.SCULK_SOUL,
                    centre.x + Math.cos(a) * ring, centre.y + h,
                    centre.z + Math.sin(a) * ring, 1, 0, 0, 0, 0);
        }
        level.sendParticles(ParticleTypes.SCULK_CHARGE_POP,
                centre.x, centre.y + 1.0, centre.z, 4, 0.4, 0.6, 0.4, 0);

        // Pitch rising with the charge.
        if (ticks % 10 == 0) {
            level.playSound(null, player.blockPosition(), SoundEvents.WARDEN_SONIC_CHARGE,
                    SoundSource.PLAYERS, 1.5f, 0.6f + (float) t);
        }

        // Detonation happens on the 60th tick; returning true keeps the ticker alive for the
        // shell.
        if (++ticks < CHARGE_TICKS) return true;
        detonate();
        return true;
    }

    private void detonate() {
        detonated = true;
        // Reused as the shell counter.
        ticks = 0;

        level.playSound(null, player.blockPosition(), SoundEvents.WARDEN_SONIC_BOOM,
                SoundSource.PLAYERS, 4.0f, 0.6f);
        level.playSound(null, player.blockPosition(), SoundEvents.WARDEN_ROAR,
                SoundSource.PLAYERS, 4.0f, 0.5f);

        // The box only narrows the search; the distance filter makes it a sphere.
        AABB box = new AABB(centre.x - RADIUS, centre.y - RADIUS, centre.z - RADIUS,
                centre.x + RADIUS, centre.y + RADIUS, centre.z + RADIUS);
        List<Monster> caught = level.getEntitiesOfClass(Monster.class, box,
                m -> m.isAlive() && m.position().distanceToSqr(centre) <= RADIUS * RADIUS);

        for (Monster m : caught) {
            // Horizontal push directly away from the centre; the lift is fixed.
            Vec3 away = m.position().subtract(centre).normalize();
            // Sonic-boom damage credited to the player.
            m.hurtServer(level, player.damageSources().sonicBoom(player), DAMAGE);
            m.addEffect(new MobEffectInstance(MobEffects.DARKNESS, BLIND_TICKS, 0, false, true));
            // Applied after the damage so knockback from the hit does not override the launch.
            m.setDeltaMovement(away.x * LAUNCH_OUT, LAUNCH_UP, away.z * LAUNCH_OUT);
            // Forces the new velocity to be sent to clients.
            m.hurtMarked = true;
            level.sendParticles(ParticleTypes.SONIC_BOOM, m.getX(),
                    m.getY() + m.getBbHeight() * 0.5, m.getZ(), 1, 0, 0, 0, 0);
        }
    }

    /** The boom expanding - a ring of souls growing out to RADIUS. */
    private boolean shell() {
        // Grows by 2.4 blocks per tick, reaching 24 on the tenth tick.
        double r = RADIUS * ((ticks + 1) / (double) SHELL_TICKS);
        // At least 24 particles; at r = 24 it is 144, keeping spacing about a sixth of a block.
        int count = (int) Math.max(24, r * 6);
        for (int i = 0; i < count; i++) {
            double a = (Math.PI * 2 / count) * i;
            double y = Math.sin(a * 3 + ticks) * 1.5;  // a wavy band, not a flat disc
            level.sendParticles(ParticleTypes.SCULK_SOUL,
                    centre.x + Math.cos(a) * r, centre.y + 1.0 + y,
                    centre.z + Math.sin(a) * r, 1, 0, 0, 0, 0);
        }
        // Ten shell ticks, then the ticker is dropped.
        return ++ticks < SHELL_TICKS;
    }
}
