// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, boolean underlined, ClickEvent clickEvent) {
    public static final Style f_131099_ = new Style(null, false, null);

    public Style m_131140_(ChatFormatting color) { return new Style(color, underlined, clickEvent); }
    /**
     * A null flag throws here; Minecraft keeps it as unset.
     */
    public Style m_131162_(Boolean underlined) { return new Style(color, underlined, clickEvent); }
    public Style m_131142_(ClickEvent clickEvent) { return new Style(color, underlined, clickEvent); }
}
