// Stand-in for the host (Minecraft): a mob's path finding; no mob walks here.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {
    }
}
