// Stand-in for the host (Minecraft): a kind of damage, named by its key in the damage type registry.
package net.minecraft.world.damagesource;

public final class DamageType {
    private DamageType() {
    }
}
