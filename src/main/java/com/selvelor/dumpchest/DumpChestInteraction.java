/*
 * Opens a container block's window for a player and, when that window closes, moves the block's
 * items into other item containers in a cube around it. interactWithBlock checks the player and
 * the container state, then stores one window per player UUID in the container's window map, which
 * every viewer of that block shares. It opens a page showing the window and registers a close
 * callback. The callback removes the window, calls sortDumpChest, then updates the block state and
 * plays a sound. sortDumpChest gathers nearby containers, tops up matching stacks first and then
 * fills empty slots.
 */
package com.selvelor.dumpchest;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.protocol.packets.interface_.Page;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.entity.UUIDComponent;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.entity.entities.player.windows.ContainerBlockWindow;
import com.hypixel.hytale.server.core.entity.entities.player.windows.Window;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.inventory.transaction.ItemStackTransaction;
import com.hypixel.hytale.server.core.modules.interaction.interaction.CooldownHandler;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.client.SimpleBlockInteraction;
import com.hypixel.hytale.server.core.universe.world.SoundUtil;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.chunk.WorldChunk;
import com.hypixel.hytale.server.core.universe.world.meta.BlockState;
import com.hypixel.hytale.server.core.universe.world.meta.state.ItemContainerState;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Dump Chest interaction that opens the container physically AND triggers sorting when closed.
 * 
 * This interaction:
 * 1. Opens the container window so the player can see/access it
 * 2. Adds a close event listener that sorts items when the window is closed
 */
public class DumpChestInteraction extends SimpleBlockInteraction {

    /**
     * Builds instances with no settings of their own beyond those read by
     * SimpleBlockInteraction.CODEC.
     */
    public static final BuilderCodec<DumpChestInteraction> CODEC = BuilderCodec
            .builder(DumpChestInteraction.class, DumpChestInteraction::new, SimpleBlockInteraction.CODEC)
            .build();

    /**
     * Half-width of the scanned cube: offsets run from -20 to 20 on each axis, so one sort checks
     * 41 × 41 × 41 − 1 = 68,920 block positions.
     */
    private static final int SEARCH_RADIUS = 20;

    @Override
    protected void interactWithBlock(@Nonnull World world, @Nonnull CommandBuffer<EntityStore> commandBuffer,
                                      @Nonnull InteractionType type, @Nonnull InteractionContext context,
                                      @Nullable ItemStack itemInHand, @Nonnull Vector3i pos,
                                      @Nonnull CooldownHandler cooldownHandler) {
        // The same ref is later captured by the close callback to play the closing sound for this
        // entity.
        Ref<EntityStore> ref = context.getEntity();
        Store<EntityStore> store = ref.getStore();
        Player playerComponent = commandBuffer.getComponent(ref, Player.getComponentType());

        // Entities without a Player component get no window and no message.
        if (playerComponent == null) {
            return;
        }

        BlockState block = world.getState(pos.x, pos.y, pos.z, true);
        // Anything other than an item container gets a translated error naming this class and the
        // state's class, or "null" when there is no state.
        if (!(block instanceof ItemContainerState itemContainerState)) {
            playerComponent.sendMessage(
                    Message.translation("server.interactions.invalidBlockState")
                            .param("interaction", this.getClass().getSimpleName())
                            .param("blockState", block != null ? block.getClass().getSimpleName() : "null"));
            return;
        }

        // Read before any state change; used for the window, the open sound and the sound position
        // on close.
        BlockType oldBlockType = world.getBlockType(pos.x, pos.y, pos.z);
        boolean allowViewing = itemContainerState.isAllowViewing();

        // Either failing check ends the call silently, so onOpen at the end is not reached either.
        if (!allowViewing || !itemContainerState.canOpen(ref, commandBuffer)) {
            return;
        }

        // Get the player's UUID for tracking windows
        UUIDComponent uuidComponent = commandBuffer.getComponent(ref, UUIDComponent.getComponentType());
        // The assert only runs when assertions are enabled; otherwise a missing component fails at
        // getUuid with a NullPointerException.
        assert uuidComponent != null;
        UUID uuidOfPlayer = uuidComponent.getUuid();

        // Create the container window for the GUI
        WorldChunk worldChunkComponent = world
                .getChunk(ChunkUtil.indexChunkFromBlock(pos.x, pos.z));
        // The rotation comes from the chunk that holds pos, found from its x and z alone.
        ContainerBlockWindow window = new ContainerBlockWindow(pos.x, pos.y, pos.z,
                worldChunkComponent.getRotationIndex(pos.x, pos.y, pos.z),
                oldBlockType, itemContainerState.getItemContainer());
        // Shared by every player viewing this block, so its size tells how many windows are open
        // on it.
        Map<UUID, ContainerBlockWindow> windows = itemContainerState.getWindows();

        // putIfAbsent returns null only when this player had no window here; a second interaction
        // while one is open skips the whole opening path but still reaches onOpen.
        if (windows.putIfAbsent(uuidOfPlayer, window) == null) {
            // Open the container GUI directly
            if (playerComponent.getPageManager().setPageWithWindows(ref, store, Page.Bench, true, new Window[]{window})) {
                // Register close event to sort items
                window.registerCloseEvent(event -> {
                    // Runs when this window closes, not at open time; the removal comes first so
                    // the emptiness check below counts only the other viewers, and sorting runs on
                    // every close, even while others still have the chest open.
                    System.out.println("[DumpChest] Window closed! Starting sort...");
                    // The two-argument remove only drops the entry if it still maps to this window
                    // object, so a newer window for the same player stays registered.
                    windows.remove(uuidOfPlayer, window);

                    // Sort items when this specific window closes
                    sortDumpChest(world, pos, itemContainerState);

                    // Update block state and play sound
                    BlockType currentBlockType = world.getBlockType(pos);
                    // For example, with two viewers the first close leaves one entry, so the block
                    // keeps its open state until the second close.
                    if (windows.isEmpty()) {
                        world.setBlockInteractionState(pos, currentBlockType, "CloseWindow");
                    }

                    // Looks up the sound on the block's current type, not the one read at open
                    // time; a missing CloseWindow variant or a sound index of 0 ends the callback
                    // with no sound.
                    BlockType stateData = currentBlockType.getBlockForState("CloseWindow");
                    if (stateData == null) {
                        return;
                    }

                    int sound = stateData.getInteractionSoundEventIndex();
                    if (sound == 0) {
                        return;
                    }

                    // The rotation is read again from the chunk captured at open time, but the
                    // centre offset still comes from oldBlockType.
                    int rotationIndex = worldChunkComponent.getRotationIndex(pos.x, pos.y, pos.z);
                    Vector3d sfxPosition = new Vector3d();
                    oldBlockType.getBlockCenter(rotationIndex, sfxPosition);
                    // getBlockCenter fills a position relative to the block, and adding pos turns
                    // it into world coordinates.
                    sfxPosition.add(pos);

                    // Uses the command buffer and entity ref captured from the opening
                    // interaction.
                    SoundUtil.playSoundEvent3d(ref, sound, sfxPosition, commandBuffer);
                });

                // Play open sound and set block state
                if (windows.size() == 1) {
                    // A size of 1 means this is the only open window, so only the first viewer
                    // switches the block to its open state.
                    world.setBlockInteractionState(pos, oldBlockType, "OpenWindow");
                }

                // Same lookup as on close: no OpenWindow variant or a sound index of 0 means no
                // sound, while the rest of the opening still goes ahead.
                BlockType stateData = oldBlockType.getBlockForState("OpenWindow");
                if (stateData != null) {
                    int sound = stateData.getInteractionSoundEventIndex();
                    if (sound != 0) {
                        int rotationIndex = worldChunkComponent.getRotationIndex(pos.x, pos.y, pos.z);
                        Vector3d sfxPosition = new Vector3d();
                        oldBlockType.getBlockCenter(rotationIndex, sfxPosition);
                        sfxPosition.add(pos);
                        SoundUtil.playSoundEvent3d(ref, sound, sfxPosition, commandBuffer);
                    }
                }

                System.out.println("[DumpChest] Dump Chest opened at " + pos);
            } else {
                // The page did not open, so the reservation is undone; onOpen below still runs.
                windows.remove(uuidOfPlayer, window);
            }
        }

        // Runs whenever the checks above passed, whether a new window opened, the page failed or
        // the player already had a window.
        itemContainerState.onOpen(ref, world, store);
    }

    /**
     * Sort items from the Dump Chest into nearby containers, first onto matching stacks,
     * then into empty slots.
     */
    private void sortDumpChest(World world, Vector3i dumpChestPos, ItemContainerState dumpChestState) {
        // Items are removed from this container by stack, not by slot, during both passes.
        ItemContainer dumpContainer = dumpChestState.getItemContainer();

        // Collect all containers with position info
        List<ItemContainer> nearbyContainers = new ArrayList<>();
        // Kept in step with nearbyContainers, so index i holds the first position where container
        // i was found; it is read only for log lines.
        List<Vector3i> containerPositions = new ArrayList<>();

        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -SEARCH_RADIUS; y <= SEARCH_RADIUS; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    // Skips the centre so the dump chest does not count as its own target.
                    if (x == 0 && y == 0 && z == 0) continue;

                    int blockX = dumpChestPos.x + x;
                    int blockY = dumpChestPos.y + y;
                    int blockZ = dumpChestPos.z + z;

                    BlockState state = world.getState(blockX, blockY, blockZ, true);
                    if (state instanceof ItemContainerState containerState) {
                        ItemContainer container = containerState.getItemContainer();
                        // Skip Dump Chests
                        String blockTypeName = containerState.getBlockType() != null 
                            ? containerState.getBlockType().getId() : "unknown";
                        // Any container whose block type id contains "Dump_Chest" is left out, so
                        // dump chests never receive items; a missing block type becomes "unknown"
                        // and is kept.
                        if (blockTypeName.contains("Dump_Chest")) {
                            System.out.println("[DumpChest] Skipping Dump Chest at (" + blockX + ", " + blockY + ", " + blockZ + ")");
                            continue;
                        }
                        // Drops a container already listed, judged by equals, for example one
                        // reached from a second block position, so it is filled only once.
                        if (!nearbyContainers.contains(container)) {
                            nearbyContainers.add(container);
                            containerPositions.add(new Vector3i(blockX, blockY, blockZ));
                            System.out.println("[DumpChest] Found container: " + blockTypeName + " at (" + blockX + ", " + blockY + ", " + blockZ + ") capacity=" + container.getCapacity());
                        }
                    }
                }
            }
        }

        System.out.println("[DumpChest] Found " + nearbyContainers.size() + " nearby containers");

        // Debug: Log what's in each chest BEFORE stacking
        for (int i = 0; i < nearbyContainers.size(); i++) {
            ItemContainer c = nearbyContainers.get(i);
            Vector3i pos = containerPositions.get(i);
            // Slot counts here are only logged and change nothing.
            int usedSlots = 0;
            int emptySlots = 0;
            for (short s = 0; s < c.getCapacity(); s++) {
                ItemStack stack = c.getItemStack(s);
                if (stack != null && !stack.isEmpty()) {
                    usedSlots++;
                } else {
                    emptySlots++;
                }
            }
            System.out.println("[DumpChest] Container at (" + pos.x + "," + pos.y + "," + pos.z + "): " + usedSlots + " used slots, " + emptySlots + " empty slots");
        }

        // With no targets nothing moves; the counts above were still logged.
        if (nearbyContainers.isEmpty()) {
            return;
        }

        int totalDeposited = 0;

        // PASS 1: For each stack in the Dump Chest, look for existing stacks with the same item ID
        for (short slot = 0; slot < dumpContainer.getCapacity(); slot++) {
            // Containers are tried in scan order: x offset ascending, then y, then z, so the
            // lowest-x side of the cube is filled first.
            ItemStack stack = dumpContainer.getItemStack(slot);
            if (stack == null || stack.isEmpty()) {
                continue;
            }

            String itemId = stack.getItem().getId();
            // A local count of what this slot still holds, lowered by each successful move so the
            // loops stop once the slot is empty.
            int remainingQuantity = stack.getQuantity();

            for (int chestIdx = 0; chestIdx < nearbyContainers.size() && remainingQuantity > 0; chestIdx++) {
                ItemContainer chest = nearbyContainers.get(chestIdx);

                // Check if this chest has the item
                boolean hasMatch = false;
                // A first scan only checks whether the chest already holds this item id; chests
                // without it are skipped in this pass.
                for (short j = 0; j < chest.getCapacity(); j++) {
                    ItemStack chestStack = chest.getItemStack(j);
                    if (chestStack != null && !chestStack.isEmpty() && chestStack.getItem().getId().equals(itemId)) {
                        hasMatch = true;
                        break;
                    }
                }

                if (!hasMatch) continue;

                // Deposit into existing stacks with the same item
                for (short j = 0; j < chest.getCapacity() && remainingQuantity > 0; j++) {
                    ItemStack chestStack = chest.getItemStack(j);
                    if (chestStack != null && !chestStack.isEmpty() && chestStack.getItem().getId().equals(itemId)) {
                        // For example, a max stack of 64 and a chest stack of 50 leave 14; with 30
                        // remaining, toDeposit is min(30, 14) = 14.
                        int spaceAvailable = chestStack.getItem().getMaxStack() - chestStack.getQuantity();
                        if (spaceAvailable > 0) {
                            int toDeposit = Math.min(remainingQuantity, spaceAvailable);
                            // Read again because earlier moves shrink the slot; an empty slot ends
                            // the search in this chest.
                            ItemStack currentStack = dumpContainer.getItemStack(slot);
                            if (currentStack == null || currentStack.isEmpty()) break;

                            ItemStack depositStack = currentStack.withQuantity(toDeposit);
                            // addItemStack below is not given slot j, so where the chest places
                            // the items is left to the container.
                            ItemStackTransaction removeTransaction = dumpContainer.removeItemStack(depositStack);

                            // Only a successful removal with a query moves anything; otherwise
                            // slot j is passed over.
                            if (removeTransaction.succeeded() && removeTransaction.getQuery() != null) {
                                ItemStackTransaction addTransaction = chest.addItemStack(removeTransaction.getQuery());

                                // When the chest rejects the items, the removed query is added
                                // back to the dump container.
                                if (addTransaction.succeeded()) {
                                    // The amount counted is the removed query's quantity, not
                                    // toDeposit.
                                    int depositedQty = removeTransaction.getQuery().getQuantity();
                                    remainingQuantity -= depositedQty;
                                    totalDeposited += depositedQty;
                                    Vector3i chestPos = containerPositions.get(chestIdx);
                                    System.out.println("[DumpChest] Stacked " + depositedQty + "x " + itemId + 
                                        " at (" + chestPos.x + ", " + chestPos.y + ", " + chestPos.z + ")");
                                } else {
                                    // Return to source if add failed
                                    dumpContainer.addItemStack(removeTransaction.getQuery());
                                }
                            }
                        }
                    }
                }
            }
        }

        // PASS 2: Deposit whatever is left into any empty slots
        for (short slot = 0; slot < dumpContainer.getCapacity(); slot++) {
            // Runs on whatever pass 1 left, including items with no match in any chest.
            ItemStack stack = dumpContainer.getItemStack(slot);
            if (stack == null || stack.isEmpty()) {
                continue;
            }

            String itemId = stack.getItem().getId();
            int remainingQuantity = stack.getQuantity();

            for (int chestIdx = 0; chestIdx < nearbyContainers.size() && remainingQuantity > 0; chestIdx++) {
                ItemContainer chest = nearbyContainers.get(chestIdx);

                for (short j = 0; j < chest.getCapacity() && remainingQuantity > 0; j++) {
                    ItemStack chestStack = chest.getItemStack(j);
                    // Each empty slot found triggers a move of at most one full stack.
                    if (chestStack == null || chestStack.isEmpty()) {
                        // Found empty slot - deposit here
                        ItemStack currentStack = dumpContainer.getItemStack(slot);
                        // An emptied dump slot ends the scan of this chest; later chests then stop
                        // at this same check.
                        if (currentStack == null || currentStack.isEmpty()) break;

                        // For example, 100 items with a max stack of 64 move as 64 into the first
                        // empty slot, then 36 into the next.
                        int toDeposit = Math.min(remainingQuantity, currentStack.getItem().getMaxStack());
                        ItemStack depositStack = currentStack.withQuantity(toDeposit);
                        ItemStackTransaction removeTransaction = dumpContainer.removeItemStack(depositStack);

                        if (removeTransaction.succeeded() && removeTransaction.getQuery() != null) {
                            ItemStackTransaction addTransaction = chest.addItemStack(removeTransaction.getQuery());

                            if (addTransaction.succeeded()) {
                                int depositedQty = removeTransaction.getQuery().getQuantity();
                                remainingQuantity -= depositedQty;
                                totalDeposited += depositedQty;
                                Vector3i chestPos = containerPositions.get(chestIdx);
                                System.out.println("[DumpChest] Deposited " + depositedQty + "x " + itemId + 
                                    " (new slot) at (" + chestPos.x + ", " + chestPos.y + ", " + chestPos.z + ")");
                            } else {
                                // A failed add puts the removed items back in the dump container.
                                dumpContainer.addItemStack(removeTransaction.getQuery());
                            }
                        }
                    }
                }
            }
        }

        // Sums the units moved in both passes.
        System.out.println("[DumpChest] Sort complete! Deposited " + totalDeposited + " items total.");
    }

    /**
     * Empty on purpose: all opening and sorting work is done in interactWithBlock.
     */
    @Override
    protected void simulateInteractWithBlock(@Nonnull InteractionType type, @Nonnull InteractionContext context,
                                              @Nullable ItemStack itemInHand, @Nonnull World world,
                                              @Nonnull Vector3i targetBlock) {
        // Nothing to simulate client-side
    }
}
