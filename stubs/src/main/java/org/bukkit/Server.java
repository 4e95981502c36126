// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	List<World> getWorlds();

	Collection<? extends Player> getOnlinePlayers();

	Player getPlayerExact(String name);

	/**
	 * Accepts only shapeless recipes; Bukkit takes any Recipe.
	 */
	boolean addRecipe(ShapelessRecipe recipe);
}
