// Stand-in for the game server's API.
package com.hypixel.hytale.protocol;

public enum InteractionType {
    Use
}
