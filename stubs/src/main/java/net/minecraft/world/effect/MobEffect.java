// Stand-in for the host (Minecraft): an effect; its behaviour is not simulated.
package net.minecraft.world.effect;

public record MobEffect(String name) {
}
