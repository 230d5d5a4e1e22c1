// Stand-in for Minecraft: the menu registry key, here the registry itself.
package net.minecraft.core.registries;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.ForgeRegistry;

public class Registries {
    public static final ForgeRegistry<MenuType<?>> f_256798_ = new ForgeRegistry<>();
}
