// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    public final Inventory inventory = new Inventory(this);
    public final List<Component> chat = new ArrayList<>();
    public boolean creative;

    public Player(Level level) { super(level, 0.6f, 1.8f); }

    public void m_213846_(Component message) { chat.add(message); }
    public boolean m_7500_() { return creative; }

    /** Uses the block at pos with the main hand. */
    public void use(BlockPos pos) {
        // Calls the block's use directly with a null hit result, skipping Forge's right-click
        // event.
        level.m_8055_(pos).m_60734_().m_6227_(level.m_8055_(pos), level, pos, this, InteractionHand.MAIN_HAND, null);
    }

    /** Uses an entity; false when a listener cancels it. */
    public boolean interact(Entity target) { return !MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, target)); }
}
