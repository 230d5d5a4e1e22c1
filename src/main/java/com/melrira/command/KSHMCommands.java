/*
 * Registers the /kshm command tree on the Forge bus: game start, game stop, spawn with a one-word
 * team argument, reload and status, all behind a single requires check on the root. Each branch
 * passes the source, or the value from its m_81372_, to a KSHMManager static method and then
 * reports in chat. Every executor returns 1 whatever the outcome, so only spawn signals failure,
 * and it does so through its message.
 */
package com.melrira.command;

import com.melrira.KSHMManager;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class KSHMCommands {

    @SubscribeEvent
    public static void register(RegisterCommandsEvent event) {

        event.getDispatcher().register(
                Commands.m_82127_("kshm")
                        .requires(source -> source.m_6761_(2))

                        .then(Commands.m_82127_("game")
                                .then(Commands.m_82127_("start")
                                        .executes(ctx -> {
                                            startGame(ctx.getSource());
                                            return 1;
                                        }))
                                .then(Commands.m_82127_("stop")
                                        .executes(ctx -> {
                                            stopGame(ctx.getSource());
                                            return 1;
                                        }))
                        )

                        .then(Commands.m_82127_("spawn")
                                .then(Commands.m_82129_("team", StringArgumentType.word())
                                        .executes(ctx -> {
                                            spawnTeam(
                                                    ctx.getSource(),
                                                    StringArgumentType.getString(ctx, "team")
                                            );
                                            return 1;
                                        })
                                )
                        )

                        .then(Commands.m_82127_("reload")
                                .executes(ctx -> {
                                    reload(ctx.getSource());
                                    return 1;
                                })
                        )

                        .then(Commands.m_82127_("status")
                                .executes(ctx -> {
                                    KSHMManager.printStatus(ctx.getSource());
                                    return 1;
                                })
                        )
        );
    }

    private static void startGame(CommandSourceStack source) {
        KSHMManager.startGame(source.m_81372_());
        source.m_288197_(() -> Component.m_237113_("КШМ игра запущена"), true);
    }

    private static void stopGame(CommandSourceStack source) {
        KSHMManager.stopGame(source.m_81372_());
        source.m_288197_(() -> Component.m_237113_("КШМ игра остановлена"), true);
    }

    private static void spawnTeam(CommandSourceStack source, String team) {
        // The branch depends only on this boolean. The reasons named in the failure text are not
        // checked here, and a false result sends the text through m_81352_ instead of m_288197_.
        boolean ok = KSHMManager.spawnTeam(source.m_81372_(), team);
        if (ok) {
            source.m_288197_(
                    () -> Component.m_237113_("КШМ команды " + team + " создана"),
                    true
            );
        } else {
            source.m_81352_(Component.m_237113_(
                    "Не удалось создать КШМ команды " + team
                            + " (нет блоков этой команды, КШМ уже жива, или КД ещё не прошло)"
            ));
        }
    }

    /**
     * Settings live in each block's NBT, so nothing is reread; this only reports and does not
     * start or stop a game.
     */
    private static void reload(CommandSourceStack source) {
        // The confirmation is sent every time KSHMManager.reload returns, whatever it did.
        KSHMManager.reload();
        source.m_288197_(
                () -> Component.m_237113_("Настройки блоков КШМ перечитаны"),
                true
        );
    }
}
