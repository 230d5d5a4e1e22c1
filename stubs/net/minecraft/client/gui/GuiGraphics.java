// Stand-in for Minecraft.
package net.minecraft.client.gui;

import org.joml.Matrix4f;

public class GuiGraphics {
    /**
     * Fills nothing in this stub, unlike Minecraft.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
    public int m_280488_(Font font, String text, int x, int y, int color) { return m_280056_(font, text, x, y, color, true); }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        return font.m_271703_(text, x, y, color, shadow, new Matrix4f(), null, Font.DisplayMode.NORMAL, 0, 0xF000F0);
    }
}
