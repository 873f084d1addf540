// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.entity.entities.player.windows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class Window {

    private final List<Consumer<Window>> closeListeners = new ArrayList<>();

    public void registerCloseEvent(Consumer<Window> listener) {
        closeListeners.add(listener);
    }

    /** Runs each close listener once. */
    public void close() {
        List<Consumer<Window>> listeners = new ArrayList<>(closeListeners);
        closeListeners.clear();
        listeners.forEach(listener -> listener.accept(this));
    }
}
