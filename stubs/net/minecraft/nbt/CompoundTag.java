// Stand-in for Minecraft.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag extends HashMap<String, Object> {
    public void m_128359_(String key, String value) { put(key, value); }
    public String m_128461_(String key) { return get(key) instanceof String s ? s : ""; }
    public void m_128405_(String key, int value) { put(key, value); }
    /**
     * Only a stored Integer is read; Minecraft also converts other stored numbers.
     */
    public int m_128451_(String key) { return get(key) instanceof Integer i ? i : 0; }
    public void m_128379_(String key, boolean value) { put(key, value); }
    public boolean m_128471_(String key) { return get(key) instanceof Boolean b && b; }
    public void m_128362_(String key, UUID value) { put(key, value); }
    public UUID m_128342_(String key) { return (UUID) get(key); }
    public boolean m_128403_(String key) { return get(key) instanceof UUID; }
    public void m_128365_(String key, Object tag) { put(key, tag); }
    public CompoundTag m_128469_(String key) { return get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
}
