package com.miririx;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Rare Warden drop, however the Warden was spawned.
 *
 * Only the killer is checked, as an instanceof Player, which covers direct
 * hits as well as projectiles with a player owner. Deaths without a player
 * killer drop nothing.
 */
public final class WardenDrops {

    /** Chance that a player-killed Warden drops a heart. */
    public static final float DROP_CHANCE = 0.05f;

    private WardenDrops() {}

    public static void init() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // The killer must be a Player; any other killer, or none, returns here before the
            // random roll.
            if (entity.getType() != EntityTypes.WARDEN) return;
            if (!(entity.level() instanceof ServerLevel level)) return;
            if (!(source.getEntity() instanceof Player)) return;
            // nextFloat lies in [0, 1), so values below 0.05 succeed, giving a 5% chance.
            if (level.getRandom().nextFloat() >= DROP_CHANCE) return;

            entity.spawnAtLocation(level, new ItemStack(ModItems.SKULK_HEART));
        });
    }
}
