// Stand-in for Forge.
package net.minecraftforge.registries;

import java.util.HashMap;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> extends HashMap<ResourceLocation, V> {
    /**
     * Unknown ids give null here; Forge gives a defaulted registry's default instead.
     */
    public V getValue(ResourceLocation id) { return get(id); }
}
