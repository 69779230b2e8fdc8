/*
 * Fabric entry point: when the loader calls onInitialize, each feature class's init runs once, in
 * the order written, and a line is logged after all of them finish. id and key build names in the
 * mod's own namespace for the other classes.
 */
package com.miririx;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MiriRixMod implements ModInitializer {

    public static final String MODID = "miririx";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /** Entities the Skulk Bell's stun cannot hold. */
    public static final TagKey<EntityType<?>> STUN_IMMUNE =
            TagKey.create(Registries.ENTITY_TYPE, id("stun_immune"));

    /**
     * Prefixes the path with MODID, so id("stun_immune") gives miririx:stun_immune, the tag
     * SkulkBellItem checks before it stuns a mob.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MODID, path);
    }

    /** Resource key in this mod's namespace for the given registry. */
    public static <T> ResourceKey<T> key(ResourceKey<? extends Registry<T>> registry, String path) {
        // Builds the key from id(path), bound to the registry passed in.
        return ResourceKey.create(registry, id(path));
    }

    @Override
    public void onInitialize() {
        // If any init throws, the exception propagates and the later inits and the log line never
        // run.
        ModComponents.init();
        ModBlocks.init();
        ModItems.init();
        TickEffects.init();    // shared tick scheduler
        StunManager.init();
        WardenDrops.init();
        TotemSave.init();
        WardenAlly.init();
        EchoOreWorldGen.init();
        LOGGER.info("Skulk Heart loaded.");
    }
}
