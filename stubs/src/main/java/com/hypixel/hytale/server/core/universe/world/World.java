// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.universe.world;

import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.universe.world.chunk.WorldChunk;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;

import java.util.HashMap;
import java.util.Map;

/** The blocks of a world, kept in the chunk of their column. */
public class World {

    private final Map<Long, WorldChunk> chunks = new HashMap<>();

    public WorldChunk getChunk(long index) {
        return chunks.computeIfAbsent(index, i -> new WorldChunk());
    }

    private WorldChunk chunkAt(int x, int z) {
        return getChunk(ChunkUtil.indexChunkFromBlock(x, z));
    }

    private WorldChunk.Block getBlock(int x, int y, int z) {
        return chunkAt(x, z).getBlock(x, y, z);
    }

    /** Places a block; state is null for a block that holds nothing. */
    public void setBlock(int x, int y, int z, BlockType type, int rotationIndex, BlockState state) {
        if (state != null) {
            state.setBlockType(type);
        }
        chunkAt(x, z).setBlock(x, y, z, new WorldChunk.Block(type, rotationIndex, state, null));
    }

    public BlockState getState(int x, int y, int z, boolean followFiller) {
        WorldChunk.Block block = getBlock(x, y, z);
        return block == null ? null : block.state();
    }

    public BlockType getBlockType(int x, int y, int z) {
        WorldChunk.Block block = getBlock(x, y, z);
        return block == null ? null : block.type();
    }

    public BlockType getBlockType(Vector3i pos) {
        return getBlockType(pos.x, pos.y, pos.z);
    }

    public void setBlockInteractionState(Vector3i pos, BlockType type, String state) {
        WorldChunk.Block block = getBlock(pos.x, pos.y, pos.z);
        chunkAt(pos.x, pos.z).setBlock(pos.x, pos.y, pos.z,
                new WorldChunk.Block(type, block.rotationIndex(), block.state(), state));
    }

    public String getBlockInteractionState(Vector3i pos) {
        return getBlock(pos.x, pos.y, pos.z).interactionState();
    }
}
