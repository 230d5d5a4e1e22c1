// Stand-in for Minecraft: a menu's slots and the stack move that shift-click uses.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final MenuType<?> type;

    protected AbstractContainerMenu(MenuType<?> type, int id) { this.type = type; }

    protected Slot m_38897_(Slot slot) { f_38839_.add(slot); return slot; }
    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);

    /** Merges into stacks of the same item first, then into empty slots; true if anything moved. */
    protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < to - from && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? to - 1 - k : from + k);
                ItemStack target = slot.m_7993_();
                // Only the item is compared, unlike Minecraft, which also requires matching tags,
                // and for an empty slot also requires that the slot accepts the stack.
                boolean fits = pass == 0 ? target.getItem() == stack.getItem() : target.m_41619_();
                int n = Math.min(stack.getMaxStackSize() - target.getCount(), stack.getCount());
                if (!fits || n <= 0) continue;
                ItemStack placed = stack.m_41777_();
                placed.setCount(target.getCount() + n);
                stack.setCount(stack.getCount() - n);
                slot.m_5852_(placed);
                slot.m_6654_();
                moved = true;
            }
        }
        return moved;
    }
}
