package com.miririx;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/**
 * The shared tick scheduler. Timed effects add a {@link Ticker} here and are
 * ticked once at the end of every server tick until they report that they are
 * done.
 */
public final class TickEffects {

    /** One running effect. */
    public interface Ticker {
        /** Runs one tick; returning false drops the ticker. */
        boolean tick();
    }

    /**
     * Effects are ticked in the order they were added.
     */
    private static final List<Ticker> ACTIVE = new ArrayList<>();

    private TickEffects() {}

    public static void add(Ticker ticker) {
        ACTIVE.add(ticker);
    }

    /**
     * Each call registers another listener, so this must run once. A second call would tick every
     * effect twice per server tick.
     */
    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // A copy is ticked, so a ticker added during this tick is first ticked on the next one.
            for (Ticker ticker : List.copyOf(ACTIVE)) {
                if (!ticker.tick()) ACTIVE.remove(ticker);
            }
        });
    }
}
