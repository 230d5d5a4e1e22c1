// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public Level(boolean clientSide) { this.f_46443_ = clientSide; }

    public boolean m_5776_() { return f_46443_; }
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public List<Entity> m_45933_(Entity except, AABB box) { return entities.stream().filter(e -> e != except && e.m_20191_().m_82381_(box)).toList(); }
    /**
     * Empty here; Minecraft sends the change to clients watching the block.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    /** Places a block: the block entity it replaces is removed, and its own is made and loaded. */
    public void setBlock(BlockPos pos, BlockState state) {
        BlockEntity old = blockEntities.remove(pos);
        if (old != null) old.m_7651_();
        blocks.put(pos, state);
        if (state.m_60734_() instanceof EntityBlock block) addBlockEntity(pos, block.m_142194_(pos, state));
    }

    protected void addBlockEntity(BlockPos pos, BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(pos, be);
        be.onLoad();
    }
}
