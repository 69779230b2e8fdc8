package com.miririx;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side stun: still mobs for a few seconds (no AI, no target, no
 * drifting).
 *
 * Implemented by pinning {@code NoAi} — the vanilla switch that disables
 * goals, navigation and targeting — and restoring the mob's PREVIOUS NoAi
 * state when the timer runs out, so a stun can layer over an already
 * AI-less mob without turning its AI back on when it lifts.
 *
 * While stunned, a little sculk soul rises from the mob's head every five
 * ticks.
 */
public final class StunManager {
    private StunManager() {
    }

    private static final class Stun {
        final Mob mob;
        final boolean previousNoAi;
        int ticksLeft;

        Stun(Mob mob, boolean previousNoAi, int ticksLeft) {
            this.mob = mob;
            this.previousNoAi = previousNoAi;
            this.ticksLeft = ticksLeft;
        }
    }

    /**
     * Keyed by UUID so restunning finds the existing hold; the map is static and shared by all
     * levels.
     */
    private static final Map<UUID, Stun> ACTIVE = new HashMap<>();

    /** Earlier NoAi states of mobs unloaded mid-stun, restored when they load again. */
    private static final Map<UUID, Boolean> UNLOADED = new HashMap<>();

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> tick());
        // Unloaded mobs are forgotten and released when they load again.
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> {
            Stun gone = ACTIVE.remove(entity.getUUID());
            // The mob is already saved with NoAi pinned and flagged removed, so its earlier state
            // is kept for the copy that loads again, which then does not keep NoAi forever.
            if (gone != null) UNLOADED.put(entity.getUUID(), gone.previousNoAi);
        });
        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
            Boolean previousNoAi = UNLOADED.remove(entity.getUUID());
            if (previousNoAi != null && entity instanceof Mob mob) mob.setNoAi(previousNoAi);
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> {
            // All holds are lifted before shutdown so stunned mobs are saved with their earlier AI
            // state.
            ACTIVE.values().forEach(StunManager::release);
            ACTIVE.clear();
        });
    }

    /**
     * Stun a mob. Re-stunning an already stunned mob extends the timer to
     * whichever is longer (a new stun never shortens a hold). Stunning a
     * dead or removed mob is harmless — the tick drops it.
     */
    public static void stun(Mob mob, int ticks) {
        Stun existing = ACTIVE.get(mob.getUUID());
        if (existing != null) {
            // Only the timer changes; the remembered NoAi state from the first stun is kept so
            // release restores it.
            existing.ticksLeft = Math.max(existing.ticksLeft, ticks);
            return;
        }
        // The NoAi flag is read before freezing, so a mob that already had no AI keeps it after
        // the stun.
        ACTIVE.put(mob.getUUID(), new Stun(mob, mob.isNoAi(), ticks));
        freeze(mob);
    }

    private static void tick() {
        if (ACTIVE.isEmpty()) return;
        Iterator<Map.Entry<UUID, Stun>> iterator = ACTIVE.entrySet().iterator();
        while (iterator.hasNext()) {
            Stun stun = iterator.next().getValue();
            Mob mob = stun.mob;
            if (mob.isRemoved() || !mob.isAlive()) {
                iterator.remove();
                release(stun);
                continue;
            }
            // A stun of 100 ticks lifts on the hundredth end-of-tick pass.
            if (--stun.ticksLeft <= 0) {
                iterator.remove();
                release(stun);
                continue;
            }
            freeze(mob); // re-assert: a woken mob must not drift for a tick
            // Sculk soul above the head every five ticks.
            if (stun.ticksLeft % 5 == 0 && mob.level() instanceof ServerLevel level) {
                level.sendParticles(ParticleTypes.SCULK_SOUL,
                        mob.getX(), mob.getY() + mob.getBbHeight() + 0.2, mob.getZ(),
                        2, 0.25, 0.1, 0.25, 0.0);
            }
        }
    }

    private static void freeze(Mob mob) {
        mob.setNoAi(true);
        mob.setTarget(null);
        mob.getNavigation().stop();
        mob.setDeltaMovement(Vec3.ZERO);
    }

    private static void release(Stun stun) {
        // Skipped for removed mobs, whose state no longer matters.
        if (!stun.mob.isRemoved()) stun.mob.setNoAi(stun.previousNoAi);
    }
}
