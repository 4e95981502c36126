// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

import java.util.ArrayList;
import java.util.List;

public class PlayerList {
	/**
	 * An ArrayList here, where CraftBukkit uses a CopyOnWriteArrayList.
	 */
	public final List<EntityPlayer> players = new ArrayList<>();

	public EntityPlayer getPlayer(String name) {
		for (EntityPlayer player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}
}
