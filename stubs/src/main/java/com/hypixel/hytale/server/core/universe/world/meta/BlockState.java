// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.universe.world.meta;

import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;

/** What a block holds beside its type; the world sets the type when the block is placed. */
public class BlockState {

    private BlockType blockType;

    public BlockType getBlockType() {
        return blockType;
    }

    public void setBlockType(BlockType blockType) {
        this.blockType = blockType;
    }
}
