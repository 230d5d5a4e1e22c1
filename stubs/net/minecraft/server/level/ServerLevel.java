// Stand-in for Minecraft: the server's one level, mirrored to the client level, with ticks,
// log-in, commands and a save and load of its block entities.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    public final Commands commands = new Commands();
    public Level client;

    public ServerLevel() { super(false); }

    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }
    public CommandSourceStack console() { return new CommandSourceStack(this, 4, null); }

    @Override
    public void setBlock(BlockPos pos, BlockState state) {
        super.setBlock(pos, state);
        if (client == null) return;
        client.setBlock(pos, state);
        if (m_7702_(pos) != null) client.m_7702_(pos).m_142466_(m_7702_(pos).m_5995_());
    }

    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Loads the update packet's tag into the client's block entity at once instead of sending
        // it over a connection.
        if (client != null && client.m_7702_(pos) != null) client.m_7702_(pos).m_142466_(m_7702_(pos).m_58483_().tag());
    }

    /**
     * A tick here is only the start and end phases of the server tick event; no entity, block or
     * world update runs.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void login(ServerPlayer player) {
        m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Saves every block entity, unloads them, and loads them back from what was saved. */
    public void saveAndLoad() {
        Map<BlockPos, CompoundTag> saved = new LinkedHashMap<>();
        blockEntities.forEach((pos, be) -> saved.put(pos, be.m_187482_()));
        new ArrayList<>(blockEntities.values()).forEach(BlockEntity::m_7651_);
        blockEntities.clear();
        saved.forEach((pos, tag) -> {
            BlockEntity be = ((EntityBlock) m_8055_(pos).m_60734_()).m_142194_(pos, m_8055_(pos));
            be.m_142466_(tag);
            addBlockEntity(pos, be);
        });
    }
}
