package com.miririx;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * The planted pulse: a 12-block sculk dome for sixty seconds, and inside it
 * hostiles are blinded and shoved out, players are healed, and
 * <b>projectiles do not get in</b>. They are reflected. See {@link SanctumField}.
 *
 * <p>The clicked block becomes the dome's floor. Costs one durability and
 * trips a 2-minute tool cooldown; the field itself lasts 60s.
 */
public class SculkSanctumItem extends Item {

    public static final int DURABILITY = 16;
    public static final int COOLDOWN_TICKS = 20 * 120;

    public SculkSanctumItem(Item.Properties settings) {
        super(settings);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // Without a player there is no cooldown to check or charge, so the use is passed on
        // untouched.
        if (player == null) return InteractionResult.PASS;

        ItemStack stack = context.getItemInHand();
        // Checked on both sides so the client also refuses the click during cooldown.
        if (player.getCooldowns().isOnCooldown(stack)) {
            return InteractionResult.FAIL;
        }
        Level level = context.getLevel();
        // Planting, cooldown and durability only happen on the server; the client still reports
        // success so the swing animates.
        if (level instanceof ServerLevel server) {
            SanctumField.plant(server, context.getClickedPos());
            // Cooldown is twice the field's length, so two fields from one item never overlap.
            player.getCooldowns().addCooldown(stack, COOLDOWN_TICKS);
            stack.hurtAndBreak(1, player, context.getHand());
            player.sendOverlayMessage(Component.literal("The ground answers to you for a minute")
                    .withStyle(ChatFormatting.DARK_AQUA));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                TooltipDisplay display,
                                Consumer<Component> out, TooltipFlag flag) {
        out.accept(Component.literal("Plants a 12 block dome for 60s").withStyle(ChatFormatting.DARK_AQUA));
        out.accept(Component.literal("Hostiles inside are blinded, slowed and pushed out")
                .withStyle(ChatFormatting.DARK_GRAY));
        out.accept(Component.literal("You are healed and shielded while you stand in it")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
