// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = new Block(Properties.m_284310_().noCollission());
    public static final Block STONE = new Block(Properties.m_284310_());
}
