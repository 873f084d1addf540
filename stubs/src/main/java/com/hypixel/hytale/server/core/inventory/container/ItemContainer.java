// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.inventory.container;

import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;

import java.util.Arrays;

/** A fixed number of slots; an empty slot holds null. A stack goes in or out whole, or not at all. */
public class ItemContainer {

    private final ItemStack[] slots;

    public ItemContainer(short capacity) {
        slots = new ItemStack[capacity];
    }

    public short getCapacity() {
        return (short) slots.length;
    }

    public ItemStack getItemStack(short slot) {
        return slots[slot];
    }

    /** Fills stacks of the same item first, then empty slots. */
    public ItemStackTransaction addItemStack(ItemStack stack) {
        String id = stack.getItem().getId();
        int maxStack = stack.getItem().getMaxStack();
        int room = 0;
        for (int i = 0; i < slots.length; i++) {
            room += slots[i] == null ? maxStack : holds(i, id) ? maxStack - slots[i].getQuantity() : 0;
        }
        if (room < stack.getQuantity()) {
            return new ItemStackTransaction(false, stack);
        }
        int left = stack.getQuantity();
        for (boolean sameItem : new boolean[]{true, false}) {
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (sameItem ? holds(i, id) : slots[i] == null) {
                    int held = sameItem ? slots[i].getQuantity() : 0;
                    int put = Math.min(left, maxStack - held);
                    slots[i] = stack.withQuantity(held + put);
                    left -= put;
                }
            }
        }
        return new ItemStackTransaction(true, stack);
    }

    public ItemStackTransaction removeItemStack(ItemStack stack) {
        String id = stack.getItem().getId();
        int held = 0;
        for (int i = 0; i < slots.length; i++) {
            held += holds(i, id) ? slots[i].getQuantity() : 0;
        }
        if (held < stack.getQuantity()) {
            return new ItemStackTransaction(false, stack);
        }
        int left = stack.getQuantity();
        for (int i = 0; i < slots.length && left > 0; i++) {
            if (holds(i, id)) {
                int take = Math.min(left, slots[i].getQuantity());
                slots[i] = take == slots[i].getQuantity() ? null : slots[i].withQuantity(slots[i].getQuantity() - take);
                left -= take;
            }
        }
        return new ItemStackTransaction(true, stack);
    }

    private boolean holds(int slot, String id) {
        return slots[slot] != null && slots[slot].getItem().getId().equals(id);
    }

    @Override
    public String toString() {
        return Arrays.toString(slots);
    }
}
