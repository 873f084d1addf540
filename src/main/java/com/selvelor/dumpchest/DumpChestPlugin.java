/*
 * Registers the dump chest interaction with the server's interaction codec registry under the id
 * "DumpChest_Open_Container" during setup, so that configs can name it. The constructor stores the
 * newest instance in a static field for global access. Start and shutdown only write log lines.
 */
package com.selvelor.dumpchest;

import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;

import java.util.logging.Level;

import javax.annotation.Nonnull;

/**
 * DumpChest Plugin - auto-sorting container.
 * 
 * Place a Dump Chest block, open it and close it to sort items into nearby containers.
 */
public class DumpChestPlugin extends JavaPlugin {
    
    /**
     * Set by the constructor; getInstance returns null before any plugin is built.
     */
    private static DumpChestPlugin instance;

    public DumpChestPlugin(@Nonnull JavaPluginInit init) {
        super(init);
        instance = this;
    }

    public static DumpChestPlugin getInstance() {
        return instance;
    }

    @Override
    protected void setup() {
        getLogger().at(Level.INFO).log("DumpChest plugin setting up...");
        
        // Register Dump Chest interaction via codec registry
        getCodecRegistry(Interaction.CODEC)
            .register("DumpChest_Open_Container", DumpChestInteraction.class, DumpChestInteraction.CODEC);
        // Logged after the register call returns.
        getLogger().at(Level.INFO).log("Registered DumpChest_Open_Container interaction");
        
        getLogger().at(Level.INFO).log("DumpChest plugin setup complete!");
    }

    @Override
    protected void start() {
        getLogger().at(Level.INFO).log("DumpChest plugin started!");
    }

    @Override
    protected void shutdown() {
        getLogger().at(Level.INFO).log("DumpChest plugin shutting down...");
    }
}
