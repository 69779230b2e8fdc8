/*
 * Registers the echo_ore block, an ore that drops only when mined with the correct tool.
 */
package com.miririx;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/** Mod-block registry. */
public final class ModBlocks {

    /**
     * Null until init runs; ModItems.init reads it to build the ore's block item.
     */
    public static Block ECHO_ORE;

    private ModBlocks() {}

    public static void init() {
        // The id passed to setId and the registry name are built from the same path; strength 4.5
        // is the break time and 3.0 the blast resistance.
        ECHO_ORE = Registry.register(
                BuiltInRegistries.BLOCK,
                MiriRixMod.id("echo_ore"),
                new Block(BlockBehaviour.Properties.of()
                        .setId(MiriRixMod.key(Registries.BLOCK, "echo_ore"))
                        // Deepslate-tier hardness.
                        .mapColor(MapColor.COLOR_BLACK)
                        .strength(4.5f, 3.0f)
                        .sound(SoundType.DEEPSLATE)
                        .requiresCorrectToolForDrops())
        );
    }
}
