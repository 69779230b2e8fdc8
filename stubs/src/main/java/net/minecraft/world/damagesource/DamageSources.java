// Stand-in for the host (Minecraft): the damage sources the mod deals.
package net.minecraft.world.damagesource;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    public DamageSource sonicBoom(Entity attacker) {
        return new DamageSource(Identifier.withDefaultNamespace("sonic_boom"), attacker);
    }

    public DamageSource magic() {
        return new DamageSource(Identifier.withDefaultNamespace("magic"), null);
    }
}
