package com.miririx;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

/**
 * The Echo Anchor's channel: three seconds of sculk gathering around the
 * player, then the jump onto the bound position, which consumes the anchor.
 * If the player dies, is removed or leaves the level first, the channel ends
 * without travel and the anchor stays.
 *
 * <p>Runs on the shared ticker like the other timed effects.
 */
public final class AnchorRitual implements TickEffects.Ticker {
    /** How long the channel lasts, in ticks — 3 s. */
    public static final int CHANNEL_TICKS = 60;

    /** Players channelling right now, keyed by UUID. */
    private static final Set<UUID> CHANNELLING = new HashSet<>();

    private final ServerPlayer player;
    private final ServerLevel level;
    private final BlockPos target;
    private final ItemStack anchor;
    /**
     * Counts completed ticks; it is 0 on the first tick, so the first heartbeat plays at once.
     */
    private int ticks;

    private AnchorRitual(ServerPlayer player, ServerLevel level, BlockPos target, ItemStack anchor) {
        this.player = player;
        this.level = level;
        this.target = target;
        this.anchor = anchor;
    }

    /**
     * True from start() until the jump or an abort removes the UUID.
     */
    public static boolean isChannelling(ServerPlayer player) {
        return CHANNELLING.contains(player.getUUID());
    }

    public static void start(ServerPlayer player, ServerLevel level, BlockPos target, ItemStack anchor) {
        // The UUID is added before the ticker runs, so isChannelling is true at once. The first
        // tick comes at the end of the next server tick.
        CHANNELLING.add(player.getUUID());
        TickEffects.add(new AnchorRitual(player, level, target, anchor));
    }

    @Override
    public boolean tick() {
        // Death, removal or a change of level ends the channel without travel; the anchor is kept.
        if (player.isRemoved() || !player.isAlive() || player.level() != level) {
            CHANNELLING.remove(player.getUUID());
            return false;
        }

        level.sendParticles(ParticleTypes.SCULK_SOUL,
                player.getX(), player.getY() + 1, player.getZ(), 3, 0.5, 0.8, 0.5, 0);
        // A heartbeat each second while the echo gathers.
        if (ticks % 20 == 0) {
            level.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.WARDEN_HEARTBEAT, SoundSource.PLAYERS, 1.5f, 1.0f);
        }
        // The 60th call travels; the 59 calls before it keep the channel running.
        if (++ticks < CHANNEL_TICKS) return true;

        // The player lands on the centre of the bound block's floor.
        CHANNELLING.remove(player.getUUID());
        player.teleportTo(target.getX() + 0.5, target.getY(), target.getZ() + 0.5);
        // The same stack object given to start() is shrunk, so the anchor that started the channel
        // is the one consumed.
        anchor.shrink(1);
        level.playSound(null, target, SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1f, 0.8f);
        // Runs after the teleport, so these particles appear at the landing spot.
        level.sendParticles(ParticleTypes.SCULK_CHARGE_POP,
                player.getX(), player.getY() + 1, player.getZ(), 20, 0.4, 0.8, 0.4, 0);
        player.sendOverlayMessage(Component.literal("The echo carries you to " + target.getX() + ", "
                + target.getY() + ", " + target.getZ()).withStyle(ChatFormatting.AQUA));
        return false;
    }
}
