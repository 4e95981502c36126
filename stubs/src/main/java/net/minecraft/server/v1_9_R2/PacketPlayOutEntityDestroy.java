// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutEntityDestroy implements Packet {
	public final int[] ids;

	public PacketPlayOutEntityDestroy(int... ids) {
		this.ids = ids;
	}
}
