/*
 * Registers the single menu type, which the spawner menu uses, under the mod's id.
 * IForgeMenuType.create is given the constructor that reads from a buffer, so whatever opens this
 * menu must write the block position into that buffer for the client to rebuild it. register(bus)
 * must be called with the mod event bus.
 */
package com.melrira.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.f_256798_, "melrira");

    public static final RegistryObject<MenuType<KSHMSpawnerMenu>> KSHM_MENU = MENUS.register("kshm_menu",
        () -> IForgeMenuType.create(KSHMSpawnerMenu::new));

    public static void register(IEventBus bus) {
        MENUS.register(bus);
    }
}
