/*
 * Opens the mod's network channel and registers its one packet type. Each side accepts the other
 * only when the protocol string matches "1", so a change to the packet layout needs a new string
 * to keep mismatched sides apart. Message ids are assigned in registration order starting at 0, so
 * both sides must register packets in the same order.
 */
package com.melrira.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModMessages {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("melrira", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(id++, SaveKSHMSettingsPacket.class,
            SaveKSHMSettingsPacket::encode,
            SaveKSHMSettingsPacket::decode,
            SaveKSHMSettingsPacket::handle);
    }
}
