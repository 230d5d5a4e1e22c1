/*
 * Declares the kshm_spawner block entity type in a deferred register that register() attaches to
 * the mod event bus, so the type is created during registry events.
 */
package com.melrira.blockentity;

import com.melrira.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "melrira");

    /**
     * Bound only to blocks of ModBlocks.KSHM_SPAWNER; the supplier reads that block, so it must
     * already be registered when this entry is built.
     */
    public static final RegistryObject<BlockEntityType<KSHMSpawnerBlockEntity>> KSHM_SPAWNER =
        BLOCK_ENTITIES.register("kshm_spawner",
            () -> BlockEntityType.Builder.m_155273_(KSHMSpawnerBlockEntity::new, ModBlocks.KSHM_SPAWNER.get()).m_58966_(null));

    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
    }
}
