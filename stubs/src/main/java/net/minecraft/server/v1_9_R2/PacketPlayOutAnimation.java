// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutAnimation implements Packet {
	public final int id, animation;

	public PacketPlayOutAnimation(Entity entity, int animation) {
		id = entity.getId();
		this.animation = animation;
	}
}
