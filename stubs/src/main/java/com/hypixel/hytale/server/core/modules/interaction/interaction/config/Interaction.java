// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.modules.interaction.interaction.config;

import com.hypixel.hytale.codec.lookup.CodecRegistry;

public abstract class Interaction {

    /** The interaction types by the name that block assets give as their Type. */
    public static final CodecRegistry<Interaction> CODEC = new CodecRegistry<>();
}
