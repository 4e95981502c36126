// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class PlayerInteractManager {
	public final WorldServer world;

	public PlayerInteractManager(WorldServer world) {
		this.world = world;
	}
}
