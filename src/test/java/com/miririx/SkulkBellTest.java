/*
 * Tests the Skulk Bell and StunManager. The bell stuns mobs in range but not Wardens or distant
 * ones, and costs durability. A stun lifts after STUN_TICKS and restores each mob's earlier NoAi
 * value. Stunning again can only extend a stun, and unloading a mob or stopping the server
 * releases it.
 */
package com.miririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;

class SkulkBellTest {

    private final TestWorld world = new TestWorld();

    @Test
    void bellStunsMobsInRangeButNotImmuneOrFarOnes() {
        // The zombie is 3 blocks away, the pig 9, the Warden about 2.8 and the far zombie 11. Only
        // the zombie and the pig count, which matches "Stunned 2 mobs".
        Zombie zombie = world.spawn(EntityTypes.ZOMBIE, 3, 0);
        zombie.setTarget(world.player);
        Pig pig = world.spawn(EntityTypes.PIG, 0, 9);
        Warden warden = world.spawn(EntityTypes.WARDEN, 2, 2);
        Zombie far = world.spawn(EntityTypes.ZOMBIE, 11, 0);

        assertEquals(InteractionResult.SUCCESS, world.use(ModItems.SKULK_BELL));

        assertEquals(List.of("Stunned 2 mobs"), world.messages());
        assertTrue(zombie.isNoAi());
        assertNull(zombie.getTarget());
        assertTrue(pig.isNoAi());
        assertFalse(warden.isNoAi());
        assertFalse(far.isNoAi());
        assertEquals(1, world.player.getMainHandItem().getDamageValue());
        // The cooldown refuses a second ring.
        assertEquals(InteractionResult.FAIL, world.use(ModItems.SKULK_BELL));
        // The refused second ring sends no message.
        assertEquals(1, world.messages().size());
    }

    @Test
    void stunLiftsAfterFiveSecondsRestoringEachMobsOwnNoAi() {
        Zombie zombie = world.spawn(EntityTypes.ZOMBIE, 3, 0);
        Pig idle = world.spawn(EntityTypes.PIG, -3, 0);
        // This pig already has NoAi before the ring, so it must still have it once the stun lifts.
        idle.setNoAi(true);
        world.use(ModItems.SKULK_BELL);

        // The stun holds through STUN_TICKS - 1 ticks and lifts on the next one.
        world.tick(SkulkBellItem.STUN_TICKS - 1);
        assertTrue(zombie.isNoAi());
        world.tick(1);
        assertFalse(zombie.isNoAi());
        assertTrue(idle.isNoAi());
    }

    @Test
    void restunNeverShortensAHold() {
        Zombie zombie = world.spawn(EntityTypes.ZOMBIE, 3, 0);
        // The first stun lasts until tick 100. Stunning for 10 at tick 50 would end at 60, but the
        // hold stays until 100: after 49 more ticks (tick 99) the zombie is still frozen, and
        // after one more it is released.
        StunManager.stun(zombie, 100);
        world.tick(50);
        StunManager.stun(zombie, 10);
        world.tick(49);
        assertTrue(zombie.isNoAi());
        world.tick(1);
        assertFalse(zombie.isNoAi());
    }

    @Test
    void unloadedMobsAndServerStopReleaseTheHold() {
        Zombie unloaded = world.spawn(EntityTypes.ZOMBIE, 3, 0);
        Zombie held = world.spawn(EntityTypes.ZOMBIE, -3, 0);
        world.use(ModItems.SKULK_BELL);

        // The host saves a mob before its chunk unloads, so the copy that loads again comes back
        // frozen and must get its earlier AI state back.
        unloaded.discard();
        // The copy keeps the original's UUID and its NoAi of true, the way a mob saved while
        // frozen would load again.
        Zombie reloaded = EntityTypes.ZOMBIE.create(world.level, EntitySpawnReason.LOAD);
        reloaded.setUUID(unloaded.getUUID());
        reloaded.setNoAi(unloaded.isNoAi());
        world.level.addFreshEntity(reloaded);
        // Adding the reloaded copy must bring back its state from before the stun.
        assertFalse(reloaded.isNoAi());
        world.server.stop();
        // Stopping the server releases mobs that are still held.
        assertFalse(held.isNoAi());
    }
}
