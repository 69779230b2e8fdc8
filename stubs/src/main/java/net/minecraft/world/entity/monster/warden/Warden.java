// Stand-in for the host (Minecraft): the Warden, its anger per entity and its knockback resistance.
package net.minecraft.world.entity.monster.warden;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Warden extends Monster {
    private final Map<UUID, Integer> anger = new HashMap<>();

    public Warden(EntityType<? extends Warden> type, Level level) {
        super(type, level, 500.0F);
    }

    public void increaseAngerAt(Entity entity, int amount, boolean playListeningSound) {
        // The sound flag is ignored and anger grows without limit here, unlike Minecraft, which
        // clamps Warden anger and can play the listening sound.
        anger.merge(entity.getUUID(), amount, Integer::sum);
    }

    public void clearAnger(Entity entity) {
        anger.remove(entity.getUUID());
    }

    public int getActiveAnger(Entity entity) {
        return anger.getOrDefault(entity.getUUID(), 0);
    }

    @Override
    public double getAttributeValue(Attribute attribute) {
        return attribute == Attributes.KNOCKBACK_RESISTANCE ? 1.0 : super.getAttributeValue(attribute);
    }
}
