// Stand-in for the host (Minecraft): the client class the totem mixin targets; Mixin is not applied here.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
