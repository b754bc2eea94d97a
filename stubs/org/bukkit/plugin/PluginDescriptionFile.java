package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stand-in for Bukkit's reading of a plug-in's plugin.yml.
 */
public class PluginDescriptionFile {
	private final YamlConfiguration yaml;

	/**
	 * Nothing is checked here, while Bukkit rejects a plugin.yml that lacks name or main.
	 */
	public PluginDescriptionFile(InputStream in) {
		yaml = YamlConfiguration.loadConfiguration(in);
	}

	public String getName() {
		return yaml.getString("name");
	}

	public String getMain() {
		return yaml.getString("main");
	}

	public Map<?, ?> getCommands() {
		return (Map<?, ?>) yaml.get("commands");
	}
}
