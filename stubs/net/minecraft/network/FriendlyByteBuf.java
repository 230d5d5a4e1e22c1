// Stand-in for Minecraft.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }

    /**
     * Three ints here; Minecraft packs one long.
     */
    public void m_130064_(BlockPos pos) { buf.writeInt(pos.x()).writeInt(pos.y()).writeInt(pos.z()); }
    public BlockPos m_130135_() { return new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()); }
    public void writeInt(int value) { buf.writeInt(value); }
    public int readInt() { return buf.readInt(); }

    public void m_130070_(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // Plain int length; Minecraft uses a VarInt.
        buf.writeInt(bytes.length).writeBytes(bytes);
    }

    public String m_130277_() {
        byte[] bytes = new byte[buf.readInt()];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
