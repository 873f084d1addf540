// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.universe.world.meta.state;

import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.entity.entities.player.windows.ContainerBlockWindow;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** A block holding a container, and the windows open on it by player. */
public class ItemContainerState extends BlockState {

    private final ItemContainer itemContainer;
    private final Map<UUID, ContainerBlockWindow> windows = new ConcurrentHashMap<>();

    public ItemContainerState(ItemContainer itemContainer) {
        this.itemContainer = itemContainer;
    }

    public ItemContainer getItemContainer() {
        return itemContainer;
    }

    public boolean isAllowViewing() {
        return true;
    }

    public boolean canOpen(Ref<EntityStore> ref, CommandBuffer<EntityStore> commandBuffer) {
        return true;
    }

    public Map<UUID, ContainerBlockWindow> getWindows() {
        return windows;
    }

    public void onOpen(Ref<EntityStore> ref, World world, Store<EntityStore> store) {
    }
}
