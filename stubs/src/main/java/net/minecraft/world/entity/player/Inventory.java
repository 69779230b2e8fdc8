// Stand-in for the host (Minecraft): the 36 non-equipment slots; the hands are kept on the player.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final List<ItemStack> items = Arrays.asList(Collections.nCopies(36, ItemStack.EMPTY).toArray(new ItemStack[0]));

    public List<ItemStack> getNonEquipmentItems() {
        return items;
    }
}
