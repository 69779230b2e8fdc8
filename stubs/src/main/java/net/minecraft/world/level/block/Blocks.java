// Stand-in for the host (Minecraft): vanilla blocks used here.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    public static final Block AIR = block("air");
    public static final Block STONE = block("stone");

    /**
     * The blocks are left unregistered here, while Minecraft registers each one.
     */
    private static Block block(String path) {
        return new Block(BlockBehaviour.Properties.of()
                .setId(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(path))));
    }
}
