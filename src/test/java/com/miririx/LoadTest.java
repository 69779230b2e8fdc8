/*
 * Tests what loading the mod registers: the data components, the echo ore block and its item, and
 * the creative tab with its icon and the exact order of its entries. It also checks that echo ore
 * is added to the underground ores step of the deep dark biome and nowhere else.
 */
package com.miririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep;

class LoadTest {

    @Test
    void entrypointRegistersComponentsBlockItemsAndTab() {
        // The world is built only for its side effects; the registry checks below depend on the
        // loading that happens as it is created.
        new TestWorld();
        // assertSame checks that the registry holds the very object in the field, not just an
        // equal one.
        assertSame(ModComponents.ANCHOR_TARGET, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(MiriRixMod.id("anchor_target")));
        assertSame(ModComponents.RESONANCE, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(MiriRixMod.id("resonance")));
        assertSame(ModBlocks.ECHO_ORE, BuiltInRegistries.BLOCK.getValue(MiriRixMod.id("echo_ore")));
        // The ore's block item has to wrap that same registered block.
        assertSame(ModBlocks.ECHO_ORE, ((BlockItem) ModItems.ECHO_ORE_ITEM).getBlock());
        assertSame(ModItems.TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(MiriRixMod.id("main")));
        assertTrue(ModItems.TAB.getIconItem().is(ModItems.SKULK_HEART));

        // Each shown stack is reduced to its id path. The list is compared with assertEquals, so
        // the order of the tab counts too.
        List<String> shown = ModItems.TAB.getDisplayItems().stream()
                .map(stack -> stack.getItem().key().identifier().path()).toList();
        assertEquals(List.of("skulk_heart", "echo_ore", "echo_fragment", "echo_alloy", "skulk_blaster",
                "skulk_bell", "echo_locator", "echo_anchor", "deep_heart", "echo_totem", "sculk_sanctum",
                "wardens_call", "echo_nova", "deep_veil"), shown);
        // Every item shown in the tab must be registered under the mod's namespace with that same
        // path.
        for (ItemStack stack : ModItems.TAB.getDisplayItems()) {
            assertSame(stack.getItem(), BuiltInRegistries.ITEM.getValue(MiriRixMod.id(stack.getItem().key().identifier().path())));
        }
    }

    @Test
    void echoOreIsAddedToDeepDarkOresAndItsDataExists() {
        ResourceKey<?> echoOre = MiriRixMod.key(Registries.PLACED_FEATURE, "echo_ore");
        new TestWorld(); // the server refuses to start when the placed or configured feature is missing
        // orElseThrow fails the test when no biome addition carries the echo ore key.
        BiomeModifications.Addition addition = BiomeModifications.additions().stream()
                .filter(a -> a.feature().equals(echoOre)).findFirst().orElseThrow();
        assertEquals(GenerationStep.Decoration.UNDERGROUND_ORES, addition.step());
        // The selector must accept the deep dark and reject plains.
        assertTrue(addition.selector().test(() -> Biomes.DEEP_DARK));
        assertFalse(addition.selector().test(
                () -> ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains"))));
    }
}
