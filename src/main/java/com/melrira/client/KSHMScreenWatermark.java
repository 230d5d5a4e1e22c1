/*
 * Draws the same watermark text as the HUD overlay after every screen render, on the default Forge
 * bus and only on the client, so the text also appears at 4,4 on top of any open screen.
 */
package com.melrira.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "melrira", value = Dist.CLIENT)
public class KSHMScreenWatermark {

    @SubscribeEvent
    public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
        KSHMWatermark.draw(event.getGuiGraphics());
    }
}
