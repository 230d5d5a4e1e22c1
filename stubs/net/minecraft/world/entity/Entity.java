// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.Team;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.entity.EntityMountEvent;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    protected final Level level;
    private final float width, height;
    private double x, y, z;
    private boolean removed;
    public Vec3 delta = new Vec3(0, 0, 0);
    public boolean f_19812_;
    public Team team;

    public Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public UUID m_20148_() { return uuid; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public AABB m_20191_() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, 0, 0); }
    public double m_20275_(double x, double y, double z) { return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z); }
    public void m_20334_(double x, double y, double z) { delta = new Vec3(x, y, z); }
    public boolean m_213877_() { return removed; }
    /**
     * Team comes from this field, where Minecraft looks it up on the scoreboard.
     */
    public Team m_5647_() { return team; }
    public Level m_9236_() { return level; }
    /**
     * Every capability is absent here, where Forge asks the entity's attached providers.
     */
    public <T> Optional<T> getCapability(Capability<T> capability) { return Optional.empty(); }

    /**
     * Rotation arguments are ignored here; Minecraft stores them.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_146870_() {
        removed = true;
        level.entities.remove(this);
    }

    /** Starts riding; false when a listener cancels the mount event. */
    public boolean startRiding(Entity vehicle) { return !MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, true)); }
}
