// Stand-in for the host (Fabric API): the biome a selector is asked about.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

@FunctionalInterface
public interface BiomeSelectionContext {
    ResourceKey<Biome> getBiomeKey();
}
