/*
 * Adds the echo_ore placed feature to the deep dark biome's underground ore step during world
 * generation, so the ore is placed only in that biome.
 */
package com.miririx;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Adds the echo_ore placed feature to the deep dark biome as an
 * underground ore.
 */
public final class EchoOreWorldGen {

    private EchoOreWorldGen() {}

    public static void init() {
        // Only a key is built here; the placed feature itself is resolved by this id.
        ResourceKey<PlacedFeature> echoOre = MiriRixMod.key(
                Registries.PLACED_FEATURE, "echo_ore");
        BiomeModifications.addFeature(
                BiomeSelectors.includeByKey(Biomes.DEEP_DARK),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                echoOre
        );
    }
}
