// Stand-in for the host (Minecraft): health, damage, death, effects and hands of a living entity.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.effect.ServerMobEffectEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Damage here is not reduced by armour, resistance or hurt cooldown, and a death removes the
 * entity at once.
 */
public abstract class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.EMPTY;
    private ItemStack offHand = ItemStack.EMPTY;
    private int lastHurtMobTimestamp;

    protected LivingEntity(EntityType<?> type, Level level, float maxHealth) {
        super(type, level);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float getHealth() {
        return health;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, maxHealth));
    }

    @Override
    public boolean isAlive() {
        return super.isAlive() && health > 0.0F;
    }

    /**
     * Lowers health; a living attacker remembers the hit. At zero, ALLOW_DEATH is asked; if it
     * allows, a totem of undying in a hand saves, or else the entity dies.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) {
            attacker.lastHurtMobTimestamp = attacker.tickCount;
        }
        setHealth(health - amount);
        if (health <= 0.0F && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)
                && !useTotemOfUndying()) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            remove();
        }
        return true;
    }

    /**
     * Only shrinks the stack and sets health to 1; Minecraft also clears effects, grants
     * regeneration, absorption and fire resistance, and gives no save from damage that bypasses
     * invulnerability.
     */
    private boolean useTotemOfUndying() {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack held = getItemInHand(hand);
            if (held.is(Items.TOTEM_OF_UNDYING)) {
                held.shrink(1);
                setHealth(1.0F);
                return true;
            }
        }
        return false;
    }

    public int getLastHurtMobTimestamp() {
        return lastHurtMobTimestamp;
    }

    /**
     * Replaces any instance of the same effect outright, where Minecraft merges it with the
     * existing one.
     */
    public boolean addEffect(MobEffectInstance instance) {
        if (!ServerMobEffectEvents.ALLOW_ADD.invoker().allowAdd(instance, this, null)) return false;
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean removeEffect(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean removeAllEffects() {
        boolean had = !effects.isEmpty();
        effects.clear();
        return had;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public double getAttributeValue(Attribute attribute) {
        return attribute.defaultValue();
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public ItemStack getMainHandItem() {
        return mainHand;
    }

    public ItemStack getOffhandItem() {
        return offHand;
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }
}
