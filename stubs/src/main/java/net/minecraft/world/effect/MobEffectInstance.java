// Stand-in for the host (Minecraft): an effect with a duration that counts down each tick.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;
    private int duration;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        // Ambient and visible are dropped in this stub; the game's instance keeps both.
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public boolean is(MobEffect effect) {
        return this.effect == effect;
    }

    public MobEffect getEffect() {
        return effect;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() {
        return --duration > 0;
    }

    @Override
    public String toString() {
        return effect.name() + " " + (amplifier + 1) + " (" + duration + " ticks)";
    }
}
