/*
 * Gives the echo totem item two fixed tooltip lines; the class adds no use or other behaviour of
 * its own.
 */
package com.miririx;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * Echo Totem - this class only supplies the tooltip describing the totem.
 */
public class EchoTotemItem extends Item {

    public EchoTotemItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context,
                                TooltipDisplay display, Consumer<Component> lines, TooltipFlag flag) {
        // The text never reads the stack, so every totem shows the same two lines, the first in
        // dark aqua and the second in dark gray.
        lines.accept(Component.literal("Works from anywhere in your inventory")
                .withStyle(ChatFormatting.DARK_AQUA));
        lines.accept(Component.literal("Full heal, and the dark answers for you")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
