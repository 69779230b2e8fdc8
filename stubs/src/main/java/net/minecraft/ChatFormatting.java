// Stand-in for the host (Minecraft): text colours.
package net.minecraft;

public enum ChatFormatting {
    AQUA, DARK_AQUA, DARK_GRAY, GRAY
}
