/*
 * Tests the Echo Anchor through its whole life: a sneak-use binds it to the block above the
 * clicked one, and the tooltip reflects that. A plain use then starts a 60-tick channel that moves
 * the player and consumes the stack. Unbound anchors, anchors bound in another dimension and
 * players who die mid-channel are each checked.
 */
package com.miririx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

class EchoAnchorTest {

    private final TestWorld world = new TestWorld();
    /**
     * The test keeps this exact stack in the main hand, so changes made through the hand, such as
     * binding or shrinking, show up on this field.
     */
    private final ItemStack anchor = new ItemStack(ModItems.ECHO_ANCHOR);

    EchoAnchorTest() {
        world.player.setItemInHand(InteractionHand.MAIN_HAND, anchor);
    }

    /**
     * Shift is held only during useOn, because a plain use later must not be taken as a sneak-use.
     */
    private void sneakUseOn(BlockPos pos) {
        world.player.setShiftKeyDown(true);
        ModItems.ECHO_ANCHOR.useOn(new UseOnContext(world.level, world.player, InteractionHand.MAIN_HAND, pos));
        world.player.setShiftKeyDown(false);
    }

    /**
     * Collects the tooltip lines as plain strings, without styling.
     */
    private List<String> tooltip() {
        List<String> lines = new ArrayList<>();
        ModItems.ECHO_ANCHOR.appendHoverText(anchor, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT,
                line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }

    @Test
    void bindThenChannelCarriesThePlayerAndConsumesTheAnchor() {
        assertEquals(List.of("Unbound - sneak and right-click a block", "Consumed when you travel"), tooltip());
        sneakUseOn(new BlockPos(8, 63, -4));
        // The click was on (8, 63, -4), but the anchor stores the block above it, (8, 64, -4),
        // together with the overworld dimension.
        assertEquals(GlobalPos.of(Level.OVERWORLD, new BlockPos(8, 64, -4)), anchor.get(ModComponents.ANCHOR_TARGET));
        assertEquals("Bound to 8, 64, -4", tooltip().get(0));

        assertEquals(InteractionResult.SUCCESS, world.use(ModItems.ECHO_ANCHOR));
        // After 59 ticks the channel is one tick short of its 60, so the player hasn't moved and a
        // second use is refused.
        world.tick(AnchorRitual.CHANNEL_TICKS - 1);
        assertEquals(InteractionResult.FAIL, world.use(ModItems.ECHO_ANCHOR));
        assertEquals(0.0, world.player.getX());
        world.tick(1);

        // The landing point is the centre of the bound block's floor: 8 + 0.5 = 8.5, y stays 64,
        // and -4 + 0.5 = -3.5.
        assertEquals(8.5, world.player.getX());
        assertEquals(64.0, world.player.getY());
        assertEquals(-3.5, world.player.getZ());
        assertTrue(anchor.isEmpty());
        // Reading the tooltip sends no messages, so exactly the bind message and the arrival
        // message appear.
        assertEquals(List.of("Anchor bound to 8, 64, -4", "The echo carries you to 8, 64, -4"), world.messages());
    }

    @Test
    void unboundOrOtherWorldAnchorsAreRefused() {
        assertEquals(InteractionResult.FAIL, world.use(ModItems.ECHO_ANCHOR));
        // The player is in the overworld, so an anchor bound in the Nether must be refused.
        anchor.set(ModComponents.ANCHOR_TARGET, GlobalPos.of(Level.NETHER, new BlockPos(1, 70, 1)));
        assertEquals(InteractionResult.FAIL, world.use(ModItems.ECHO_ANCHOR));
        assertEquals(List.of("The anchor is not bound. Sneak and right-click a block.",
                "The echo comes from another world - too far to follow."), world.messages());
    }

    @Test
    void dyingWhileChannellingKeepsTheAnchor() {
        sneakUseOn(new BlockPos(8, 63, 0));
        world.use(ModItems.ECHO_ANCHOR);
        world.tick(10);
        // 100 magic damage kills the player, so the channel's next tick ends it without moving the
        // player.
        world.player.hurtServer(world.level, world.level.damageSources().magic(), 100);
        // Ticking through a full channel after the death shows that the jump never happens later
        // either.
        world.tick(AnchorRitual.CHANNEL_TICKS);

        assertEquals(1, anchor.getCount());
        assertEquals(0.0, world.player.getX());
        assertFalse(AnchorRitual.isChannelling(world.player));
    }
}
