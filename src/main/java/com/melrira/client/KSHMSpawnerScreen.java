/*
 * Container screen for configuring a spawner block. m_7856_ builds three edit boxes (team, entity
 * id, cooldown), prefilled from the menu's block entity, plus a save button. save() reads the
 * boxes back into a SaveKSHMSettingsPacket that is sent to the server with the block's position.
 * The background draws a dark panel and an empty 3×9 grid framing the menu's vehicle slots. Key
 * presses go to a focused box instead of the container's own handling.
 */
package com.melrira.client;

import com.melrira.menu.KSHMSpawnerMenu;
import com.melrira.network.ModMessages;
import com.melrira.network.SaveKSHMSettingsPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import org.lwjgl.glfw.GLFW;

public class KSHMSpawnerScreen extends AbstractContainerScreen<KSHMSpawnerMenu> {

    /**
     * These boxes are created anew each time m_7856_ runs and are read back by save().
     */
    private EditBox teamBox;
    private EditBox entityBox;
    private EditBox cooldownBox;

    /**
     * Sets the panel to 300 by 340, and sets f_97731_ to 340 - 94 = 246. m_7286_ fills exactly
     * this 300 by 340 extent.
     */
    public KSHMSpawnerScreen(KSHMSpawnerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 300;
        this.f_97727_ = 340;
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Widgets use absolute screen coordinates, so the panel's left and top are added here,
        // while m_280003_ draws labels relative to the panel. Each box sits 10 pixels below its
        // label: the label is at 25 and the box at 35.
        int x = this.f_97735_;
        int y = this.f_97736_;

        this.teamBox = new EditBox(this.f_96547_, x + 20, y + 35, 260, 20, Component.m_237113_("Team"));
        // Without a block entity the team and entity boxes start empty and the cooldown shows 300,
        // the same fallback that save() uses when parsing fails.
        this.teamBox.m_94144_(this.f_97732_.getBlockEntity() != null ? this.f_97732_.getBlockEntity().getTeam() : "");
        this.m_142416_(this.teamBox);

        this.entityBox = new EditBox(this.f_96547_, x + 20, y + 70, 260, 20, Component.m_237113_("Entity ID"));
        this.entityBox.m_94144_(this.f_97732_.getBlockEntity() != null ? this.f_97732_.getBlockEntity().getEntityId() : "");
        this.m_142416_(this.entityBox);

        this.cooldownBox = new EditBox(this.f_96547_, x + 20, y + 105, 260, 20, Component.m_237113_("Cooldown"));
        this.cooldownBox.m_94144_(this.f_97732_.getBlockEntity() != null
                ? String.valueOf(this.f_97732_.getBlockEntity().getCooldown())
                : "300");
        this.m_142416_(this.cooldownBox);

        // The button starts at 80 and is 140 wide, which leaves 80 on each side of the 300-wide
        // panel. Pressing it sends the settings without closing the screen.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Сохранить"), button -> save())
                .m_252987_(x + 80, y + 140, 140, 20)
                .m_253136_());
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While an edit box is focused, Escape closes the screen via m_7379_. Every other key goes
        // only to the box, and the result is true if the box handled the key, otherwise its
        // m_94204_ result; the superclass is not reached.
        if (this.m_7222_() instanceof EditBox editBox && editBox.m_93696_()) {
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                this.m_7379_();
                return true;
            }
            return editBox.m_7933_(keyCode, scanCode, modifiers) || editBox.m_94204_();
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void save() {
        // Falls back to 300 when the text is not a plain integer. "abc", "" and " 60" with a
        // leading space all throw and keep 300, while "-5" parses and is sent as it is.
        int cd = 300;
        try {
            cd = Integer.parseInt(this.cooldownBox.m_94155_());
        } catch (Exception ignored) {}

        // Nothing is sent when the menu has no block entity, and the typed values are then
        // dropped.
        if (this.f_97732_.getBlockEntity() != null) {
            ModMessages.CHANNEL.sendToServer(new SaveKSHMSettingsPacket(
                    this.f_97732_.getBlockEntity().m_58899_(),
                    this.teamBox.m_94155_(),
                    this.entityBox.m_94155_(),
                    cd
            ));
        }
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int left = this.f_97735_;
        int top = this.f_97736_;
        // Fills the whole 300 by 340 panel with a dark colour whose alpha is 0xC0, so it is partly
        // see-through.
        guiGraphics.m_280509_(left, top, left + this.f_97726_, top + this.f_97727_, 0xC0101010);

        // The frame starts one pixel up and left of the first slot and spans 162 + 2 by 54 + 2.
        // That is 9 by 3 cells of 18 pixels plus a 1-pixel border on each side.
        int slotsX = left + KSHMSpawnerMenu.VEHICLE_SLOTS_X - 1;
        int slotsY = top + KSHMSpawnerMenu.VEHICLE_SLOTS_Y - 1;
        guiGraphics.m_280509_(slotsX, slotsY, slotsX + 162 + 2, slotsY + 54 + 2, 0xFF8B8B8B);

        for(int row = 0; row < 3; ++row) {
            for(int col = 0; col < 9; ++col) {
                // Each cell is an 18-pixel square inside the 1-pixel border. For example, col 8,
                // row 2 starts at slotsX + 145, slotsY + 37.
                int x = slotsX + 1 + col * 18;
                int y = slotsY + 1 + row * 18;
                guiGraphics.m_280509_(x, y, x + 18, y + 18, 0xFF373737);
            }
        }
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Coordinates here are relative to the panel's top-left corner, unlike the widgets placed
        // in m_7856_.
        guiGraphics.m_280488_(this.f_96547_, "Настройка КШМ", 20, 10, 0xFFFFFF);
        guiGraphics.m_280488_(this.f_96547_, "Команда", 20, 25, 0xFFFFFF);
        guiGraphics.m_280488_(this.f_96547_, "Entity ID", 20, 60, 0xFFFFFF);
        guiGraphics.m_280488_(this.f_96547_, "КД", 20, 95, 0xFFFFFF);
        // This sits 10 above the slot grid top.
        guiGraphics.m_280488_(this.f_96547_, "Инвентарь техники",
                KSHMSpawnerMenu.VEHICLE_SLOTS_X, KSHMSpawnerMenu.VEHICLE_SLOTS_Y - 10, 0xFFFFFF);
    }
}
