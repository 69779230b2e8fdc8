// Stand-in for the host (Minecraft): a biome.
package net.minecraft.world.level.biome;

public final class Biome {
}
