// Stand-in for the host (Minecraft): damage, its type and the entity it is credited to.
package net.minecraft.world.damagesource;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Identifier type;
    private final Entity entity;

    public DamageSource(Identifier type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean is(TagKey<DamageType> tag) {
        return MinecraftServer.isTagged(tag, type);
    }
}
