/*
 * Container menu that pairs the 27-slot inventory of a KSHMSpawnerBlockEntity with the player's
 * inventory. One constructor builds the menu from a position read off a network buffer; the other
 * takes a position directly. Both end in the same slot setup, so every instance gets the same slot
 * indices. Slots 0–26 are the block's, 27–53 the player's main inventory and 54–62 the hotbar.
 * Quick-move and the validity check both rely on that order and on the stored position.
 */
package com.melrira.menu;

import com.melrira.blockentity.KSHMSpawnerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class KSHMSpawnerMenu extends AbstractContainerMenu {
    public static final int VEHICLE_SLOTS = 27;
    private static final int VEHICLE_ROWS = 3;
    private static final int VEHICLE_COLS = 9;
    public static final int VEHICLE_SLOTS_X = 8;
    public static final int VEHICLE_SLOTS_Y = 178;

    private final BlockPos pos;
    private final Level level;
    private final IItemHandler vehicleInventory;

    public KSHMSpawnerMenu(int id, Inventory playerInventory, FriendlyByteBuf buf) {
        this(id, playerInventory, buf.m_130135_());
    }

    public KSHMSpawnerMenu(int id, Inventory playerInventory, BlockPos pos) {
        super(ModMenus.KSHM_MENU.get(), id);
        this.pos = pos;
        // The level must be set before getBlockEntity runs on the next line, because that lookup
        // reads both level and pos.
        this.level = playerInventory.f_35978_.m_9236_();
        var be = getBlockEntity();
        // Fall back to an empty handler when the block entity is not available
        this.vehicleInventory = be != null ? be.getInventory() : new ItemStackHandler(VEHICLE_SLOTS);

        for (int row = 0; row < VEHICLE_ROWS; ++row) {
            for (int col = 0; col < VEHICLE_COLS; ++col) {
                // For example, row 1, col 2 gives index 11, drawn at x 8 + 36 = 44 and y 178 + 18
                // = 196.
                int index = col + row * VEHICLE_COLS;
                this.m_38897_(new SlotItemHandler(this.vehicleInventory, index,
                    VEHICLE_SLOTS_X + col * 18, VEHICLE_SLOTS_Y + row * 18));
            }
        }

        // With the constants this is 178 + 54 + 14 = 246, and the hotbar below sits at 246 + 54 +
        // 4 = 304.
        int playerInvY = VEHICLE_SLOTS_Y + VEHICLE_ROWS * 18 + 14;
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Player inventory indices start at 9 here because indices 0–8 are the hotbar,
                // which gets its own row below.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, VEHICLE_SLOTS_X + col * 18, playerInvY + row * 18));
            }
        }
        int hotbarY = playerInvY + 3 * 18 + 4;
        for (int col = 0; col < 9; ++col) {
            this.m_38897_(new Slot(playerInventory, col, VEHICLE_SLOTS_X + col * 18, hotbarY));
        }
    }

    public BlockPos getPos() {
        return pos;
    }

    /**
     * Returns null when level is null, when nothing is at the position, or when the block entity
     * there is another type, so callers must check for null.
     */
    public KSHMSpawnerBlockEntity getBlockEntity() {
        if (level != null && level.m_7702_(pos) instanceof KSHMSpawnerBlockEntity be) {
            return be;
        }
        return null;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The player counts as close enough while the value measured to the block's centre, found
        // by adding 0.5 to each coordinate, stays at or below 64.0.
        return player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Returning the empty stack for an empty or missing slot tells the caller that nothing was
        // moved.
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        // The copy keeps the stack as it was before the move, so the caller gets the original
        // contents even though the move shrinks stack itself.
        ItemStack copy = stack.m_41777_();
        // Vehicle slots move to the player inventory, player slots move to the vehicle slots
        if (index < VEHICLE_SLOTS) {
            // The target range runs from index 27 up to the slot count, 63, so it covers both the
            // main inventory and the hotbar.
            if (!this.m_38903_(stack, VEHICLE_SLOTS, this.f_38839_.size(), true)) {
                return ItemStack.f_41583_;
            }
        } else {
            if (!this.m_38903_(stack, 0, VEHICLE_SLOTS, false)) {
                return ItemStack.f_41583_;
            }
        }
        // A fully moved stack leaves the slot holding the empty stack; a partial move leaves the
        // reduced stack in place.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return copy;
    }
}
