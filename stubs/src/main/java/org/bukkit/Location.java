// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;

public class Location {
	private final World world;
	private double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }

	public Block getBlock() {
		// Builds a new Block on each call and requires a CraftWorld; Bukkit asks the world for the
		// block instead.
		return new Block((CraftWorld) world, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}
}
