// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.craftbukkit.v1_9_R2;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_9_R2.EntityPlayer;
import net.minecraft.server.v1_9_R2.EnumProtocolDirection;
import net.minecraft.server.v1_9_R2.MinecraftServer;
import net.minecraft.server.v1_9_R2.NetworkManager;
import net.minecraft.server.v1_9_R2.PlayerConnection;
import net.minecraft.server.v1_9_R2.PlayerInteractManager;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

import com.mojang.authlib.GameProfile;

/** The host: one world, its players, the loaded plug-ins' commands, recipes and timers. */
public class CraftServer implements Server {
	/** Where chat lines are printed as they arrive, if anywhere. */
	public static PrintStream log;
	public final CraftWorld world = new CraftWorld();
	public final List<String> consoleChat = new ArrayList<>();
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			chat(consoleChat, "CONSOLE", message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};
	private final MinecraftServer server = new MinecraftServer();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<ShapelessRecipe> recipes = new ArrayList<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final File folder;
	private long now;

	public CraftServer(File folder) {
		this.folder = folder;
		Bukkit.setServer(this);
	}

	public static void chat(List<String> lines, String name, String line) {
		lines.add(line);
		if (log != null) {
			log.println("[" + name + "] " + line);
		}
	}

	public MinecraftServer getServer() {
		return server;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public List<World> getWorlds() {
		// One world only; Bukkit lists every loaded world.
		return Collections.singletonList(world);
	}

	public List<CraftPlayer> getOnlinePlayers() {
		// Builds a fresh list on each call; Bukkit returns an unmodifiable live view.
		List<CraftPlayer> online = new ArrayList<>();
		for (EntityPlayer player : server.getPlayerList().players) {
			online.add(player.getBukkitEntity());
		}
		return online;
	}

	public CraftPlayer getPlayerExact(String name) {
		EntityPlayer player = server.getPlayerList().getPlayer(name);
		return player == null ? null : player.getBukkitEntity();
	}

	public boolean addRecipe(ShapelessRecipe recipe) {
		return recipes.add(recipe);
	}

	/** Loads a plug-in jar (or classes folder) through its plugin.yml and enables it. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		Map<String, PluginCommand> own = new HashMap<>();
		// Reads only the commands, main and name keys of plugin.yml; Bukkit also requires a
		// version and reads dependencies and command aliases.
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			own.put(name.toString(), new PluginCommand(name.toString()));
		}
		// A later plug-in's command of the same name replaces the earlier one here; Bukkit keeps
		// both under a plug-in prefix.
		commands.putAll(own);
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(folder, "plugins/" + description.get("name")), own);
		plugin.onEnable();
		return plugin;
	}

	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		// Looks up the first word exactly; Bukkit lowercases it, also matches aliases and tells a
		// player about an unknown command.
		PluginCommand command = commands.get(words[0]);
		if (command != null) {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public CraftPlayer join(String name, boolean op, double x, double y, double z) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
		EntityPlayer handle = new EntityPlayer(server, world.getHandle(), profile, new PlayerInteractManager(world.getHandle()));
		handle.playerConnection = new PlayerConnection(server, new NetworkManager(EnumProtocolDirection.SERVERBOUND), handle);
		handle.setLocation(x, y, z, 0, 0);
		CraftPlayer player = handle.getBukkitEntity();
		player.op = op;
		server.getPlayerList().players.add(handle);
		world.entities.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void leave(CraftPlayer player, boolean kicked) {
		pluginManager.callEvent(kicked ? new PlayerKickEvent(player) : new PlayerQuitEvent(player));
		server.getPlayerList().players.remove(player.getHandle());
		world.entities.remove(player);
	}

	/** Puts up to nine items into a crafting grid and returns what the player would take. */
	public ItemStack craft(ItemStack... grid) {
		CraftingInventory inventory = new CraftingInventory(grid);
		for (ShapelessRecipe recipe : recipes) {
			if (recipe.matches(grid)) {
				inventory.setResult(recipe.getResult());
				pluginManager.callEvent(new PrepareItemCraftEvent(recipe, inventory));
				break;
			}
		}
		return inventory.getResult();
	}

	public long schedule(BukkitRunnable task) {
		tasks.add(task);
		return now;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			now++;
			for (BukkitRunnable task : new ArrayList<>(tasks)) {
				if (!task.tick(now)) {
					tasks.remove(task);
				}
			}
		}
	}
}
