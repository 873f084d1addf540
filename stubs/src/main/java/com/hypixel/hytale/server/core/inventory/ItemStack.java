// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.inventory;

import com.hypixel.hytale.server.core.asset.type.item.config.Item;

/** An immutable quantity of one item. */
public class ItemStack {

    private final Item item;
    private final int quantity;

    public ItemStack(Item item, int quantity) {
        this.item = item;
        this.quantity = quantity;
    }

    public Item getItem() {
        return item;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isEmpty() {
        return quantity <= 0;
    }

    public ItemStack withQuantity(int quantity) {
        return new ItemStack(item, quantity);
    }

    @Override
    public String toString() {
        return quantity + "x " + item.getId();
    }
}
