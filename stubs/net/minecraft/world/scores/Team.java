// Stand-in for Minecraft.
package net.minecraft.world.scores;

public record Team(String name) {
    public String m_5758_() { return name; }
}
