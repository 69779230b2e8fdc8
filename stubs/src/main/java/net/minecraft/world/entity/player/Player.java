// Stand-in for the host (Minecraft): a player's inventory, cooldowns and messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<Component> messages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityTypes.PLAYER, level, 20.0F);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    /** The action bar line. */
    public void sendOverlayMessage(Component message) {
        messages.add(message);
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    /** Every message sent to this player, overlay and chat, in order. */
    public List<Component> getMessages() {
        return messages;
    }

    /**
     * Fixed at the standing height; Minecraft lowers it when crouching or swimming.
     */
    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
    }
}
