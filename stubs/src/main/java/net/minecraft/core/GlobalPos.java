// Stand-in for the host (Minecraft): a dimension plus a block position.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
    /**
     * These codecs are empty here; Minecraft's GlobalPos codecs really encode and decode.
     */
    public static final Codec<GlobalPos> CODEC = new Codec<>() {};
    public static final StreamCodec<Object, GlobalPos> STREAM_CODEC = new StreamCodec<>() {};

    public static GlobalPos of(ResourceKey<Level> dimension, BlockPos pos) {
        return new GlobalPos(dimension, pos);
    }
}
