// Stand-in for the host (Minecraft): a kind of damage and the entity it is credited to.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity entity;

    public DamageSource(String type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public String type() {
        return type;
    }

    public Entity getEntity() {
        return entity;
    }
}
