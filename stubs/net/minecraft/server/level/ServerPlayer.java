// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public int opLevel;
    public AbstractContainerMenu containerMenu;

    public ServerPlayer(ServerLevel level) { super(level); }

    /**
     * Permission comes straight from the opLevel field.
     */
    public CommandSourceStack commandSource() { return new CommandSourceStack((ServerLevel) level, opLevel, this); }
}
