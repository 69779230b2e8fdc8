package com.miririx;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * The death-proof: an Echo Totem held in a hand, or carried in the inventory,
 * keeps its wielder from dying. The save restores the player, plays a burst of
 * sculk effects and throws a blast wave that hurts and blinds nearby hostiles.
 */
public final class TotemSave {
    private static final double BLAST_RADIUS = 16;
    private static final float BLAST_DAMAGE = 18;
    /** How long the restored player keeps the protective effects. */
    private static final int GUARD_TICKS = 20 * 20;

    private TotemSave() {
    }

    public static void init() {
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> {
            // Only server-side players are saved; any other dying entity is passed through by
            // returning true, which lets the death go ahead.
            if (!(entity instanceof ServerPlayer player)) return true;
            if (!(player.level() instanceof ServerLevel level)) return true;
            // Damage that bypasses invulnerability, such as the void or the kill command, is never
            // refused, and it uses up no totem.
            if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return true;

            // A null result means either no Echo Totem or a vanilla totem in hand; in both cases
            // the death proceeds.
            ItemStack echo = findTotem(player);
            if (echo == null) return true;

            // The totem is consumed before the save runs, so a stack of several protects against
            // that many deaths, one per death.
            echo.shrink(1);
            save(level, player);
            // Returning false cancels the death; the health reset in save() is what keeps the
            // player standing afterwards.
            return false; // the player lives
        });
    }

    /**
     * A real vanilla totem in either hand vetoes ours (its own save fires).
     * Otherwise prefer the totem held in a hand — the inventory is only a
     * second chance.
     */
    private static ItemStack findTotem(ServerPlayer player) {
        // This check runs before any Echo Totem search, so a vanilla totem in either hand always
        // wins, even when an Echo Totem is also held.
        for (ItemStack held : List.of(player.getMainHandItem(), player.getOffhandItem())) {
            if (held.is(Items.TOTEM_OF_UNDYING)) return null;
        }
        for (ItemStack held : List.of(player.getMainHandItem(), player.getOffhandItem())) {
            if (held.is(ModItems.ECHO_TOTEM)) return held;
        }
        // Only non-equipment slots are scanned, so a totem sitting in an armor slot is never found
        // here.
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) {
            if (stack.is(ModItems.ECHO_TOTEM)) return stack;
        }
        return null;
    }

    private static void save(ServerLevel level, ServerPlayer player) {
        // Health goes back to full, unlike the vanilla totem's partial heal, and removeAllEffects
        // clears both harmful and helpful effects before the guard set is applied.
        player.setHealth(player.getMaxHealth());
        player.removeAllEffects();
        // Amplifier 2 is level III; GUARD_TICKS = 400 ticks, which is 20 s.
        player.addEffect(new MobEffectInstance(MobEffects.REGENERATION, GUARD_TICKS, 2, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, GUARD_TICKS, 2, false, true));
        player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, GUARD_TICKS, 0, false, true));

        level.broadcastEntityEvent(player, (byte) 35);                       // vanilla totem-use client animation
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0f, 0.5f);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.WARDEN_ROAR, SoundSource.PLAYERS, 3.0f, 1.2f);
        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.WARDEN_SONIC_BOOM, SoundSource.PLAYERS, 3.0f, 0.8f);

        // A pillar of sculk souls and charge pops around the player.
        level.sendParticles(ParticleTypes.SCULK_SOUL,
                player.getX(), player.getY() + 1, player.getZ(), 160, 0.35, 0.8, 0.35, 0.7);
        level.sendParticles(ParticleTypes.SCULK_CHARGE_POP,
                player.getX(), player.getY() + 1, player.getZ(), 120, 0.3, 0.8, 0.3, 0.5);

        // A spiral of souls rising around the player.
        for (double y = 0.2; y <= 2.2; y += 0.25) {
            for (int i = 0; i < 12; i++) {
                double a = Math.PI * 2 * i / 12 + y * 2;
                level.sendParticles(ParticleTypes.SCULK_SOUL,
                        player.getX() + Math.cos(a) * 0.9, player.getY() + y,
                        player.getZ() + Math.sin(a) * 0.9, 1, 0, 0, 0, 0);
            }
        }

        // A ring of sonic booms marking the blast wave.
        for (int i = 0; i < 60; i++) {
            double a = Math.PI * 2 * i / 60;
            level.sendParticles(ParticleTypes.SONIC_BOOM,
                    player.getX() + Math.cos(a) * 3.5, player.getY() + 0.8,
                    player.getZ() + Math.sin(a) * 3.5, 1, 0, 0, 0, 0);
        }

        // The Echo blast: every hostile near the player is hurt, flung and blinded.
        AABB area = player.getBoundingBox().inflate(BLAST_RADIUS);
        // The box is only a coarse filter; the squared-distance test trims it to a true sphere of
        // radius 16.
        List<Monster> hostiles = level.getEntitiesOfClass(Monster.class, area,
                e -> e.isAlive() && e.distanceToSqr(player) <= BLAST_RADIUS * BLAST_RADIUS);
        for (Monster hostile : hostiles) {
            // If a hostile stands exactly at the player's position, this vector is zero, so that
            // hostile gets only the upward push.
            Vec3 away = hostile.position().subtract(player.position()).normalize();
            // The damage is credited to the player as a sonic-boom source, so it counts as the
            // player's kill.
            hostile.hurtServer(level, player.damageSources().sonicBoom(player), BLAST_DAMAGE);
            hostile.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 200, 0, false, true));
            hostile.push(away.x * 2.5, 0.8, away.z * 2.5);
        }

        player.sendSystemMessage(Component.literal("The deep dark refuses to let you go.")
                .withStyle(ChatFormatting.DARK_AQUA));
    }
}
