/*
 * Drives the plugin against the stub server. Before each test a new plugin runs setup() alone, and
 * the interaction is created from the static Interaction.CODEC registry, whose map replaces the
 * entry on each repeat. Helpers place blocks in a row at y 64, z 0, each with its own
 * ItemContainer, and have a new player use the block at DUMP_POS. Sorting is checked only after
 * the player's page is closed, because closePage() is what runs the windows' close listeners.
 */
package com.selvelor.dumpchest;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.protocol.packets.interface_.Page;
import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.asset.type.item.config.Item;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.entity.UUIDComponent;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.entity.entities.player.windows.ContainerBlockWindow;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.client.SimpleBlockInteraction;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.meta.state.ItemContainerState;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The plugin as the server joins it: created from a JavaPluginInit, its interaction taken from
 * Interaction.CODEC by the name that setup() registered, and used on the Dump Chest at (0, 64, 0).
 */
class DumpChestPluginTest {

    /**
     * Max stack 64, so the 100 Stone of the sorting test fill two slots of the Dump Chest.
     */
    private static final Item STONE = new Item("Stone", 64);
    private static final BlockType CHEST = new BlockType("Chest", Map.of(), 0);
    private static final BlockType DUMP_CHEST = new BlockType("Dump_Chest", Map.of(), 0);
    private static final Vector3i DUMP_POS = new Vector3i(0, 64, 0);

    /**
     * An instance field, so under JUnit's default per-method lifecycle each test gets an empty
     * world of its own.
     */
    private final World world = new World();
    private SimpleBlockInteraction interaction;

    @BeforeEach
    void setUpPlugin() {
        new DumpChestPlugin(new JavaPluginInit()).setup();
        // If setup() registered nothing under this name, get() returns null and create() throws,
        // failing every test here.
        interaction = (SimpleBlockInteraction) Interaction.CODEC.get("DumpChest_Open_Container").create();
    }

    /**
     * Stacks go in through addItemStack in the given order and its result is ignored, so a stack
     * that does not fit is dropped; 100 Stone then 10 Log in 4 slots give [64x Stone, 36x Stone,
     * 10x Log, null].
     */
    private ItemContainer chest(int x, BlockType type, int capacity, ItemStack... stacks) {
        ItemContainer container = new ItemContainer((short) capacity);
        for (ItemStack stack : stacks) {
            container.addItemStack(stack);
        }
        world.setBlock(x, 64, 0, type, 0, new ItemContainerState(container));
        return container;
    }

    /**
     * Each call makes a new player with a random UUID and no item in hand, so two calls act as two
     * separate viewers.
     */
    private Player useDumpChest() {
        Player player = new Player();
        Ref<EntityStore> ref = new Ref<>(new Store<>(), player, new UUIDComponent(UUID.randomUUID()));
        interaction.interact(world, InteractionType.Use, new InteractionContext(ref), null, DUMP_POS);
        return player;
    }

    @Test
    void setupRegistersTheDumpChestInteraction() {
        assertInstanceOf(DumpChestInteraction.class, interaction);
    }

    @Test
    void usingADumpChestOpensItsContainerPage() {
        ItemContainer dump = chest(0, DUMP_CHEST, 4);
        Player player = useDumpChest();
        assertEquals(Page.Bench, player.getPageManager().getPage());
        // assertSame requires the window to show the very container object the block holds.
        assertSame(dump, ((ContainerBlockWindow) player.getPageManager().getWindows()[0]).getItemContainer());
        assertEquals("OpenWindow", world.getBlockInteractionState(DUMP_POS));
    }

    @Test
    void usingABlockWithoutContainerOpensNothing() {
        world.setBlock(0, 64, 0, CHEST, 0, null);
        Player player = useDumpChest();
        assertNull(player.getPageManager().getPage());
        // Message.toString() is the key, a space and the params, so startsWith checks only the
        // translation key.
        assertTrue(player.getMessages().get(0).toString().startsWith("server.interactions.invalidBlockState"));
    }

    @Test
    void closingSortsOntoMatchingStacksFirstThenIntoEmptySlots() {
        ItemContainer dump = chest(0, DUMP_CHEST, 4, new ItemStack(STONE, 100), new ItemStack(new Item("Log", 64), 10));
        // x -3 lies in chunk -1 (-3 >> 5), unlike the dump in chunk 0, so the 50 Stone expected
        // here show a chest in the next chunk is reached.
        ItemContainer empty = chest(-3, CHEST, 1);
        ItemContainer holding = chest(5, CHEST, 2, new ItemStack(STONE, 50));
        ItemContainer otherDump = chest(2, DUMP_CHEST, 2, new ItemStack(STONE, 10));
        // x 21 is still in chunk 0 (21 >> 5), so the chunk alone is not what keeps this chest
        // unchanged.
        ItemContainer beyondRadius = chest(21, CHEST, 2);

        useDumpChest().getPageManager().closePage();

        // The dump's 100 Stone are expected to end as 50 here and 50 in the one-slot chest; adding
        // 50 to [50x Stone, null] tops slot 0 up by 14 to 64 and puts the other 36 in slot 1.
        assertEquals("[64x Stone, 36x Stone]", holding.toString());
        assertEquals("[50x Stone]", empty.toString());
        assertEquals("[null, null, 10x Log, null]", dump.toString());
        assertEquals("[10x Stone, null]", otherDump.toString());
        assertEquals("[null, null]", beyondRadius.toString());
    }

    @Test
    void blockStaysOpenUntilTheLastViewerCloses() {
        chest(0, DUMP_CHEST, 4);
        Player first = useDumpChest();
        Player second = useDumpChest();
        first.getPageManager().closePage();
        assertEquals("OpenWindow", world.getBlockInteractionState(DUMP_POS));
        second.getPageManager().closePage();
        assertEquals("CloseWindow", world.getBlockInteractionState(DUMP_POS));
    }
}
