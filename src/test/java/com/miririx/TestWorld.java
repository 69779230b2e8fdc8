package com.miririx;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The host's part for the tests: the mod loaded once through fabric.mod.json, and per test a
 * started server with a player at the origin looking along +z.
 */
final class TestWorld {

    static {
        // A class initializer runs once, when the class first loads. Registering the mod once per
        // world would hit the registry's duplicate-id check.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)
                .forEach(ModInitializer::onInitialize);
    }

    final MinecraftServer server;
    final ServerLevel level;
    final ServerPlayer player;

    TestWorld() {
        this(0L);
    }

    TestWorld(long seed) {
        server = new MinecraftServer(seed);
        level = server.overworld();
        // Every entity, the player included, is placed at y = 64, so the distances in the tests
        // are horizontal.
        player = spawn(EntityTypes.PLAYER, 0, 0);
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        entity.setPos(x, 64, z);
        level.addFreshEntity(entity);
        return entity;
    }

    /** Puts the item in the main hand (a fresh stack unless one of it is held) and uses it. */
    InteractionResult use(Item item) {
        // Reusing the held stack lets damage build up across uses.
        if (!player.getMainHandItem().is(item)) player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
        return item.use(level, player, InteractionHand.MAIN_HAND);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    List<String> messages() {
        // Plain text only; styles are dropped.
        return player.getMessages().stream().map(Component::getString).toList();
    }
}
