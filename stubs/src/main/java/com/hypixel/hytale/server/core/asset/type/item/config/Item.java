// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.asset.type.item.config;

public class Item {

    private final String id;
    private final int maxStack;

    public Item(String id, int maxStack) {
        this.id = id;
        this.maxStack = maxStack;
    }

    public String getId() {
        return id;
    }

    public int getMaxStack() {
        return maxStack;
    }
}
