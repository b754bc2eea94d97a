/*
 * Cancels creature spawns inside chunks whose group file sets CreatureSpawnProtection. For a spawn
 * in a chunk listed in the plugin's AffectedBlock, it reads the chunk's file under
 * BlockGroup/Blocks to get the group name. It then loads that group's file under
 * BlockGroup/BlockGroups and cancels the event when the key holds any value. Spawns in other
 * chunks are not examined further.
 */
package me.TorlaDor.PayBlock.BlockGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.TorlaDor.PayBlock.PayBlock;
import me.TorlaDor.PayBlock.SerializableLocation;
import me.TorlaDor.TimeDoors.savers.SaveBlock;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class Pb_Bg_Spawn implements Listener {

	public int number = 0;
	public int number1 = 1;
	public int number2 = 1;
	public String String1 = "true";
	private PayBlock plugin;

	private String Loc = null;
	public static Material[] Blocklist = {Material.ENDER_STONE};
	private File NamesConfig;
	private FileConfiguration ConfigNames;
	private File PlayerConfig;
	private FileConfiguration ConfigPlayer;
	private File ConfLocation;
	private FileConfiguration NameLocation;
	private SaveBlock saveBlock;

	public Pb_Bg_Spawn(PayBlock plugin) {
		this.plugin = plugin;
		number = plugin.getConfig().getInt("_Mine");
    }
	
	@EventHandler(priority = EventPriority.NORMAL)
    public void onCreatureEvent(CreatureSpawnEvent event) {
		Entity entity = event.getEntity();
    	Location loc = entity.getLocation();
    	// loc1, locString and the Loc field are assigned but not used in any decision.
    	Block block = loc.getBlock();
    	Location loc1 = block.getLocation();
    	SerializableLocation sLoc3 = new SerializableLocation(loc1);
		String locString = sLoc3.unpack().toString();
	    String chunkString = loc.getChunk().toString();
		// Only chunks present in AffectedBlock, keyed by Chunk.toString(), are looked up, which
		// keeps file reads off spawns in any other chunk.
		if (plugin.AffectedBlock.contains(chunkString)) {
	    	Loc = locString;
			Chunk chunk = loc.getChunk();
			String X = Integer.toString(chunk.getX());
			String Z = Integer.toString(chunk.getZ());
			String name = X + "," + Z;
			File dirs17 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
			dirs17.mkdir();
			File dirs18 = new File(dirs17 + File.separator + "Blocks");
			dirs18.mkdir();
			// The chunk file is only read here and never saved, so a spawn does not create a
			// missing chunk file.
			NamesConfig = new File(dirs18, name +".yml");
			ConfigNames = YamlConfiguration.loadConfiguration(NamesConfig);
			ConfigNames.options().copyDefaults(true);
			InputStream defConfigStream = plugin.getResource(name + ".yml");
			if (defConfigStream != null) {
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				ConfigNames.setDefaults(defConfig);
			}
			File dirs21 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
			dirs17.mkdir();
			File dirs20 = new File(dirs21 + File.separator + "BlockGroups");
			dirs18.mkdir();
			// Always true, since the outer check already matched chunkString; the else branch
			// cannot run.
			if (plugin.AffectedBlock.contains(chunkString)) {
				// If the chunk file has no name entry, the group file path becomes "null.yml".
				ConfLocation = new File(dirs20, ConfigNames.getString("name") + ".yml");
				NameLocation = YamlConfiguration.loadConfiguration(ConfLocation);
				NameLocation.options().copyDefaults(true);
				// Only null is tested, so any stored value that reads back as a string enables the
				// protection.
				if (NameLocation.getString("CreatureSpawnProtection") != null) {
					event.setCancelled(true);
				}
				try {
					// The group file is written back on every spawn that reaches this point, which
					// creates it if it was absent.
					NameLocation.save(ConfLocation);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			} else {
				try {
					NameLocation.save(ConfLocation);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
