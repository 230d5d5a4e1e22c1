// Stand-in for Minecraft: a screen of widgets that takes clicks, typed characters and keys.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected Font f_96547_;
    public int width, height;
    public final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    /**
     * The title is dropped in this stub, while Minecraft keeps it for the screen.
     */
    protected Screen(Component title) {}

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.f_96547_ = Minecraft.m_91087_().f_91062_;
        children.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {}
    protected <T extends AbstractWidget> T m_142416_(T widget) { children.add(widget); return widget; }
    public AbstractWidget m_7222_() { return focused; }
    public void m_7379_() { Minecraft.m_91087_().setScreen(null); }
    public boolean charTyped(char c) { return focused != null && focused.charTyped(c); }
    public void render(GuiGraphics graphics) { children.forEach(w -> w.render(graphics)); }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Besides Escape, keys only reach the focused widget; Minecraft also moves focus on Tab
        // and the arrow keys.
        if (keyCode != GLFW.GLFW_KEY_ESCAPE) return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
        m_7379_();
        return true;
    }

    /** Focuses the widget under the pointer and clicks it. */
    public void mouseClicked(double x, double y) {
        for (AbstractWidget w : children) {
            if (!w.isMouseOver(x, y)) continue;
            if (focused != null) focused.setFocused(false);
            focused = w;
            w.setFocused(true);
            w.onClick();
            return;
        }
    }

    public void click(AbstractWidget widget) { mouseClicked(widget.x + 1, widget.y + 1); }

    /** Clicks the box, erases it with backspace and types the text, as a user would. */
    public void type(EditBox box, String text) {
        click(box);
        for (int i = box.m_94155_().length(); i > 0; i--) m_7933_(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        text.chars().forEach(c -> charTyped((char) c));
    }
}
