// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import net.minecraft.server.v1_9_R2.ItemStack;

public final class CraftItemStack {
	public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack item) {
		return item == null ? null : new ItemStack(item.clone());
	}
}
