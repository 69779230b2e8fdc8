// Stand-in for the host (Minecraft): the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/**
 * Makes unregistered sound events from ids alone; Minecraft registers each one in its sound event
 * registry.
 */
public final class SoundEvents {
    public static final SoundEvent BELL_BLOCK = of("block.bell.use");
    public static final SoundEvent ENDERMAN_TELEPORT = of("entity.enderman.teleport");
    public static final SoundEvent RESPAWN_ANCHOR_SET_SPAWN = of("block.respawn_anchor.set_spawn");
    public static final SoundEvent SCULK_BLOCK_CHARGE = of("block.sculk.charge");
    public static final SoundEvent SCULK_CATALYST_BLOOM = of("block.sculk_catalyst.bloom");
    public static final SoundEvent SCULK_CLICKING_STOP = of("block.sculk_sensor.clicking_stop");
    public static final SoundEvent SCULK_SENSOR_HIT = of("block.sculk_sensor.hit");
    public static final SoundEvent TOTEM_USE = of("item.totem.use");
    public static final SoundEvent WARDEN_DIG = of("entity.warden.dig");
    public static final SoundEvent WARDEN_EMERGE = of("entity.warden.emerge");
    public static final SoundEvent WARDEN_HEARTBEAT = of("entity.warden.heartbeat");
    public static final SoundEvent WARDEN_ROAR = of("entity.warden.roar");
    public static final SoundEvent WARDEN_SONIC_BOOM = of("entity.warden.sonic_boom");
    public static final SoundEvent WARDEN_SONIC_CHARGE = of("entity.warden.sonic_charge");

    private static SoundEvent of(String path) {
        return new SoundEvent(Identifier.withDefaultNamespace(path));
    }
}
