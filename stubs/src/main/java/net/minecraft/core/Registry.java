// Stand-in for the host (Minecraft): a registry that refuses a duplicate id or an item/block whose own id differs.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class Registry<T> {
    private final String name;
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public Registry(String name) {
        this.name = name;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        if (registry.entries.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in registry " + registry.name);
        }
        if (value instanceof Item || value instanceof Block) {
            ResourceKey<?> own = value instanceof Item item ? item.key() : ((Block) value).key();
            if (own == null || !own.identifier().equals(id)) {
                throw new IllegalStateException("Id " + id + " differs from the id set on its properties: " + own);
            }
        }
        registry.entries.put(id, value);
        return value;
    }

    /**
     * An unknown id gives null here for every registry, while Minecraft's item and block
     * registries give their default, air.
     */
    public T getValue(Identifier id) {
        return entries.get(id);
    }
}
