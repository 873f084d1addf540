// Stand-in for the game server's API.
package com.hypixel.hytale.protocol.packets.interface_;

public enum Page {
    Bench
}
