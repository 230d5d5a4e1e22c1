// Stand-in for Forge.
package net.minecraftforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
    private final IItemHandler handler;

    public SlotItemHandler(IItemHandler handler, int slot, int x, int y) {
        super(null, slot, x, y);
        this.handler = handler;
    }

    @Override public ItemStack m_7993_() { return handler.getStackInSlot(slot); }
    /**
     * Needs an ItemStackHandler here; Forge accepts any modifiable handler.
     */
    @Override public void m_5852_(ItemStack stack) { ((ItemStackHandler) handler).setStackInSlot(slot, stack); }
}
