// Stand-in for the game server's API.
package com.hypixel.hytale.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Hands each message on to java.util.logging. */
public class HytaleLogger {

    public interface Api {
        void log(String message);
    }

    private final Logger logger;

    public HytaleLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public Api at(Level level) {
        return message -> logger.log(level, message);
    }
}
