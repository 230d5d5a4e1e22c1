// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;

public record CommandSourceStack(ServerLevel m_81372_, int permission, Player player, List<Component> output) {
    public CommandSourceStack(ServerLevel level, int permission, Player player) { this(level, permission, player, new ArrayList<>()); }

    /**
     * The broadcast flag is ignored; Minecraft also tells other operators when it is set.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { m_81352_(message.get()); }
    public boolean m_6761_(int level) { return permission >= level; }

    public void m_81352_(Component message) {
        output.add(message);
        if (player != null) player.m_213846_(message);
    }
}
