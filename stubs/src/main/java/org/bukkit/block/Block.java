// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.CraftWorld;

public class Block {
	private final CraftWorld world;
	private final int x, y, z;

	public Block(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Block getRelative(BlockFace face, int distance) {
		// Only y moves; Bukkit shifts x and z too.
		return new Block(world, x, y + face.modY * distance, z);
	}

	public Material getType() {
		return world.getType(x, y, z);
	}
}
