/*
 * Client-only wiring on the mod event bus: during client setup the spawner menu type is bound to a
 * factory that builds KSHMSpawnerScreen, the spawner block entity type gets
 * KSHMSpawnerBlockEntityRenderer, and the watermark overlay is added above all other overlays.
 */
package com.melrira.client;

import com.melrira.blockentity.ModBlockEntities;
import com.melrira.menu.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public class ClientSetup {

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // The binding is queued through enqueueWork so that it runs on the main thread after the
        // setup event, rather than on the thread that delivers the event.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.KSHM_MENU.get(),
                (menu, inventory, title) -> new KSHMSpawnerScreen(menu, inventory, title)));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The constructor reference matches the provider shape, and it receives the renderer
        // context that the constructor then ignores.
        event.registerBlockEntityRenderer(ModBlockEntities.KSHM_SPAWNER.get(),
                KSHMSpawnerBlockEntityRenderer::new);
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        // The id kshm_watermark names this overlay; KSHMScreenWatermark draws the same text over
        // open screens as well.
        event.registerAboveAll("kshm_watermark", KSHMWatermark.OVERLAY);
    }
}
