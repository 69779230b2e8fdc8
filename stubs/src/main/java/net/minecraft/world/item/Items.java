// Stand-in for the host (Minecraft): the vanilla items the mod checks for.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item TOTEM_OF_UNDYING = new Item(new Item.Properties()
            .setId(ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace("totem_of_undying"))));
}
