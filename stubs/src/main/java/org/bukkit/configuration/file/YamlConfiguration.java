// Stand-in for the Minecraft 1.9.4 server (see README).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				Map<String, Object> map = new Yaml().load(in);
				if (map != null) {
					config.values.putAll(map);
				}
			} catch (IOException e) {
				// Bukkit logs a read failure and returns the config; this stub throws.
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}
}
