// Stand-in for Minecraft: measures text and records each string drawn as "text@x,y#colour".
package net.minecraft.client.gui;

import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import org.joml.Matrix4f;

public class Font {
    public final List<String> drawn = new ArrayList<>();

    /**
     * Six per character here, where Minecraft sums each glyph's own width.
     */
    public int m_92895_(String text) { return text.length() * 6; }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
                         MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        drawn.add(text + "@" + Math.round(x) + "," + Math.round(y) + "#" + Integer.toHexString(color));
        return Math.round(x) + m_92895_(text);
    }

    public enum DisplayMode { NORMAL, SEE_THROUGH }
}
