package com.melrira.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Клиентский HUD-оверлей, рисующий текст-водяной знак в верхнем левом углу игрового экрана.
 * Регистрируется через {@link ClientSetup#onRegisterOverlays}.
 */
public final class KSHMWatermark {

    /**
     * The fixed text is drawn at 4,4 regardless of screen size.
     */
    private static final String TEXT = "NightOwl";

    /**
     * Static holder only; it is never instantiated.
     */
    private KSHMWatermark() {}

    /** Оверлей Forge для HUD. */
    public static final IGuiOverlay OVERLAY =
            (gui, guiGraphics, partialTick, width, height) -> draw(guiGraphics);

    /**
     * @param guiGraphics текущий объект рисования
     */
    public static void draw(GuiGraphics guiGraphics) {
        // координаты — в пикселях экрана; 4,4 — верхний левый угол
        guiGraphics.m_280056_(
                Minecraft.m_91087_().f_91062_,
                TEXT,
                4,
                4,
                0xFFFFFF,
                false
        );
    }
}
