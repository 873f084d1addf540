// Stand-in for the game server: it does the server's part of one Dump Chest sort, and no more.
package com.hypixel.hytale.server.core.plugin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.asset.type.item.config.Item;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.entity.UUIDComponent;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.inventory.container.ItemContainer;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.client.SimpleBlockInteraction;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.meta.state.ItemContainerState;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Loads the plugin from its manifest, places a Dump Chest from its asset, and has a player use it. */
public class ExampleServer {

    private static final String ASSET = "Server/Item/Items/Dump_Chest.json";
    private static final World WORLD = new World();
    private static final Map<String, ItemContainer> CONTAINERS = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = (JavaPlugin) Class.forName(read("manifest.json").get("Main").getAsString())
                .getConstructor(JavaPluginInit.class).newInstance(new JavaPluginInit());
        plugin.setup();
        plugin.start();

        JsonObject block = read(ASSET).getAsJsonObject("BlockType");
        String id = ASSET.substring(ASSET.lastIndexOf('/') + 1, ASSET.lastIndexOf('.'));
        String type = block.getAsJsonObject("Interactions").getAsJsonObject("Use").get("Type").getAsString();
        SimpleBlockInteraction use = (SimpleBlockInteraction) Interaction.CODEC.get(type).create();
        Map<String, BlockType> states = new HashMap<>();
        for (String state : block.getAsJsonObject("States").keySet()) {
            states.put(state, new BlockType(id, Map.of(), 0));
        }
        BlockType dumpChest = new BlockType(id, states, 0);
        BlockType chest = new BlockType("Chest", Map.of(), 0);
        Item stone = new Item("Stone", 64);
        Item log = new Item("Log", 64);

        int capacity = block.getAsJsonObject("State").get("Capacity").getAsInt();
        place(0, dumpChest, capacity, new ItemStack(stone, 80), new ItemStack(log, 30),
                new ItemStack(new Item("Ore", 64), 5), new ItemStack(new Item("Sand", 64), 20));
        place(3, chest, 2, new ItemStack(stone, 40));
        place(-5, chest, 2);
        place(2, dumpChest, 2, new ItemStack(log, 3));
        place(30, chest, 2);

        Player player = new Player();
        Ref<EntityStore> ref = new Ref<>(new Store<>(), player, new UUIDComponent(UUID.randomUUID()));
        Vector3i pos = new Vector3i(0, 64, 0);
        use.interact(WORLD, InteractionType.Use, new InteractionContext(ref), null, pos);
        System.out.println("Dump Chest block state: " + WORLD.getBlockInteractionState(pos));
        player.getPageManager().closePage();
        System.out.println("Dump Chest block state: " + WORLD.getBlockInteractionState(pos));
        CONTAINERS.forEach((name, container) -> System.out.println(name + ": " + container));
        plugin.shutdown();
    }

    private static void place(int x, BlockType type, int capacity, ItemStack... stacks) {
        ItemContainer container = new ItemContainer((short) capacity);
        for (ItemStack stack : stacks) {
            container.addItemStack(stack);
        }
        WORLD.setBlock(x, 64, 0, type, 0, new ItemContainerState(container));
        CONTAINERS.put(type.getId() + " at (" + x + ", 64, 0)", container);
    }

    private static JsonObject read(String resource) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(
                ExampleServer.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
