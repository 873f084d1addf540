// Stand-in for the game server's API.
package com.hypixel.hytale.server.core.modules.interaction.interaction.config.client;

import com.hypixel.hytale.codec.builder.BuilderCodec;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.math.vector.Vector3i;
import com.hypixel.hytale.protocol.InteractionType;
import com.hypixel.hytale.server.core.entity.InteractionContext;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.modules.interaction.interaction.CooldownHandler;
import com.hypixel.hytale.server.core.modules.interaction.interaction.config.Interaction;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

/** An interaction that a player runs on a block. */
public abstract class SimpleBlockInteraction extends Interaction {

    public static final BuilderCodec<SimpleBlockInteraction> CODEC = BuilderCodec
            .builder(SimpleBlockInteraction.class, null, null)
            .build();

    protected abstract void interactWithBlock(World world, CommandBuffer<EntityStore> commandBuffer,
                                              InteractionType type, InteractionContext context,
                                              ItemStack itemInHand, Vector3i pos, CooldownHandler cooldownHandler);

    protected abstract void simulateInteractWithBlock(InteractionType type, InteractionContext context,
                                                      ItemStack itemInHand, World world, Vector3i targetBlock);

    /** The server side: the player of context uses the block at pos. */
    public void interact(World world, InteractionType type, InteractionContext context, ItemStack itemInHand, Vector3i pos) {
        interactWithBlock(world, new CommandBuffer<>(), type, context, itemInHand, pos, new CooldownHandler());
    }
}
