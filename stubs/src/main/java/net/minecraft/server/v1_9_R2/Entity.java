// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

import org.bukkit.craftbukkit.v1_9_R2.entity.CraftEntity;

public class Entity {
	private static int lastId;
	private final int id = ++lastId;
	public CraftEntity bukkitEntity;
	public WorldServer world;
	public double locX, locY, locZ;
	public float yaw, pitch;

	public CraftEntity getBukkitEntity() {
		return bukkitEntity;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return bukkitEntity.getType().name();
	}

	public void setLocation(double x, double y, double z, float yaw, float pitch) {
		enderTeleportTo(x, y, z);
		setYawPitch(yaw, pitch);
	}

	public void enderTeleportTo(double x, double y, double z) {
		locX = x;
		locY = y;
		locZ = z;
	}

	/**
	 * Keeps the angles as given; the server reduces them modulo 360.
	 */
	public void setYawPitch(float yaw, float pitch) {
		this.yaw = yaw;
		this.pitch = pitch;
	}
}
