// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.modules.interaction.interaction;

public class CooldownHandler {
}
