// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class JavaPlugin {
	private File dataFolder;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/** Called by the server that loads the plug-in, before onEnable. */
	public void init(File dataFolder, Map<String, PluginCommand> commands) {
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// Reads only the data folder file; Bukkit also sets defaults from the jar's config.yml.
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			// Bukkit logs this failure instead.
			throw new UncheckedIOException(e);
		}
	}
}
