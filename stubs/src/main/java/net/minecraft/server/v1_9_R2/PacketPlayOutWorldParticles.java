// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class PacketPlayOutWorldParticles implements Packet {
	public final EnumParticle particle;
	public final float x, y, z;
	public final int count;

	/**
	 * Drops far, offsets, speed and data the server keeps.
	 */
	public PacketPlayOutWorldParticles(EnumParticle particle, boolean far, float x, float y, float z, float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
		this.particle = particle;
		this.x = x;
		this.y = y;
		this.z = z;
		this.count = count;
	}
}
