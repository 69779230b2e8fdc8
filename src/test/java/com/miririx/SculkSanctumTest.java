/*
 * Tests the Sculk Sanctum field planted on the floor under the player. On its first pulse it
 * reverses projectiles flying inward, leaves outgoing ones alone, hurts and pushes back a zombie
 * and buffs the player. Later checks cover a second pulse 20 ticks later and the field's end after
 * DURATION_TICKS.
 */
package com.miririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.Vec3;

class SculkSanctumTest {

    private final TestWorld world = new TestWorld();
    private final ItemStack sanctum = new ItemStack(ModItems.SCULK_SANCTUM);

    /**
     * Plants on the floor block (0, 63, 0), directly under the player.
     */
    private InteractionResult plant() {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, sanctum);
        return ModItems.SCULK_SANCTUM.useOn(new UseOnContext(world.level, world.player, InteractionHand.MAIN_HAND,
                new BlockPos(0, 63, 0)));
    }

    private Snowball throwAt(double x, double z, Vec3 motion) {
        Snowball snowball = world.spawn(EntityTypes.SNOWBALL, x, z);
        snowball.setDeltaMovement(motion);
        return snowball;
    }

    @Test
    void fieldReflectsInboundProjectilesHurtsHostilesAndSheltersPlayers() {
        // The inbound snowball moves in -x, toward the field's centre; the outbound one moves in
        // +z, away from it.
        Snowball inbound = throwAt(6.5, 0.5, new Vec3(-1.5, 0, 0));
        Snowball outbound = throwAt(0.5, 6.5, new Vec3(0, 0, 1.5));
        Zombie zombie = world.spawn(EntityTypes.ZOMBIE, 4.5, 0.5);

        assertEquals(InteractionResult.SUCCESS, plant());
        world.tick(1);

        // The inbound snowball is reversed, not slowed: its x velocity goes from -1.5 to 1.5 and
        // its speed stays 1.5.
        assertEquals(1.5, inbound.getDeltaMovement().x, 1e-9);
        assertEquals(1.5, inbound.getDeltaMovement().length(), 1e-9);
        assertEquals(1.5, outbound.getDeltaMovement().z, 1e-9);
        // A zombie starts at 20 health, so 17 means the first pulse dealt 3 damage.
        assertEquals(17, zombie.getHealth());
        assertTrue(zombie.hasEffect(MobEffects.DARKNESS));
        assertTrue(zombie.hasEffect(MobEffects.SLOWNESS));
        // The zombie stands on the +x side, so a push away from the centre gives it a positive x
        // velocity.
        assertTrue(zombie.getDeltaMovement().x > 0);
        assertTrue(world.player.hasEffect(MobEffects.REGENERATION));
        assertTrue(world.player.hasEffect(MobEffects.RESISTANCE));
        assertEquals(1, sanctum.getDamageValue());
        // A second plant right after the first is refused.
        assertEquals(InteractionResult.FAIL, plant());
    }

    @Test
    void fieldPulsesEachSecondAndEndsAfterAMinute() {
        Zombie zombie = world.spawn(EntityTypes.ZOMBIE, 3.5, 0.5);
        plant();
        world.tick(21);
        // After 21 ticks a second pulse has landed: 20 - 3 - 3 = 14.
        assertEquals(14, zombie.getHealth());

        // 21 + (DURATION_TICKS - 21) brings the total to exactly DURATION_TICKS, and the field's
        // stop sound must have played exactly once.
        world.tick(SanctumField.DURATION_TICKS - 21);
        assertEquals(1, world.level.getSounds().stream()
                .filter(played -> played.sound() == SoundEvents.SCULK_CLICKING_STOP).count());
        Snowball late = throwAt(6.5, 0.5, new Vec3(-1.5, 0, 0));
        world.tick(1);
        // A snowball thrown after the field ends keeps its inward -1.5, since nothing reflects it
        // anymore.
        assertEquals(-1.5, late.getDeltaMovement().x, 1e-9);
    }
}
