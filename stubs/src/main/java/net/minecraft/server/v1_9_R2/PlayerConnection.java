// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {
	public final NetworkManager networkManager;
	public final EntityPlayer player;
	/** Every packet sent to this connection, in order. */
	public final List<Packet> packets = new ArrayList<>();

	public PlayerConnection(MinecraftServer server, NetworkManager networkManager, EntityPlayer player) {
		this.networkManager = networkManager;
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		packets.add(packet);
	}
}
