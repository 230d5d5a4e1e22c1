// Stand-in for Forge.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

public class EntityMountEvent extends Event {
    private final Entity mounting, mounted;
    private final boolean isMounting;

    public EntityMountEvent(Entity mounting, Entity mounted, boolean isMounting) {
        this.mounting = mounting;
        this.mounted = mounted;
        this.isMounting = isMounting;
    }

    public Entity getEntityMounting() { return mounting; }
    public Entity getEntityBeingMounted() { return mounted; }
    public boolean isMounting() { return isMounting; }
}
