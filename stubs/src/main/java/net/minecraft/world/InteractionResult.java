// Stand-in for the host (Minecraft): the outcome of a use.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL, PASS
}
