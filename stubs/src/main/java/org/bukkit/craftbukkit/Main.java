// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.craftbukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_9_R2.DamageSource;
import net.minecraft.server.v1_9_R2.EntityPlayer;
import net.minecraft.server.v1_9_R2.Packet;
import net.minecraft.server.v1_9_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_9_R2.PacketPlayOutNamedEntitySpawn;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/** Start example: the server and two players play one session around the plug-in jar named on the command line. */
public class Main {
	/**
	 * Runs a scripted session on the plug-in named by the first argument, instead of parsing
	 * options and starting a server as CraftBukkit's Main does.
	 */
	public static void main(String[] args) throws Exception {
		CraftServer.log = System.out;
		CraftServer server = new CraftServer(new File("."));
		server.loadPlugin(new File(args[0]));
		CraftPlayer op = server.join("Alice", true, 0.5, 64, 0.5);
		CraftPlayer other = server.join("Bob", false, 4.5, 64, 0.5);
		server.dispatch(server.console, "ninjaattack");
		server.dispatch(server.console, "ninjaattack give Alice army");
		server.dispatch(server.console, "ninjaattack give Alice army");
		server.getPluginManager().callEvent(new PlayerInteractEvent(op, Action.RIGHT_CLICK_AIR));
		count(op, "a right-click with the Ninja Army");
		server.getPluginManager().callEvent(new PlayerInteractEvent(op, Action.RIGHT_CLICK_AIR));
		count(op, "a second right-click");
		server.tick(60);
		count(op, "3 seconds");
		ninjas(op).get(0).damageEntity(new DamageSource(other.getHandle()), 1);
		count(op, "Bob's hit");
		ItemStack star = new ItemStack(Material.NETHER_STAR);
		ItemStack result = server.craft(star, star, star);
		System.out.println("Three nether stars craft: " + (result == null ? "nothing" : result.getItemMeta().getDisplayName()));
		int seconds = 0;
		while (!ninjas(op).isEmpty() && seconds < 600) {
			server.tick(20);
			seconds++;
		}
		count(op, seconds + " more seconds");
	}

	private static void count(CraftPlayer player, String step) {
		System.out.println(player.getName() + "'s ninjas after " + step + ": " + ninjas(player).size());
	}

	/** The ninjas that the player's client was shown and not yet told to destroy. */
	private static List<EntityPlayer> ninjas(CraftPlayer player) {
		List<EntityPlayer> shown = new ArrayList<>();
		for (Packet packet : player.getHandle().playerConnection.packets) {
			if (packet instanceof PacketPlayOutNamedEntitySpawn) {
				shown.add(((PacketPlayOutNamedEntitySpawn) packet).entity);
			}
			if (packet instanceof PacketPlayOutEntityDestroy) {
				for (int id : ((PacketPlayOutEntityDestroy) packet).ids) {
					shown.removeIf(ninja -> ninja.getId() == id);
				}
			}
		}
		return shown;
	}
}
