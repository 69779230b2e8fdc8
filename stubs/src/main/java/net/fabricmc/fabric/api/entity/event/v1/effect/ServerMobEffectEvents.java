// Stand-in for the host (Fabric API): effect events.
package net.fabricmc.fabric.api.entity.event.v1.effect;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public final class ServerMobEffectEvents {
    /** Every listener must return true for the effect to be added. */
    public static final Event<AllowAdd> ALLOW_ADD = new Event<>(AllowAdd.class, listeners -> (instance, entity, source) -> {
        for (AllowAdd listener : listeners) {
            if (!listener.allowAdd(instance, entity, source)) return false;
        }
        return true;
    });

    @FunctionalInterface
    public interface AllowAdd {
        boolean allowAdd(MobEffectInstance instance, LivingEntity entity, Entity source);
    }
}
