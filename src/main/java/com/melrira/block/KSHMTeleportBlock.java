/*
 * A block with no block entity that only routes a use. For a ServerPlayer, when level.m_5776_() is
 * false, it reads the player's scoreboard team and passes the player plus that team's m_5758_()
 * value, or null without a team, to KSHMManager.teleportPlayer, which makes every check and the
 * move. The returned result depends only on level.m_5776_(), not on whether the teleport worked.
 */
package com.melrira.block;

import com.melrira.KSHMManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.scores.Team;

// Блок телепорта: переносит игрока к КШМ его команды
public class KSHMTeleportBlock extends Block {
    public KSHMTeleportBlock(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        if (!level.m_5776_() && player instanceof ServerPlayer sp) {
            // Команда игрока на табло; без команды КШМ не найдётся
            Team team = sp.m_5647_();
            KSHMManager.teleportPlayer(sp, team != null ? team.m_5758_() : null);
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
