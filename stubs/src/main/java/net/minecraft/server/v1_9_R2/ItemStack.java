// Stand-in for the Minecraft 1.9.4 server (see README).
package net.minecraft.server.v1_9_R2;

public class ItemStack {
	public final org.bukkit.inventory.ItemStack item;

	public ItemStack(org.bukkit.inventory.ItemStack item) {
		this.item = item;
	}
}
