/*
 * Declares the mod's item registry and two block items, each wrapping a block from ModBlocks.
 * Registration is deferred: the suppliers run only after register(bus) attaches ITEMS to the event
 * bus, and each calls get() on a block entry, so those blocks must already be registered by then.
 */
package com.melrira.item;

import com.melrira.block.ModBlocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "melrira");

    public static final RegistryObject<Item> KSHM_SPAWNER = ITEMS.register("kshm_spawner", 
        () -> new BlockItem(ModBlocks.KSHM_SPAWNER.get(), new Item.Properties()));
    public static final RegistryObject<Item> KSHM_TELEPORT = ITEMS.register("kshm_teleport", 
        () -> new BlockItem(ModBlocks.KSHM_TELEPORT.get(), new Item.Properties()));

    /**
     * Must be called with the mod event bus during setup; without it neither item is ever created.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
