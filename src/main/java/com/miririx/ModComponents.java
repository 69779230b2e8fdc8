/*
 * Registers the two item data components, a bound dimension-and-position and an integer, each
 * saved with the item and synced to clients.
 */
package com.miririx;

import com.mojang.serialization.Codec;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;

/** Registry for Skulk Heart's data components. */
public final class ModComponents {

    /**
     * Null until init runs; the echo anchor reads and writes it on its stacks.
     */
    public static DataComponentType<GlobalPos> ANCHOR_TARGET;

    /** Resonance value stored on an item. */
    public static DataComponentType<Integer> RESONANCE;

    private ModComponents() {}

    public static void init() {
        // The persistent codec keeps the binding in saved items, and the stream codec sends it to
        // clients so the anchor's tooltip can show it.
        ANCHOR_TARGET = Registry.register(
                BuiltInRegistries.DATA_COMPONENT_TYPE,
                MiriRixMod.id("anchor_target"),
                DataComponentType.<GlobalPos>builder()
                        .persistent(GlobalPos.CODEC)
                        .networkSynchronized(GlobalPos.STREAM_CODEC)
                        .build()
        );
        RESONANCE = Registry.register(
                BuiltInRegistries.DATA_COMPONENT_TYPE,
                MiriRixMod.id("resonance"),
                DataComponentType.<Integer>builder()
                        .persistent(Codec.INT)
                        .networkSynchronized(ByteBufCodecs.VAR_INT)
                        .build()
        );
    }
}
