package com.miririx;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.phys.AABB;

/**
 * Makes the player invisible and, for as long as they strike nothing, clears
 * every nearby mob's target on them and calms nearby Wardens' anger toward
 * them. Attacking anything ends the veil early.
 *
 * <p>Runs on the shared ticker like the other timed effects.
 */
public final class VeilShroud implements TickEffects.Ticker {
    /** How long the veil lasts, in ticks — 30 s. */
    public static final int DURATION_TICKS = 600;
    /** Radius, in blocks, around the player in which mobs forget them. */
    public static final double RADIUS = 32;

    private final ServerLevel level;
    private final ServerPlayer player;
    /** {@code player.getLastHurtMobTimestamp()} at cast — any change means the
     *  player struck something, which is the drop condition. */
    private final int attackStamp;

    private int ticks;

    private VeilShroud(ServerLevel level, ServerPlayer player) {
        this.level = level;
        this.player = player;
        // This is recorded at cast time. Any later change in the timestamp, whatever the target,
        // ends the veil.
        this.attackStamp = player.getLastHurtMobTimestamp();
    }

    /** Grants the invisibility, plays the cast sound and starts ticking the veil. */
    public static void start(ServerLevel level, ServerPlayer player) {
        // Showing no particles and no icon keeps the veil from giving the player away. The effect
        // is timed to DURATION_TICKS so it also runs out if the ticker stops early.
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, DURATION_TICKS, 0,
                false, false));
        level.playSound(null, player.blockPosition(),
                SoundEvents.SCULK_CLICKING_STOP, SoundSource.PLAYERS, 1.2f, 0.5f);
        TickEffects.add(new VeilShroud(level, player));
    }

    @Override
    public boolean tick() {
        // On death or removal the ticker just stops without calling drop(), so no message or
        // particles are sent.
        if (player.isRemoved() || !player.isAlive()) return false;

        // The attack check comes before forgetMe(), so on the tick the player strikes, mobs keep
        // their target.
        if (player.getLastHurtMobTimestamp() != attackStamp) {
            drop("The veil tears");
            return false;
        }

        forgetMe();

        if (ticks % 6 == 0) {
            level.sendParticles(ParticleTypes.SCULK_SOUL,
                    player.getX(), player.getY() + 1, player.getZ(), 1, 0.35, 0.6, 0.35, 0);
        }
        // Ticks are counted after the particle check, so particles appear on ticks 0, 6, 12, and
        // so on. The veil ends after 600 calls.
        if (++ticks >= DURATION_TICKS) { drop("The veil fades"); return false; }
        return true;
    }

    /** Clears the target of every nearby mob hunting this player, and strips
     *  this player from the anger of every nearby Warden. */
    private void forgetMe() {
        AABB near = player.getBoundingBox().inflate(RADIUS);
        for (Mob mob : level.getEntitiesOfClass(Mob.class, near, e -> e.isAlive())) {
            // Only mobs targeting this player are cleared; mobs hunting anyone else are left
            // alone.
            if (mob.getTarget() == player) mob.setTarget(null);
            if (mob instanceof Warden warden) warden.clearAnger(player);
        }
    }

    private void drop(String why) {
        player.removeEffect(MobEffects.INVISIBILITY);
        player.sendOverlayMessage(Component.literal(why).withStyle(ChatFormatting.DARK_AQUA));
        level.sendParticles(ParticleTypes.SCULK_CHARGE_POP,
                player.getX(), player.getY() + 1, player.getZ(), 20, 0.35, 0.7, 0.35, 0);
    }
}
