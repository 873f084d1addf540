// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.plugin;

/** What the server hands a plugin it creates. */
public class JavaPluginInit {
}
