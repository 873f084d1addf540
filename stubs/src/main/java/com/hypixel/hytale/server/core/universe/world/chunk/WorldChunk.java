// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.universe.world.chunk;

import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;

import java.util.HashMap;
import java.util.Map;

/** One column of the world and the blocks placed in it. */
public class WorldChunk {

    public record Block(BlockType type, int rotationIndex, BlockState state, String interactionState) {
    }

    private final Map<String, Block> blocks = new HashMap<>();

    public Block getBlock(int x, int y, int z) {
        return blocks.get(x + "," + y + "," + z);
    }

    public void setBlock(int x, int y, int z, Block block) {
        blocks.put(x + "," + y + "," + z, block);
    }

    public int getRotationIndex(int x, int y, int z) {
        Block block = getBlock(x, y, z);
        return block == null ? 0 : block.rotationIndex();
    }
}
