// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final Material type;
	private int amount = 1;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		// Never null here; Bukkit gives null for air.
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public boolean hasItemMeta() {
		return meta != null;
	}

	public MaterialData getData() {
		return new MaterialData(type);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		copy.amount = amount;
		copy.meta = meta;
		return copy;
	}

	public boolean isSimilar(ItemStack other) {
		// Compares only type and display name; Bukkit also compares durability and all other meta.
		return other != null && type == other.type && Objects.equals(getItemMeta().getDisplayName(), other.getItemMeta().getDisplayName());
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
	}

	@Override
	public int hashCode() {
		return type.hashCode();
	}
}
