// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.entity.entities.player.windows;

import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;

/** A window on the container of the block at x, y, z. */
public class ContainerBlockWindow extends Window {

    private final ItemContainer itemContainer;

    public ContainerBlockWindow(int x, int y, int z, int rotationIndex, BlockType blockType, ItemContainer itemContainer) {
        this.itemContainer = itemContainer;
    }

    public ItemContainer getItemContainer() {
        return itemContainer;
    }
}
