package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YAML configuration, on SnakeYAML. A missing or unreadable file loads
 * empty.
 */
public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				config.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		YamlConfiguration config = new YamlConfiguration();
		config.load(in);
		return config;
	}

	private void load(InputStream in) {
		Object loaded = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
		// Only top-level keys are taken, and a nested map stays one Map value, where Bukkit makes
		// it a section reachable by dotted paths.
		if (loaded instanceof Map) {
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) loaded).entrySet()) {
				set(String.valueOf(entry.getKey()), entry.getValue());
			}
		}
	}

	@Override
	public void save(File file) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(style).dump(toSave(), out);
		}
	}
}
