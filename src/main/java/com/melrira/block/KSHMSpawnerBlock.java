/*
 * A block whose every placed copy carries a KSHMSpawnerBlockEntity. Using the block looks that
 * entity up at the clicked position and hands it to NetworkHooks.openScreen as the MenuProvider,
 * so the entity itself builds the KSHMSpawnerMenu from its own position.
 */
package com.melrira.block;

import com.melrira.blockentity.KSHMSpawnerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

// Блок-спавнер КШМ: хранит настройки и инвентарь техники, по ПКМ открывает меню
public class KSHMSpawnerBlock extends Block implements EntityBlock {
    public KSHMSpawnerBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new KSHMSpawnerBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // Меню открывает сервер; клиенту позиция блока приходит первым полем буфера
        if (!level.m_5776_() && player instanceof ServerPlayer sp
                && level.m_7702_(pos) instanceof KSHMSpawnerBlockEntity be) {
            // Reached only when level.m_5776_() is false, the user is a ServerPlayer and the block
            // entity at pos is a KSHMSpawnerBlockEntity; otherwise nothing opens.
            NetworkHooks.openScreen(sp, be, pos);
        }
        // The result depends only on level.m_5776_(), not on whether a screen opened.
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
