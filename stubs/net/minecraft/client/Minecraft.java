// Stand-in for the Minecraft client: the client level and player, the open screen, HUD overlays and
// block entity renderers; render() draws one frame and returns the text drawn.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

/**
 * Within this stub, a screen always opens at 640 by 360 whatever the window, block entity
 * renderers get one fixed light value and a null buffer source, and overlays get a null Forge GUI.
 */
public class Minecraft {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public final Level level = new Level(true);
    public final List<IGuiOverlay> overlays = new ArrayList<>();
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();
    public Player player;
    public ServerPlayer serverPlayer;
    public Screen screen;

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    /** Connects this client as the given server player. */
    public void join(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        this.player = new Player(level);
        this.screen = null;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(640, 360);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<String> render() {
        f_91062_.drawn.clear();
        // Every block entity of the client level is drawn each frame, where Minecraft draws only
        // those in view.
        for (BlockEntity be : level.blockEntities.values()) {
            BlockEntityRenderer renderer = renderers.get(be.getType());
            if (renderer != null) renderer.m_6922_(be, 0f, new PoseStack(), null, 0xF000F0, 0);
        }
        GuiGraphics graphics = new GuiGraphics();
        overlays.forEach(o -> o.render(null, graphics, 0f, 640, 360));
        if (screen != null) {
            screen.render(graphics);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Post(graphics));
        }
        return new ArrayList<>(f_91062_.drawn);
    }
}
