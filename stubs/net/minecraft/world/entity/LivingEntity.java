// Stand-in for Minecraft.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float health = 20;

    public LivingEntity(Level level, float width, float height) { super(level, width, height); }

    public float m_21223_() { return health; }
    public boolean m_21224_() { return health <= 0; }
}
