// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public class ShapelessRecipe {
	private final ItemStack result;
	private final List<Material> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		// No limit here; Bukkit refuses more than nine ingredients.
		ingredients.add(ingredient);
		return this;
	}

	public ShapelessRecipe addIngredient(MaterialData ingredient) {
		// Drops the data value that Bukkit keeps.
		return addIngredient(ingredient.getItemType());
	}

	public ItemStack getResult() {
		return result.clone();
	}

	/** True when the grid holds exactly the ingredients' materials, in any order. */
	public boolean matches(ItemStack[] grid) {
		List<Material> left = new ArrayList<>(ingredients);
		for (ItemStack item : grid) {
			if (item != null && item.getType() != Material.AIR && !left.remove(item.getType())) {
				return false;
			}
		}
		return left.isEmpty();
	}
}
