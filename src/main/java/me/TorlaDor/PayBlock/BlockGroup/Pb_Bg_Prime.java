/*
 * Stops explosions in claimed chunks whose group turns on explosion protection. For each
 * EntityExplodeEvent, the code takes the chunk of the exploding entity and checks it against
 * plugin.AffectedBlock. It then reads the group name from BlockGroup/Blocks/<X,Z>.yml and loads
 * BlockGroup/BlockGroups/<name>.yml. When that file has a value at ExplodeProtection, the event is
 * cancelled, its yield set to zero and its block list emptied, and then the group file is saved.
 */
package me.TorlaDor.PayBlock.BlockGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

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
import org.bukkit.event.entity.EntityExplodeEvent;

public class Pb_Bg_Prime implements Listener {
	public int number = 0;
	public int number1 = 1;
	public int number2 = 1;
	public String String1 = "true";
	private PayBlock plugin;
	private String lastLocation = null;
	public static Material [] Blocklist = new Material [] {Material.ENDER_STONE};
	private File namesConfigFile;
	private FileConfiguration namesConfig;
	// additional config
	private File playerConfigFile;
	private FileConfiguration playerConfig;
	// name of Chunk config ------------------------------------------------------------------------
	private File locationConfigFile;
	private FileConfiguration locationConfig;
	private SaveBlock saveBlock;



	public Pb_Bg_Prime(PayBlock plugin) {
		this.plugin = plugin;
		// The plugin config's "_Mine" value replaces the initial 0; getInt gives 0 when the key is
		// missing.
		number = plugin.getConfig().getInt("_Mine");

	}
	
	@SuppressWarnings({ "unused", "deprecation" })
	@EventHandler(priority = EventPriority.NORMAL)
	public void onTntPrimeEvent(EntityExplodeEvent event) {
		Entity entity = event.getEntity();
		// Only the exploding entity's own position decides which chunk and group apply; the blocks
		// in the explosion's list are not looked up one by one.
		Location loc =  entity.getLocation();
		
		// blocks the explosion would destroy
		List<Block> blockListLocal = event.blockList();
		
		
		// direct location -------------------------------------------
		// unpack the blockloc 
		Location blockloc = loc.getBlock().getLocation();
		String locString = (new SerializableLocation(blockloc)).unpack().toString();
		String chunkString = loc.getChunk().toString();
		// Explosions whose entity stands outside every claimed chunk pass through untouched.
		if (plugin.AffectedBlock.contains(chunkString)) {
			lastLocation = locString;
		// get chunkX, Z, get chunkName create/load blocks ------------
		Chunk chunk = loc.getChunk();
		String chunkX = Integer.toString(chunk.getX());
		String chunkZ = Integer.toString(chunk.getZ());
		// Chunk file name is X, a comma, then Z. For example, X 10 and Z 4 give "10,4".
		String chunkName = chunkX + "," + chunkZ;
		// jars and createsave
		File BGdir = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
		BGdir.mkdir();
		File Blockdir = new File(BGdir + File.separator + "Blocks");
		Blockdir.mkdir();
		namesConfigFile = new File(Blockdir,chunkName + ".yml");
		namesConfig = YamlConfiguration.loadConfiguration(namesConfigFile);
		// Look for defaults in the jar --------------------------
		namesConfig.options().copyDefaults(true);
		InputStream defConfigStream = plugin.getResource(chunkName + ".yml");
		if (defConfigStream != null) {
		    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
		    namesConfig.setDefaults(defConfig);
			}
		// create Team location
		File BGdir2 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
		BGdir.mkdir();
		File Groupsdir = new File(BGdir2 + File.separator + "BlockGroups");
		Blockdir.mkdir();
		if (plugin.AffectedBlock.contains(chunkString)){
			// All chunks of one group share the settings file named by the chunk's "name" value.
			locationConfigFile = new File(Groupsdir,namesConfig.getString("name") + ".yml");
			locationConfig = YamlConfiguration.loadConfiguration(locationConfigFile);
			locationConfig.options().copyDefaults(true);
				
			// Explosion protection
				if(locationConfig.getString("ExplodeProtection") != null) { event.setYield((float) 0.00); event.setCancelled(true); blockListLocal.clear(); }
			// The group file is saved whether or not the explosion was stopped.
			try {
				locationConfig.save(locationConfigFile);
			} catch (IOException e) 
			{e.printStackTrace();}
		}else{
			try {
				locationConfig.save(locationConfigFile);
			} catch (IOException e) 
			{e.printStackTrace();}
			}
		}
		
	}

}
