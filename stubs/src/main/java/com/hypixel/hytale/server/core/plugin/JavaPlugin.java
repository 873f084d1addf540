// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.codec.lookup.CodecRegistry;
import com.hypixel.hytale.logger.HytaleLogger;

/** A plugin; the server calls setup(), start() and shutdown() in that order. */
public abstract class JavaPlugin {

    private final HytaleLogger logger = new HytaleLogger(getClass().getSimpleName());

    public JavaPlugin(JavaPluginInit init) {
    }

    public HytaleLogger getLogger() {
        return logger;
    }

    public <T> CodecRegistry<T> getCodecRegistry(CodecRegistry<T> codec) {
        return codec;
    }

    protected void setup() {
    }

    protected void start() {
    }

    protected void shutdown() {
    }
}
