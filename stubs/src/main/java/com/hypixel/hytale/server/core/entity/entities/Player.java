// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.entity.entities;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.protocol.packets.interface_.Page;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.entity.entities.player.windows.Window;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.ArrayList;
import java.util.List;

/** A player: the messages it was sent and the page it has open. */
public class Player {

    private final List<Message> messages = new ArrayList<>();
    private final PageManager pageManager = new PageManager();

    public static Class<Player> getComponentType() {
        return Player.class;
    }

    public void sendMessage(Message message) {
        messages.add(message);
        System.out.println("[Chat] " + message);
    }

    public List<Message> getMessages() {
        return messages;
    }

    public PageManager getPageManager() {
        return pageManager;
    }

    public static class PageManager {

        private Page page;
        private Window[] windows = new Window[0];

        public boolean setPageWithWindows(Ref<EntityStore> ref, Store<EntityStore> store, Page page,
                                          boolean canCloseThroughInteraction, Window[] windows) {
            this.page = page;
            this.windows = windows;
            return true;
        }

        public Page getPage() {
            return page;
        }

        public Window[] getWindows() {
            return windows;
        }

        /** The player closes the page: each of its windows runs its close listeners. */
        public void closePage() {
            Window[] closed = windows;
            page = null;
            windows = new Window[0];
            for (Window window : closed) {
                window.close();
            }
        }
    }
}
