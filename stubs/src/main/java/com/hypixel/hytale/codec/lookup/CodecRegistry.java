// Stand-in for the game server's API.
package com.hypixel.hytale.codec.lookup;

import com.hypixel.hytale.codec.builder.BuilderCodec;

import java.util.HashMap;
import java.util.Map;

/** Codecs of the subtypes of T, by type name. */
public class CodecRegistry<T> {

    private final Map<String, BuilderCodec<? extends T>> codecs = new HashMap<>();

    public void register(String name, Class<? extends T> type, BuilderCodec<? extends T> codec) {
        codecs.put(name, codec);
    }

    public BuilderCodec<? extends T> get(String name) {
        return codecs.get(name);
    }
}
