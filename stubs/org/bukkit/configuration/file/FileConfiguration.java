package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Bukkit's file configuration: flat keys and values, with an optional configuration
 * of defaults that reads fall back to and that a save writes too when copyDefaults is on.
 */
public abstract class FileConfiguration {
	/**
	 * Keys are flat here; Bukkit splits them at dots into nested sections.
	 */
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;
	private final Options options = new Options();

	public class Options {
		boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public Options options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public Object get(String key) {
		Object value = values.get(key);
		return value == null && defaults != null ? defaults.get(key) : value;
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public int getInt(String key) {
		Object value = get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public void set(String key, Object value) {
		if (value == null) {
			values.remove(key);
		} else {
			values.put(key, value);
		}
	}

	/** What a save writes: the values, after the defaults they lack when copyDefaults is on. */
	protected Map<String, Object> toSave() {
		Map<String, Object> all = new LinkedHashMap<String, Object>();
		if (options.copyDefaults && defaults != null) {
			all.putAll(defaults.toSave());
		}
		all.putAll(values);
		return all;
	}

	public abstract void save(File file) throws IOException;
}
