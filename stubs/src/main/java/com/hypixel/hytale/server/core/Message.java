// Stand-in for the game server's API.
package com.hypixel.hytale.server.core;

import java.util.LinkedHashMap;
import java.util.Map;

/** A translation key and its params, shown as they are. */
public class Message {

    private final String key;
    private final Map<String, String> params = new LinkedHashMap<>();

    private Message(String key) {
        this.key = key;
    }

    public static Message translation(String key) {
        return new Message(key);
    }

    public Message param(String name, String value) {
        params.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return key + " " + params;
    }
}
