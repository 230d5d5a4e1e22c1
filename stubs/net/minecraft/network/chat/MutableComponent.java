// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    public Style style = Style.f_131099_;
    public final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text) { this.text = text; }

    public MutableComponent m_130940_(ChatFormatting format) { return m_130948_(style.m_131140_(format)); }
    public MutableComponent m_130948_(Style style) { this.style = style; return this; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    @Override
    public String getString() {
        StringBuilder s = new StringBuilder(text);
        siblings.forEach(c -> s.append(c.getString()));
        return s.toString();
    }
}
