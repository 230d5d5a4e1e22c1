/*
 * Sends each player who logs in on the server side one chat message: a gold lead-in text followed
 * by link text whose click event opens a URL. The handler is a static method on a class annotated
 * as a Forge event bus subscriber, so it is registered without an instance.
 */
package com.melrira.event;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "melrira")
public class PlayerJoinHandler {
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // The pattern match skips any entity that is not a ServerPlayer, so the message is only
        // built and sent on the server.
        if (event.getEntity() instanceof ServerPlayer player) {
            // One string serves as both the visible link text and the click target, so the two
            // cannot drift apart.
            String url = "https://discord.gg/example";
            MutableComponent message = Component.m_237113_("Вступайте в сообщество военных игр в Minecraft - Frontline Hub :")
                .m_130940_(ChatFormatting.GOLD)
                .m_7220_(Component.m_237113_(url)
                    .m_130948_(Style.f_131099_
                        .m_131140_(ChatFormatting.AQUA)
                        .m_131162_(true)
                        .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, url))));
            player.m_213846_(message);
        }
    }
}
