// Stand-in for the host (Minecraft): a placed feature; its data is read from data/.
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
}
