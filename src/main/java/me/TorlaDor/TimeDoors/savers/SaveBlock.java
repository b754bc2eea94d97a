/*
 * Creates the BlockGroup/BlockGroup folders under the plugin's data folder and writes Blocks.yml
 * there, filled with defaults from the Blocks.yml bundled in the plugin jar.
 */
package me.TorlaDor.TimeDoors.savers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.TorlaDor.PayBlock.PayBlock;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SaveBlock extends JavaPlugin {

	private File storageFile;
	private ArrayList<String> values;

	/**
	 * These fields are static, so the last loaded file and configuration are shared by every
	 * SaveBlock instance.
	 */
	public static File NamesConfig;
	public static FileConfiguration ConfigNames;

	private PayBlock plugin;

	public SaveBlock(PayBlock plugin) {
		this.plugin = plugin;
	}

	public void save() {

		// Gets Config
		File groupFolder1 = new File(plugin.getDataFolder() + File.separator
				+ "BlockGroup");
		groupFolder1.mkdir();

		File blockGroupFolder = new File(groupFolder1 + File.separator
				+ "BlockGroup");
		blockGroupFolder.mkdir();

		NamesConfig = new File(blockGroupFolder, "Blocks.yml");
		ConfigNames = YamlConfiguration.loadConfiguration(NamesConfig);

		// With copyDefaults on, save writes the default values into the file along with any values
		// already set.
		ConfigNames.options().copyDefaults(true);
		// The resource is not checked for null, so save() expects Blocks.yml to be bundled in the
		// jar.
		InputStream defConfigStream = plugin.getResource("Blocks.yml");
		@SuppressWarnings("deprecation")
		YamlConfiguration defConfig = YamlConfiguration
				.loadConfiguration(defConfigStream);
		ConfigNames.setDefaults(defConfig);

		try {
			ConfigNames.save(NamesConfig);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

}
