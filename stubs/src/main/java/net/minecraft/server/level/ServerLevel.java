// Stand-in for the host (Minecraft): a server world holding entities and blocks, recording sounds and particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Keeps entities, blocks, sounds and particles in plain collections; nothing is sent to clients
 * and no chunks exist.
 */
public class ServerLevel extends Level {
    public record PlayedSound(SoundEvent sound, double x, double y, double z) {}

    public record SentParticles(SimpleParticleType type, double x, double y, double z, int count) {}

    private final ResourceKey<Level> dimension;
    private final RandomSource random;
    private final DamageSources damageSources = new DamageSources();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private final List<SentParticles> particles = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension, long seed) {
        this.dimension = dimension;
        this.random = RandomSource.create(seed);
    }

    @Override
    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    /**
     * Always returns true, where Minecraft returns false for a position outside the world or an
     * unchanged block.
     */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos.immutable(), state);
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    /** The live list of entities in this level. */
    public List<Entity> getAllEntities() {
        return entities;
    }

    /** The entities of the class, not removed, whose box meets {@code box} and that pass the filter. */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)
                    && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        // Only records the sound and its position; volume, pitch, source and the excluded entity
        // are dropped.
        sounds.add(new PlayedSound(sound, x, y, z));
    }

    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        particles.add(new SentParticles(type, x, y, z, count));
        // Returns count, where Minecraft returns how many players received the particles.
        return count;
    }

    /** No client is connected here, so entity events go nowhere. */
    public void broadcastEntityEvent(Entity entity, byte event) {
    }

    public List<PlayedSound> getSounds() {
        return sounds;
    }

    public List<SentParticles> getParticles() {
        return particles;
    }

    /** Ticks every entity (effects, cooldowns). */
    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
    }
}
