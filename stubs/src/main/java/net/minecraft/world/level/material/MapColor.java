// Stand-in for the host (Minecraft): map colours.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor COLOR_BLACK = new MapColor();
}
