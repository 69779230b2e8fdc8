// Stand-in for the host (Minecraft): an item, its id and durability, and the use hooks the mod overrides.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
    private final ResourceKey<Item> id;
    private final int maxDamage;

    public Item(Properties properties) {
        this.id = properties.id;
        this.maxDamage = properties.maxDamage;
    }

    public ResourceKey<Item> key() {
        return id;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> lines, TooltipFlag flag) {
    }

    @Override
    public String toString() {
        return id == null ? "item" : id.identifier().toString();
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxDamage;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        /**
         * Ignored here, while Minecraft sets the maximum stack size.
         */
        public Properties stacksTo(int size) {
            return this;
        }

        /**
         * Only the value is stored here, while Minecraft also caps the stack size at one.
         */
        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }

        /**
         * Ignored here, while Minecraft stores the rarity.
         */
        public Properties rarity(Rarity rarity) {
            return this;
        }
    }
}
