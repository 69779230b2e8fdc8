// Stand-in for the host (Minecraft): a network codec; nothing is sent here.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
}
