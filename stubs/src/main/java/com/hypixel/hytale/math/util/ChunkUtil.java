// Stand-in for the game server's API.
package com.hypixel.hytale.math.util;

public final class ChunkUtil {

    /** Chunks are 32 x 32 block columns; the index packs the chunk's x and z. */
    public static long indexChunkFromBlock(int x, int z) {
        return ((long) (x >> 5) << 32) | ((z >> 5) & 0xFFFFFFFFL);
    }
}
