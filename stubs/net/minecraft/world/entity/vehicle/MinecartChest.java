// Stand-in for Minecraft.
package net.minecraft.world.entity.vehicle;

import java.util.Optional;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.items.ItemStackHandler;

public class MinecartChest extends Entity {
    /**
     * A separate handler here; Forge wraps the cart's own container.
     */
    public final ItemStackHandler items = new ItemStackHandler(27);

    public MinecartChest(Level level) { super(level, 0.98f, 0.7f); }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Optional<T> getCapability(Capability<T> capability) {
        return capability == ForgeCapabilities.ITEM_HANDLER ? Optional.of((T) items) : Optional.empty();
    }
}
