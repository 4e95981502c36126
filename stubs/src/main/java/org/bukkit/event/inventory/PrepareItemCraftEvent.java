// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.event.inventory;

import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ShapelessRecipe;

/**
 * Lacks Bukkit's event superclass and repair flag.
 */
public class PrepareItemCraftEvent {
	private final ShapelessRecipe recipe;
	private final CraftingInventory inventory;

	public PrepareItemCraftEvent(ShapelessRecipe recipe, CraftingInventory inventory) {
		this.recipe = recipe;
		this.inventory = inventory;
	}

	public ShapelessRecipe getRecipe() {
		return recipe;
	}

	public CraftingInventory getInventory() {
		return inventory;
	}
}
