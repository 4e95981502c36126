// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;

public interface World {
	List<Entity> getEntities();
}
