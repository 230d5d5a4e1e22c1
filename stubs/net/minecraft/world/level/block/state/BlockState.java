// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

public record BlockState(Block m_60734_) {
    /**
     * Empty or full by the collision flag alone, unlike Minecraft's per-block shapes.
     */
    public VoxelShape m_60812_(Level level, BlockPos pos) { return new VoxelShape(!m_60734_.hasCollision); }
}
