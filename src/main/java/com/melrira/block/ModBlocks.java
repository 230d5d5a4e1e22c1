/*
 * Registers the blocks kshm_spawner and kshm_teleport in the melrira namespace through a
 * DeferredRegister. The suppliers run only after register(bus) attaches it to the mod bus and
 * Forge fires block registration, so calling get() on either RegistryObject before then fails.
 */
package com.melrira.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "melrira");

    public static final RegistryObject<Block> KSHM_SPAWNER = BLOCKS.register("kshm_spawner",
        () -> new KSHMSpawnerBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> KSHM_TELEPORT = BLOCKS.register("kshm_teleport",
        () -> new KSHMTeleportBlock(BlockBehaviour.Properties.m_284310_()));

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
    }
}
