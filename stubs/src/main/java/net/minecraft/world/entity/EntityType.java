// Stand-in for the host (Minecraft): an entity type, its size, and its tags read from data/ on the class path.
package net.minecraft.world.entity;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

/**
 * Builds entities through a factory and reads tags straight from JSON files, not from loaded
 * registries.
 */
public final class EntityType<T extends Entity> implements Holder<EntityType<?>> {
    @FunctionalInterface
    public interface Factory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    private final Identifier id;
    private final Factory<T> factory;
    private final float width;
    private final float height;

    EntityType(String path, Factory<T> factory, float width, float height) {
        this.id = Identifier.withDefaultNamespace(path);
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    /**
     * The reason is ignored.
     */
    public T create(Level level, EntitySpawnReason reason) {
        return factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public boolean is(TagKey<EntityType<?>> tag) {
        return MinecraftServer.isTagged(tag, id);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
