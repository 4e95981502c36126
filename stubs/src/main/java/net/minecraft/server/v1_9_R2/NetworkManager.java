// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class NetworkManager {
	public final EnumProtocolDirection direction;
	public PlayerConnection packetListener;

	public NetworkManager(EnumProtocolDirection direction) {
		this.direction = direction;
	}

	/**
	 * No null check, unlike the server's.
	 */
	public void setPacketListener(PlayerConnection packetListener) {
		this.packetListener = packetListener;
	}
}
