// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.universe.world;

import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/** Plays no sound: it prints what would be played. */
public final class SoundUtil {

    public static void playSoundEvent3d(Ref<EntityStore> ref, int soundEventIndex, Vector3d position,
                                        CommandBuffer<EntityStore> commandBuffer) {
        System.out.println("[Sound] event " + soundEventIndex + " at " + position);
    }
}
