// Stand-in for Forge: opens a menu on the server and, when that player is the client's, its client
// menu from the buffer and its screen.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int nextId;

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        player.containerMenu = provider.m_7208_(++nextId, player.inventory, player);
        Minecraft mc = Minecraft.m_91087_();
        if (mc == null || mc.serverPlayer != player) return;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130064_(pos);
        AbstractContainerMenu menu = player.containerMenu.type.create(nextId, mc.player.inventory, buf);
        mc.setScreen(MenuScreens.create(menu, mc.player.inventory, provider.m_5446_()));
    }
}
