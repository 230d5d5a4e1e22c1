// Stand-in for Forge: the registries the mod uses, with two vanilla entity types: a vehicle with
// 27 slots and a living one.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.vehicle.MinecartChest;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new ForgeRegistry<>();
    public static final ForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>();

    static {
        ENTITY_TYPES.put(new ResourceLocation("minecraft", "chest_minecart"), new EntityType<>(MinecartChest::new));
        ENTITY_TYPES.put(new ResourceLocation("minecraft", "pig"), new EntityType<>(l -> new LivingEntity(l, 0.9f, 0.9f)));
    }
}
