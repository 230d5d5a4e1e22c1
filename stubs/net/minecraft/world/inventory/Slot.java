// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Inventory inventory;
    protected final int slot;

    public Slot(Inventory inventory, int slot, int x, int y) {
        this.inventory = inventory;
        this.slot = slot;
    }

    public ItemStack m_7993_() { return inventory.items.get(slot); }
    public void m_5852_(ItemStack stack) { inventory.items.set(slot, stack); }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    /**
     * Empty here; Minecraft marks the container changed.
     */
    public void m_6654_() {}
}
