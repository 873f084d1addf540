// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.entity;

import java.util.UUID;

public class UUIDComponent {

    private final UUID uuid;

    public UUIDComponent(UUID uuid) {
        this.uuid = uuid;
    }

    public static Class<UUIDComponent> getComponentType() {
        return UUIDComponent.class;
    }

    public UUID getUuid() {
        return uuid;
    }
}
