// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public final int x, y, width, height;
    protected final Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public boolean m_93696_() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }
    /**
     * Ignores whether the widget is active or visible, which Minecraft's check also requires.
     */
    public boolean isMouseOver(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }
    public void onClick() {}
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }
    public boolean charTyped(char c) { return false; }
    protected String text() { return message.getString(); }
    public void render(GuiGraphics graphics) { graphics.m_280488_(Minecraft.m_91087_().f_91062_, text(), x + 4, y + 6, 0xFFFFFF); }
}
