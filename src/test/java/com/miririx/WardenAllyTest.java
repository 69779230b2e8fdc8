/*
 * Checks the Warden that the Wardens call item summons near the player: its name, its targets, its
 * shielding of the owner from Darkness, and its exit after WardenAlly.SERVICE_TICKS without
 * leaving items. Targets are read from the Warden's anger levels after a tick.
 */
package com.miririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.AABB;

class WardenAllyTest {

    private final TestWorld world = new TestWorld();

    private Warden summon() {
        world.use(ModItems.WARDENS_CALL);
        // Takes the first Warden within 5 blocks of the origin; these tests spawn no other Warden
        // there.
        return world.level.getEntitiesOfClass(Warden.class, new AABB(-5, 60, -5, 5, 70, 5), w -> true).get(0);
    }

    private boolean darkensOwner() {
        // Returns whether a 60-tick Darkness was accepted on the player, which shows whether the
        // ally's protection is active.
        return world.player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, true));
    }

    @Test
    void callSummonsABoundWardenThatHuntsANearbyHostile() {
        Zombie hostile = world.spawn(EntityTypes.ZOMBIE, 8, 3);
        Warden warden = summon();
        // Anger at the owner is raised on purpose here, and after one tick it reads 0.
        warden.increaseAngerAt(world.player, 80, false);
        world.tick(1);

        assertEquals(3.0, warden.getZ(), 1e-9);
        assertEquals("bob", warden.getCustomName().getString());
        assertEquals(0, warden.getActiveAnger(world.player));
        assertTrue(warden.getActiveAnger(hostile) > 0);
        // While the ally serves, Darkness on the owner is refused.
        assertFalse(darkensOwner());
        assertEquals(List.of("A Warden answers your call"), world.messages());
    }

    @Test
    void allyHuntsWhatTheOwnerLooksAtBeforeTheNearestHostile() {
        Zombie nearest = world.spawn(EntityTypes.ZOMBIE, 3, 3);
        // The Zombie 20 blocks along the look line wins over the one about 4 blocks away.
        Zombie lookedAt = world.spawn(EntityTypes.ZOMBIE, 0, 20);
        Warden warden = summon();
        world.tick(1);

        assertTrue(warden.getActiveAnger(lookedAt) > 0);
        assertEquals(0, warden.getActiveAnger(nearest));
    }

    @Test
    void whenTheServiceEndsTheWardenLeavesWithoutADrop() {
        Warden warden = summon();
        world.tick(WardenAlly.SERVICE_TICKS);

        assertTrue(warden.isRemoved());
        assertTrue(world.level.getEntitiesOfClass(ItemEntity.class, new AABB(-9, 50, -9, 9, 80, 9), i -> true).isEmpty());
        // Once the Warden is gone, Darkness on the owner is accepted again.
        assertTrue(darkensOwner());
    }
}
