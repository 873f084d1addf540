// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.asset.type.blocktype.config;

import com.hypixel.hytale.math.vector.Vector3d;

import java.util.Map;

/** A block type, its interaction sound (0 = none) and the block types of its named states. */
public class BlockType {

    private final String id;
    private final Map<String, BlockType> states;
    private final int interactionSoundEventIndex;

    public BlockType(String id, Map<String, BlockType> states, int interactionSoundEventIndex) {
        this.id = id;
        this.states = states;
        this.interactionSoundEventIndex = interactionSoundEventIndex;
    }

    public String getId() {
        return id;
    }

    public BlockType getBlockForState(String name) {
        return states.get(name);
    }

    public int getInteractionSoundEventIndex() {
        return interactionSoundEventIndex;
    }

    /** Every block here is one whole cube, so its centre is the same for each rotation. */
    public void getBlockCenter(int rotationIndex, Vector3d out) {
        out.x = 0.5;
        out.y = 0.5;
        out.z = 0.5;
    }
}
