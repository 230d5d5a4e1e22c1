/*
 * Sets up the mod under the id melrira: the constructor passes the mod event bus to ModBlocks,
 * ModItems, ModBlockEntities and ModMenus so their registers attach to it, then calls
 * ModMessages.register(), which takes no bus.
 */
package com.melrira;

import com.melrira.block.ModBlocks;
import com.melrira.blockentity.ModBlockEntities;
import com.melrira.item.ModItems;
import com.melrira.menu.ModMenus;
import com.melrira.network.ModMessages;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("melrira")
public class MelriraMod {
    public MelriraMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(bus);
        ModItems.register(bus);
        ModBlockEntities.register(bus);
        ModMenus.register(bus);
        ModMessages.register();
    }
}
