// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.craftbukkit.v1_9_R2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_9_R2.WorldServer;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;

/** A flat world: a stone floor at y=63 from -16 to 16 on x and z, air elsewhere. */
public class CraftWorld implements World {
	public final List<Entity> entities = new ArrayList<>();
	private final Map<String, Material> blocks = new HashMap<>();
	private final WorldServer handle = new WorldServer(this);

	public CraftWorld() {
		for (int x = -16; x <= 16; x++) {
			for (int z = -16; z <= 16; z++) {
				blocks.put(x + ",63," + z, Material.STONE);
			}
		}
	}

	public WorldServer getHandle() {
		return handle;
	}

	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public Material getType(int x, int y, int z) {
		Material type = blocks.get(x + "," + y + "," + z);
		return type == null ? Material.AIR : type;
	}
}
