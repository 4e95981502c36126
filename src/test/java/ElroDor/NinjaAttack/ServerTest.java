/*
 * Base class for the plug-in tests: each run clears the static PlayerManager maps and writes
 * config.yml before the server starts, and helpers fire click events and read back a player's
 * chat, packets and ninjas.
 */
package ElroDor.NinjaAttack;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_9_R2.Packet;

import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.entity.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import ElroDor.NPC.NPC;

/**
 * Each test starts a fresh stand-in server with a stone floor at y=63, enables the plug-in from
 * target/classes through plugin.yml and lets the op Alice join at 0.5 64 0.5.
 */
public abstract class ServerTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	protected CraftServer server;
	protected File config;
	protected CraftPlayer alice;

	@Before
	public void start() throws Exception {
		// An empty file, so the plug-in fills in its defaults; a test may call start(yaml) again
		// to restart with its own settings.
		start("");
	}

	/** Starts again with config.yml holding the given YAML before the plug-in is enabled. */
	protected void start(String yaml) throws Exception {
		// The maps are static and outlive each server, so without this one test's ninjas would
		// leak into the next.
		PlayerManager.ninjas.clear();
		PlayerManager.active.clear();
		File root = folder.newFolder();
		config = new File(root, "plugins/NinjaAttack/config.yml");
		config.getParentFile().mkdirs();
		Files.write(config.toPath(), yaml.getBytes(StandardCharsets.UTF_8));
		server = new CraftServer(root);
		server.loadPlugin(new File("target/classes"));
		alice = server.join("Alice", true, 0.5, 64, 0.5);
	}

	protected void click(CraftPlayer player, Action action) {
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, action));
	}

	protected List<String> chat(CraftPlayer player) {
		// The live list, so it also shows lines sent after this call.
		return player.getHandle().chat;
	}

	protected <T> List<T> packets(CraftPlayer player, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Packet packet : player.getHandle().playerConnection.packets) {
			if (type.isInstance(packet)) {
				found.add(type.cast(packet));
			}
		}
		return found;
	}

	protected List<NPC> ninjas(CraftPlayer player) {
		List<NPC> own = new ArrayList<>();
		for (NPC npc : PlayerManager.ninjas.keySet()) {
			// Matches by identity, so it needs the same CraftPlayer object the ninja was spawned
			// for.
			if (npc.detect == player) {
				own.add(npc);
			}
		}
		return own;
	}
}
