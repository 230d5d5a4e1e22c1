/*
 * Draws a floating label above each spawner block entity. buildLines turns the block's team and
 * state into a name line plus a status line. The render method then centres those lines
 * horizontally and vertically at a point above the block, turned toward the camera. The text uses
 * the see-through display mode, and m_5932_ and m_142163_ return the fixed values false and 24.
 */
package com.melrira.client;

import com.melrira.blockentity.KSHMSpawnerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Рисует 3D-метки над каждым блоком команды КШМ.
 * Полностью клиентский.
 */
public class KSHMSpawnerBlockEntityRenderer implements BlockEntityRenderer<KSHMSpawnerBlockEntity> {

    /**
     * This value is returned unchanged by m_142163_.
     */
    private static final int MAX_RENDER_DISTANCE = 24;

    /**
     * The context is not kept, and the font is fetched from the client instance on every render
     * call.
     */
    public KSHMSpawnerBlockEntityRenderer(BlockEntityRendererProvider.Context ctx) {}

    @Override
    public void m_6922_(KSHMSpawnerBlockEntity blockEntity,
                        float partialTick,
                        PoseStack poseStack,
                        MultiBufferSource buffers,
                        int packedLight,
                        int packedOverlay) {
        List<String> lines = buildLines(blockEntity);
        if (lines.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        Font font = mc.f_91062_;

        poseStack.m_85836_();

        // Чуть выше блока
        poseStack.m_85837_(0.5, 1.65, 0.5);

        // Повернуть в сторону камеры (billboard)
        poseStack.m_252781_(mc.m_91290_().m_253208_());

        // Масштаб — сделать текст читаемым
        poseStack.m_85841_(-0.025f, -0.025f, 0.025f);

        // Centring uses only the gaps between lines. With two lines totalHeight is 10 and startY
        // is -5, so the lines land at y -5 and 5 around the anchor.
        float lineHeight = 10f;
        float totalHeight = (lines.size() - 1) * lineHeight;
        float startY = -totalHeight / 2f;

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            // Each line is shifted left by half its measured width, so a 40-unit line starts at x
            // -20 and is centred on the block's axis.
            float width = font.m_92895_(line);
            // The text is drawn in white in SEE_THROUGH mode with the block's packedLight, using
            // the pose stack's current matrix so that the transforms above apply.
            font.m_271703_(
                    line,
                    -width / 2f,
                    startY + i * lineHeight,
                    0xFFFFFF,
                    false,
                    poseStack.m_85850_().m_252922_(),
                    buffers,
                    Font.DisplayMode.SEE_THROUGH,
                    0,
                    packedLight
            );
        }

        poseStack.m_85849_();
    }

    /**
     * The team line always comes first. The second line depends on the state and uses section-sign
     * colour codes: yellow for ready, green for active, red for the countdown and grey for
     * waiting.
     */
    private List<String> buildLines(KSHMSpawnerBlockEntity be) {
        List<String> lines = new ArrayList<>();
        lines.add("КШМ " + be.getTeam());

        switch (be.getState()) {
            case READY -> lines.add("§eГОТОВА");
            case ACTIVE -> lines.add("§aАКТИВНА");
            case COOLDOWN -> lines.add("§c" + formatTime(be.getCooldownLeft()));
            case WAITING -> lines.add("§7ожидание начала");
        }
        return lines;
    }

    /**
     * Splits whole seconds into minutes and seconds, each padded to two digits. For example, 125
     * gives "02:05". Minutes are not capped, so 6000 seconds shows "100:00".
     */
    private String formatTime(int seconds) {
        int m = seconds / 60;
        int s = seconds % 60;
        return String.format("%02d:%02d", m, s);
    }

    @Override
    public boolean m_5932_(KSHMSpawnerBlockEntity be) {
        return false; // не рисуем, когда блок вне экрана
    }

    public int m_142163_() {
        return MAX_RENDER_DISTANCE;
    }
}
