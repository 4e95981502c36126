// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Declares a small part of Bukkit's Player interface.
 */
public interface Player extends Entity, CommandSender {
	String getName();

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	boolean isSneaking();

	boolean isSprinting();

	boolean getCanPickupItems();

	Location getLocation();

	Location getEyeLocation();

	World getWorld();
}
