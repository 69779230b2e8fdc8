// Stand-in for the host (Minecraft): world generation steps.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    public enum Decoration {
        UNDERGROUND_ORES
    }
}
