/*
 * Checks the heart drop from a killed Warden. A player kill gives one heart only when the roll is
 * under WardenDrops.DROP_CHANCE, and any other kill gives none. Seeds are picked by the first
 * float RandomSource.create gives for them, so the test relies on the world's drop roll being that
 * first float.
 */
package com.miririx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.LongStream;

import org.junit.jupiter.api.Test;

import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;

class WardenDropTest {

    /** The hearts dropped by a Warden killed in a world whose random source has this seed. */
    private static List<ItemEntity> drops(long seed, boolean byPlayer) {
        TestWorld world = new TestWorld(seed);
        DamageSource source = byPlayer ? world.player.damageSources().sonicBoom(world.player)
                : world.level.damageSources().magic();
        // 1000 damage is twice a Warden's 500 health, so one hit kills it.
        world.spawn(EntityTypes.WARDEN, 3, 0).hurtServer(world.level, source, 1000);
        return world.level.getEntitiesOfClass(ItemEntity.class, new AABB(-10, 50, -10, 10, 80, 10),
                item -> item.getItem().is(ModItems.SKULK_HEART));
    }

    /**
     * Returns the first of 1000 spread seeds whose first float is under the chance when
     * underChance is true, or not under it when false. If none fits, orElseThrow fails the test.
     */
    private static long seedRolling(boolean underChance) {
        // Spread out: java.util.Random's first float barely moves across small seeds.
        return LongStream.range(0, 1000).map(n -> n * 0x9E3779B97F4A7C15L).filter(seed ->
                RandomSource.create(seed).nextFloat() < WardenDrops.DROP_CHANCE == underChance).findFirst().orElseThrow();
    }

    @Test
    void playerKilledWardenDropsAHeartOnlyWhenTheRollIsUnderFivePercent() {
        assertEquals(1, drops(seedRolling(true), true).size());
        assertEquals(0, drops(seedRolling(false), true).size());
    }

    @Test
    void wardenKilledByAnythingElseDropsNothing() {
        assertEquals(0, drops(seedRolling(true), false).size());
    }
}
