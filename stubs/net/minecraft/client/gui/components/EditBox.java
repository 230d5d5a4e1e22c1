// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public void m_94144_(String value) { this.value = value; }
    public String m_94155_() { return value; }
    public boolean m_94204_() { return m_93696_(); }
    @Override protected String text() { return value; }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_94204_() || keyCode != GLFW.GLFW_KEY_BACKSPACE || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public boolean charTyped(char c) {
        // Takes any character with no default 32-character cap or character filter, unlike
        // Minecraft.
        if (m_94204_()) value += c;
        return m_94204_();
    }
}
