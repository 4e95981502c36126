// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;

public class WorldServer {
	private final CraftWorld world;

	public WorldServer(CraftWorld world) {
		this.world = world;
	}

	public CraftWorld getWorld() {
		return world;
	}
}
