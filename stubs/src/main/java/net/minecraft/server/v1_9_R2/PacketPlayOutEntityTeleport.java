// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutEntityTeleport implements Packet {
	public final int id;
	public final double x, y, z;

	public PacketPlayOutEntityTeleport(Entity entity) {
		id = entity.getId();
		x = entity.locX;
		y = entity.locY;
		z = entity.locZ;
	}
}
