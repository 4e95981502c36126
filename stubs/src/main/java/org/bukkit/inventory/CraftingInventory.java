// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.inventory;

public class CraftingInventory {
	private final ItemStack[] matrix;
	private ItemStack result;

	public CraftingInventory(ItemStack[] matrix) {
		this.matrix = matrix;
	}

	public ItemStack[] getMatrix() {
		// Returns the grid array itself, not a copy.
		return matrix;
	}

	public ItemStack getResult() {
		return result;
	}

	public void setResult(ItemStack result) {
		this.result = result;
	}
}
