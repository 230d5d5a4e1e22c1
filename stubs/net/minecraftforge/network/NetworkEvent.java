// Stand-in for Forge.
package net.minecraftforge.network;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public record Context(ServerPlayer getSender, List<Runnable> work) {
        public void enqueueWork(Runnable runnable) { work.add(runnable); }
        /**
         * The flag is ignored here.
         */
        public void setPacketHandled(boolean handled) {}
    }
}
