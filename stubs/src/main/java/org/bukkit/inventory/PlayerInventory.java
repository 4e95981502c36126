// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	private final ItemStack[] contents = new ItemStack[36];
	// Off hand, boots, leggings, chestplate, helmet.
	private final ItemStack[] worn = new ItemStack[5];

	/** Stores copies, merged into a similar stack where there is one; the held slot is the first. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int slot = first(item);
			if (slot < 0) {
				contents[first(null)] = item.clone();
			} else {
				contents[slot].setAmount(contents[slot].getAmount() + item.getAmount());
			}
		}
	}

	private int first(ItemStack similar) {
		for (int i = 0; i < contents.length; i++) {
			if (similar == null ? contents[i] == null : similar.isSimilar(contents[i])) {
				return i;
			}
		}
		return -1;
	}

	public void setItemInHand(ItemStack item) {
		contents[0] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack getItemInMainHand() { return contents[0]; }
	public ItemStack getItemInOffHand() { return worn[0]; }
	public ItemStack getBoots() { return worn[1]; }
	public ItemStack getLeggings() { return worn[2]; }
	public ItemStack getChestplate() { return worn[3]; }
	public ItemStack getHelmet() { return worn[4]; }
}
