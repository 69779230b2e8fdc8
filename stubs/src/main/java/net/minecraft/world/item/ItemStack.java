// Stand-in for the host (Minecraft): a stack with a count, data components and wear.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item item) {
        return !isEmpty() && this.item == item;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        // Only values set on this stack are returned, while Minecraft falls back to the item's
        // default components.
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public int getDamageValue() {
        return damage;
    }

    /** Wears the stack; it breaks (shrinks by one) when the wear reaches the item's durability. */
    public void hurtAndBreak(int amount, LivingEntity user, InteractionHand hand) {
        // Wear applies as given here, while Minecraft can lessen it with enchantments and skips it
        // for creative players.
        if (isEmpty() || item.getMaxDamage() <= 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            shrink(1);
            damage = 0;
        }
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + item + (damage > 0 ? " (worn " + damage + "/" + item.getMaxDamage() + ")" : "");
    }
}
