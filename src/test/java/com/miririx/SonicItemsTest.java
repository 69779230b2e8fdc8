/*
 * Exercises four usable items. Each test spawns mobs around the player at the origin, uses the
 * item from the main hand, ticks the server where the effect is delayed, and checks health,
 * motion, effects, durability and chat. Expected health counts from full: 20 for a Zombie, 10 for
 * a Pig and 500 for a Warden.
 */
package com.miririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.Vec3;

/** The blaster, the locator, the deep heart and the nova. */
class SonicItemsTest {

    /**
     * JUnit makes a new instance for each test method by default, so every test starts with its
     * own server and player.
     */
    private final TestWorld world = new TestWorld();

    @Test
    void blasterHurtsAndShovesWhatIsOnItsLookLine() {
        // This Zombie stands 6 blocks ahead on the look line, the Warden further along the same
        // line, and the Pig 4 blocks to the side of it.
        Zombie onLine = world.spawn(EntityTypes.ZOMBIE, 0, 6);
        Warden resistant = world.spawn(EntityTypes.WARDEN, 0, 12);
        Pig offLine = world.spawn(EntityTypes.PIG, 4, 6);

        assertEquals(InteractionResult.SUCCESS, world.use(ModItems.SKULK_BLASTER));

        assertEquals(20 - SonicBeam.DEFAULT_DAMAGE, onLine.getHealth());
        // A positive z velocity means the Zombie was pushed away from the player along the beam.
        assertTrue(onLine.getDeltaMovement().z > 0);
        assertEquals(500 - SonicBeam.DEFAULT_DAMAGE, resistant.getHealth());
        // The Warden is damaged but keeps zero motion, so the shove does not move it.
        assertEquals(Vec3.ZERO.toString(), resistant.getDeltaMovement().toString());
        assertEquals(10, offLine.getHealth());
        // One use costs one point of durability, unlike the nova at the end of this class.
        assertEquals(1, world.player.getMainHandItem().getDamageValue());
    }

    @Test
    void locatorPulseMarksLivingThingsWithinItsRadius() {
        Zombie near = world.spawn(EntityTypes.ZOMBIE, 10, 0);
        // The Pig at distance 31 is marked and the Zombie at 33 is not, so the pulse radius lies
        // between the two.
        Pig edge = world.spawn(EntityTypes.PIG, 0, -31);
        Zombie beyond = world.spawn(EntityTypes.ZOMBIE, 0, 33);

        world.use(ModItems.ECHO_LOCATOR);
        world.tick(30);

        assertTrue(near.hasEffect(MobEffects.GLOWING));
        assertTrue(edge.hasEffect(MobEffects.GLOWING));
        assertFalse(beyond.hasEffect(MobEffects.GLOWING));
        assertFalse(world.player.hasEffect(MobEffects.GLOWING));
        // The two contacts are the near Zombie and the edge Pig; the player is not counted.
        assertEquals(List.of("Sonar pulse sent", "Sonar: 2 contacts"), world.messages());
    }

    @Test
    void deepHeartGrantsTheFormAndItsVolleyHitsTheNearestHostile() {
        Warden nearest = world.spawn(EntityTypes.WARDEN, 0, 8);

        world.use(ModItems.DEEP_HEART);
        assertTrue(world.player.hasEffect(MobEffects.STRENGTH));
        assertTrue(world.player.hasEffect(MobEffects.RESISTANCE));
        assertTrue(world.player.hasEffect(MobEffects.NIGHT_VISION));
        // After 10 ticks the Warden is already darkened but still at full health; the 11th tick is
        // the first where the volley's damage shows.
        world.tick(10);
        assertEquals(500, nearest.getHealth());
        assertTrue(nearest.hasEffect(MobEffects.DARKNESS));
        world.tick(1);
        assertTrue(nearest.getHealth() < 500);
    }

    @Test
    void novaDetonatesAfterItsChargeOnMonstersWithinRange() {
        Warden inside = world.spawn(EntityTypes.WARDEN, 20, 0);
        Warden outside = world.spawn(EntityTypes.WARDEN, 0, 25);

        world.use(ModItems.ECHO_NOVA);
        // Nothing happens for 59 ticks. The 60th tick deals 40 damage, taking the Warden from 500
        // to 460.
        world.tick(59);
        assertEquals(500, inside.getHealth());
        world.tick(1);
        assertEquals(460, inside.getHealth());
        assertTrue(inside.hasEffect(MobEffects.DARKNESS));
        assertTrue(inside.getDeltaMovement().x > 0);
        // The Warden at 25 blocks is untouched while the one at 20 is hit, so the reach lies
        // between 20 and 25.
        assertEquals(500, outside.getHealth());
        assertEquals(0, world.player.getMainHandItem().getDamageValue());
    }
}
