// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.universe.world.storage;

public class EntityStore {
}
