/*
 * Guards block clicks inside claimed chunks. On each left or right click of a block, the handler
 * checks the chunk's string form against plugin.AffectedBlock, reads the group name from
 * BlockGroup/Blocks/<X,Z>.yml, and loads that group's settings from
 * BlockGroup/BlockGroups/<name>.yml. Owners, masters and holders of Pb.Admin or Pb.* pass through.
 * For anyone else, lever, wooden door, button or repeater use is cancelled when the group turns on
 * the matching protection. The config and file fields are instance state rewritten on every such
 * click, so they hold only what the latest click loaded.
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
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

@SuppressWarnings("unused")
public class Pb_Bg_Inter implements Listener {
	public int number = 0;
	public int number1 = 1;
	public int number2 = 1;
	public String String1 = "true";
	private PayBlock plugin;
	/**
	 * String form of the last clicked block inside a claimed chunk, overwritten on every such
	 * click.
	 */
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



	public Pb_Bg_Inter(PayBlock plugin) {
		this.plugin = plugin;
		// Replaces the initial 0 with the plugin config's "_Mine" value, which Bukkit's getInt
		// also gives as 0 when the key is missing.
		number = plugin.getConfig().getInt("_Mine");

	}
	@EventHandler(priority = EventPriority.NORMAL)
	public void onplayerinterEvent(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		// Only block clicks get past this check, so getClickedBlock below is not null; clicks on
		// air and physical actions such as pressure plates are ignored.
		if (event.getAction() == Action.LEFT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// direct location -------------------------------------------
			Location loc = event.getClickedBlock().getLocation();
			// unpack the blockloc 
			Location blockloc = loc.getBlock().getLocation();
			String locString = (new SerializableLocation(blockloc)).unpack().toString();
			String chunkString = loc.getChunk().toString();
			// AffectedBlock is keyed by Chunk.toString(), so chunks must be added to it in that
			// same string form to be matched here.
			if (plugin.AffectedBlock.contains(chunkString)) {
				lastLocation = locString;
			// get chunkX, Z, get chunkName create/load blocks ------------
			Chunk chunk = loc.getChunk();
			String chunkX = Integer.toString(chunk.getX());
			String chunkZ = Integer.toString(chunk.getZ());
			// Chunk coordinates are joined with a comma. For example, X 3 and Z -7 give
			// "3,-7", so the file is Blocks/3,-7.yml.
			String chunkName = chunkX + "," + chunkZ;
			// jars and createsave
			File BGdir = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
			BGdir.mkdir();
			File Blockdir = new File(BGdir + File.separator + "Blocks");
			Blockdir.mkdir();
			// The chunk file holds the group name under "name"; loadConfiguration gives an empty
			// config when the file does not exist yet.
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
				// The group file is found through the chunk's "name" value, so all chunks claimed
				// by one group share one settings file.
				locationConfigFile = new File(Groupsdir,namesConfig.getString("name") + ".yml");
				locationConfig = YamlConfiguration.loadConfiguration(locationConfigFile);
				
				locationConfig.options().copyDefaults(true);
				// Master and Permission
				if((locationConfig.getString("Owner" + player.getName()) != null) || (locationConfig.getString("Master" + player.getName()) != null) || player.hasPermission("Pb.Admin") || player.hasPermission("Pb.*")){
					try {
						locationConfig.save(locationConfigFile);
					} catch (IOException e) 
					{e.printStackTrace();}
				}else{
					// InterProtection is a master switch: without it no block type is checked, and
					// each per-type key turns its rule on with any non-null value.
					if(locationConfig.getString("InterProtection") != null){
					if(event.getClickedBlock().getType() == Material.LEVER){
						if(locationConfig.getString("LeverProtection") != null){
							event.setCancelled(true);
							}
						}else if(event.getClickedBlock().getType() == Material.WOODEN_DOOR){
							if(locationConfig.getString("DoorProtection") != null){
								event.setCancelled(true);
								}
							}else if((event.getClickedBlock().getType() == Material.STONE_BUTTON) || (event.getClickedBlock().getType() == Material.WOOD_BUTTON) ){
								if(locationConfig.getString("ButtonProtection") != null){
									event.setCancelled(true);
									}
								}else if((event.getClickedBlock().getType() == Material.DIODE_BLOCK_OFF) || (event.getClickedBlock().getType() == Material.DIODE_BLOCK_ON)){
									if(locationConfig.getString("RepeaterProtection") != null){
										event.setCancelled(true);
										}
									}
						}
				}
				// The group file is written back whether or not the click was cancelled.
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
}
