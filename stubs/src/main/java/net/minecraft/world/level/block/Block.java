// Stand-in for the host (Minecraft): a block and its id.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private final ResourceKey<Block> id;
    private final BlockState defaultState = new BlockState(this);

    public Block(BlockBehaviour.Properties properties) {
        this.id = properties.id();
    }

    public ResourceKey<Block> key() {
        return id;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }
}
