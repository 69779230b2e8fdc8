/*
 * Registers each mod item in a fixed order through two helpers that tie the item id to its
 * registry name, then registers a creative tab listing them. ECHO_ORE_ITEM wraps
 * ModBlocks.ECHO_ORE, so ModBlocks.init must run before init here, or the block item gets a null
 * block. The static fields stay null until init runs, and the tab builds its icon and contents
 * from them later, when asked.
 */
package com.miririx;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Item registry for Skulk Heart.
 *
 * <p>Registers every item of the mod and adds them to the creative tab.
 */
public final class ModItems {

    /**
     * Also the creative tab's icon; it stacks to sixteen, unlike the single-stack tools below.
     */
    public static Item SKULK_HEART;

    public static Item ECHO_FRAGMENT;

    public static Item ECHO_ALLOY;

    public static Item SKULK_BLASTER;
    public static Item SKULK_BELL;
    public static Item ECHO_LOCATOR;
    public static Item ECHO_ANCHOR;
    public static Item DEEP_HEART;

    public static Item ECHO_TOTEM;
    public static Item SCULK_SANCTUM;
    public static Item WARDENS_CALL;

    public static Item ECHO_NOVA;
    public static Item DEEP_VEIL;
    public static Item ECHO_ORE_ITEM;

    public static CreativeModeTab TAB;

    private ModItems() {}

    /**
     * Stamps the item's registry key on its properties; callers pass the same path to register, or
     * the stored id and the registry name would differ.
     */
    private static Item.Properties properties(String path) {
        return new Item.Properties().setId(MiriRixMod.key(Registries.ITEM, path));
    }

    /**
     * Returns the item with its own type, so callers get the subclass back from registration.
     */
    private static <I extends Item> I register(String path, I item) {
        return Registry.register(BuiltInRegistries.ITEM, MiriRixMod.id(path), item);
    }

    public static void init() {
        SKULK_HEART = register("skulk_heart",
                new Item(properties("skulk_heart").stacksTo(16).rarity(Rarity.EPIC)));

        ECHO_FRAGMENT = register("echo_fragment", new Item(properties("echo_fragment")));

        ECHO_ALLOY = register("echo_alloy",
                new Item(properties("echo_alloy").rarity(Rarity.UNCOMMON)));

        // Needs ModBlocks.ECHO_ORE set already; it shares the echo_ore path with the block.
        ECHO_ORE_ITEM = register("echo_ore", new BlockItem(
                ModBlocks.ECHO_ORE,
                properties("echo_ore")));

        SKULK_BLASTER = register("skulk_blaster", new SkulkBlasterItem(
                properties("skulk_blaster").stacksTo(1).durability(150).rarity(Rarity.EPIC)));

        // Skulk bell, sculk sanctum and deep veil take their durability from class constants, so
        // the item code and the registry agree; the others use literals here.
        SKULK_BELL = register("skulk_bell", new SkulkBellItem(
                properties("skulk_bell").stacksTo(1).durability(SkulkBellItem.DURABILITY).rarity(Rarity.RARE)));

        ECHO_LOCATOR = register("echo_locator", new EchoLocatorItem(
                properties("echo_locator").stacksTo(1).durability(250).rarity(Rarity.UNCOMMON)));

        // No durability is set; each single-item stack holds its own bound target.
        ECHO_ANCHOR = register("echo_anchor", new EchoAnchorItem(
                properties("echo_anchor").stacksTo(1).rarity(Rarity.RARE)));

        DEEP_HEART = register("deep_heart", new DeepHeartItem(
                properties("deep_heart").stacksTo(1).durability(10).rarity(Rarity.EPIC)));

        ECHO_TOTEM = register("echo_totem", new EchoTotemItem(
                properties("echo_totem").stacksTo(1).rarity(Rarity.EPIC)));

        SCULK_SANCTUM = register("sculk_sanctum", new SculkSanctumItem(
                properties("sculk_sanctum").stacksTo(1).durability(SculkSanctumItem.DURABILITY).rarity(Rarity.EPIC)));

        WARDENS_CALL = register("wardens_call", new WardensCallItem(
                properties("wardens_call").stacksTo(1).durability(5).rarity(Rarity.EPIC)));

        // Like the anchor and the totem, the nova has no durability.
        ECHO_NOVA = register("echo_nova", new EchoNovaItem(
                properties("echo_nova").stacksTo(1).rarity(Rarity.EPIC)));

        DEEP_VEIL = register("deep_veil", new DeepVeilItem(
                properties("deep_veil").stacksTo(1).durability(DeepVeilItem.DURABILITY).rarity(Rarity.EPIC)));

        // The icon supplier creates a new ItemStack only when the tab needs it, after init has
        // filled SKULK_HEART.
        TAB = Registry.register(
                BuiltInRegistries.CREATIVE_MODE_TAB,
                MiriRixMod.id("main"),
                FabricCreativeModeTab.builder()
                        .title(Component.translatable("itemGroup.miririx"))
                        .icon(() -> new ItemStack(SKULK_HEART))
                        .displayItems((params, output) -> {
                            // Items appear in the tab in the order of these calls; a new item must
                            // also be added here to show up.
                            output.accept(SKULK_HEART);
                            output.accept(ECHO_ORE_ITEM);
                            output.accept(ECHO_FRAGMENT);
                            output.accept(ECHO_ALLOY);
                            output.accept(SKULK_BLASTER);
                            output.accept(SKULK_BELL);
                            output.accept(ECHO_LOCATOR);
                            output.accept(ECHO_ANCHOR);
                            output.accept(DEEP_HEART);
                            output.accept(ECHO_TOTEM);
                            output.accept(SCULK_SANCTUM);
                            output.accept(WARDENS_CALL);
                            output.accept(ECHO_NOVA);
                            output.accept(DEEP_VEIL);
                        })
                        .build()
        );
    }
}
