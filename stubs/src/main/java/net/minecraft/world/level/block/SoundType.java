// Stand-in for the host (Minecraft): block sound sets.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType DEEPSLATE = new SoundType();
}
