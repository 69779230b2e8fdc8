// Stand-in for the host (Minecraft): the entity types used here.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ItemStack;

/**
 * Creates the types unregistered; item entities made from ITEM start at the origin with an empty
 * stack.
 */
public final class EntityTypes {
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item",
            (type, level) -> new ItemEntity(level, 0, 0, 0, ItemStack.EMPTY), 0.25F, 0.25F);
    public static final EntityType<Pig> PIG = new EntityType<>("pig", Pig::new, 0.9F, 0.9F);
    public static final EntityType<ServerPlayer> PLAYER = new EntityType<>("player",
            (type, level) -> new ServerPlayer((ServerLevel) level), 0.6F, 1.8F);
    public static final EntityType<Snowball> SNOWBALL = new EntityType<>("snowball", Snowball::new, 0.25F, 0.25F);
    public static final EntityType<Warden> WARDEN = new EntityType<>("warden", Warden::new, 0.9F, 2.9F);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new, 0.6F, 1.95F);
}
