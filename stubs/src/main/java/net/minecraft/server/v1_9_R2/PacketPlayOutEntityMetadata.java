// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutEntityMetadata implements Packet {
	public final int id;
	public final boolean sneaking, sprinting;

	public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all) {
		this.id = id;
		sneaking = watcher.sneaking;
		sprinting = watcher.sprinting;
	}
}
