// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutEntityHeadRotation implements Packet {
	public final int id;
	public final byte yaw;

	public PacketPlayOutEntityHeadRotation(Entity entity, byte yaw) {
		id = entity.getId();
		this.yaw = yaw;
	}
}
