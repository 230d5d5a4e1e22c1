// Stand-in for Forge: a fixed number of item slots, saved to a tag.
package net.minecraftforge.items;

import java.util.Arrays;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override public int getSlots() { return stacks.length; }
    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    protected void onContentsChanged(int slot) {}

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    /** Puts what fits into the slot and returns the rest. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack current = stacks[slot];
        int moved = Math.min(stack.getMaxStackSize() - current.getCount(), stack.getCount());
        // Only the item is compared, unlike Forge, which also requires matching tags and checks
        // the slot's limit and validity first.
        if (moved <= 0 || !current.m_41619_() && current.getItem() != stack.getItem()) return stack;
        ItemStack placed = stack.m_41777_(), rest = stack.m_41777_();
        placed.setCount(current.getCount() + moved);
        if (!simulate) setStackInSlot(slot, placed);
        rest.setCount(stack.getCount() - moved);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < stacks.length; i++) tag.m_128365_(String.valueOf(i), stacks[i].m_41777_());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        for (int i = 0; i < stacks.length; i++) stacks[i] = tag.get(String.valueOf(i)) instanceof ItemStack s ? s.m_41777_() : ItemStack.f_41583_;
    }
}
