/*
 * Tests the Deep Veil item. Using it makes the player invisible, clears a zombie's target and a
 * Warden's anger at the player, and hurting a mob afterwards removes the invisibility.
 */
package com.miririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;

class DeepVeilTest {

    private final TestWorld world = new TestWorld();

    @Test
    void veilHidesThePlayerFromMobsAndWardens() {
        Zombie hunter = world.spawn(EntityTypes.ZOMBIE, 5, 0);
        hunter.setTarget(world.player);
        Warden warden = world.spawn(EntityTypes.WARDEN, -6, 0);
        // The anger of 100 gives the veil something to clear; the test expects it to drop to 0.
        warden.increaseAngerAt(world.player, 100, false);

        world.use(ModItems.DEEP_VEIL);
        world.tick(1);

        assertTrue(world.player.hasEffect(MobEffects.INVISIBILITY));
        assertNull(hunter.getTarget());
        assertEquals(0, warden.getActiveAnger(world.player));
        assertEquals(List.of("The dark closes over you"), world.messages());
    }

    @Test
    void attackingTearsTheVeil() {
        Zombie victim = world.spawn(EntityTypes.ZOMBIE, 2, 0);
        world.use(ModItems.DEEP_VEIL);
        world.tick(1);
        // The hit uses a damage source with the player as its cause, so it counts as the player
        // attacking.
        victim.hurtServer(world.level, world.player.damageSources().sonicBoom(world.player), 1);
        // The target is set by hand after the hit, and the assertion below checks that it is no
        // longer cleared.
        victim.setTarget(world.player);
        world.tick(1);

        assertFalse(world.player.hasEffect(MobEffects.INVISIBILITY));
        assertSame(world.player, victim.getTarget());
        // Index 1 is used because index 0 is the message from putting the veil on.
        assertEquals("The veil tears", world.messages().get(1));
    }
}
