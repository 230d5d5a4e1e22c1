/*
 * Carries a spawner's position, team, entity id and cooldown to the server and applies them to the
 * block entity there. encode and decode handle the fields in the same order (position, team,
 * entity id, cooldown), and that order must stay matched. handle queues the work with enqueueWork,
 * checks that a sending player exists and is in creative mode, and sets the three values only if
 * the position holds a KSHMSpawnerBlockEntity. In any other case nothing changes.
 */
package com.melrira.network;

import com.melrira.blockentity.KSHMSpawnerBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

public class SaveKSHMSettingsPacket {
    private final BlockPos pos;
    private final String team;
    private final String entityId;
    private final int cooldown;

    public SaveKSHMSettingsPacket(BlockPos pos, String team, String entityId, int cooldown) {
        this.pos = pos;
        this.team = team;
        this.entityId = entityId;
        this.cooldown = cooldown;
    }

    public static void encode(SaveKSHMSettingsPacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130070_(msg.team);
        buf.m_130070_(msg.entityId);
        buf.writeInt(msg.cooldown);
    }

    public static SaveKSHMSettingsPacket decode(FriendlyByteBuf buf) {
        return new SaveKSHMSettingsPacket(
            buf.m_130135_(),
            buf.m_130277_(),
            buf.m_130277_(),
            buf.readInt()
        );
    }

    public static void handle(SaveKSHMSettingsPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender is null when the packet did not come from a player connection, and then
            // the packet is ignored.
            if (player == null) return;
            // Only creative-mode players may change spawner settings
            if (!player.m_7500_()) {
                // A player who is refused gets the reason as a chat message, and no setting is
                // touched.
                player.m_213846_(Component.m_237113_("Настраивать КШМ может только игрок в креативе."));
                return;
            }
            // The position is looked up in the sender's own level, so it resolves in whatever
            // dimension that player is in.
            BlockEntity be = player.m_9236_().m_7702_(msg.pos);
            if (be instanceof KSHMSpawnerBlockEntity kshm) {
                kshm.setTeam(msg.team);
                kshm.setEntityId(msg.entityId);
                kshm.setCooldown(msg.cooldown);
            }
        });
        // The packet is marked handled at once, outside the queued task, so it is flagged before
        // the queued work has run.
        ctx.get().setPacketHandled(true);
    }
}
