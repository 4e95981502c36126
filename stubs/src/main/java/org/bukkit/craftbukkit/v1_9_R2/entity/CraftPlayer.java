// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_9_R2.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import com.mojang.authlib.GameProfile;

public class CraftPlayer extends CraftEntity implements Player {
	/** An op has every permission; others only those granted here. */
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	private final PlayerInventory inventory = new PlayerInventory();
	private boolean canPickupItems = true;

	public CraftPlayer(EntityPlayer entity) {
		super(entity, EntityType.PLAYER);
	}

	public EntityPlayer getHandle() {
		return (EntityPlayer) entity;
	}

	public GameProfile getProfile() {
		return getHandle().getProfile();
	}

	public String getName() {
		return getHandle().getName();
	}

	public void sendMessage(String message) {
		CraftServer.chat(getHandle().chat, getName(), message);
	}

	public boolean hasPermission(String name) {
		// Op or granted only; the server also applies permission defaults, so ops can lack
		// default-false nodes.
		return op || permissions.contains(name);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInMainHand();
	}

	public boolean isSneaking() {
		return getHandle().getDataWatcher().sneaking;
	}

	public boolean isSprinting() {
		return getHandle().getDataWatcher().sprinting;
	}

	public boolean getCanPickupItems() {
		return canPickupItems;
	}

	public void setCanPickupItems(boolean canPickupItems) {
		this.canPickupItems = canPickupItems;
	}

	public Location getEyeLocation() {
		Location eye = getLocation();
		// Always 1.62 above the feet here; the server's eye height changes with sneaking or
		// sleeping.
		eye.setY(eye.getY() + 1.62);
		return eye;
	}

	public World getWorld() {
		return entity.world.getWorld();
	}
}
