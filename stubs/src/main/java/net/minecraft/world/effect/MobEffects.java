// Stand-in for the host (Minecraft): the effects the mod grants.
package net.minecraft.world.effect;

/**
 * Effects here are plain named records, not registered holders as in Minecraft.
 */
public final class MobEffects {
    public static final MobEffect ABSORPTION = new MobEffect("absorption");
    public static final MobEffect DARKNESS = new MobEffect("darkness");
    public static final MobEffect FIRE_RESISTANCE = new MobEffect("fire_resistance");
    public static final MobEffect GLOWING = new MobEffect("glowing");
    public static final MobEffect HASTE = new MobEffect("haste");
    public static final MobEffect INVISIBILITY = new MobEffect("invisibility");
    public static final MobEffect NIGHT_VISION = new MobEffect("night_vision");
    public static final MobEffect REGENERATION = new MobEffect("regeneration");
    public static final MobEffect RESISTANCE = new MobEffect("resistance");
    public static final MobEffect SLOWNESS = new MobEffect("slowness");
    public static final MobEffect SPEED = new MobEffect("speed");
    public static final MobEffect STRENGTH = new MobEffect("strength");
    public static final MobEffect WEAKNESS = new MobEffect("weakness");
}
