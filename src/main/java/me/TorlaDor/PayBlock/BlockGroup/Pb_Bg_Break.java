/*
 * Guards block breaking inside chunks listed in the plugin's AffectedBlock list, and unregisters
 * chunks whose group file has no "name" key. For such a chunk the handler loads the chunk's file
 * under BlockGroup/Blocks and writes the breaking player's file under BlockGroup/Players. It then
 * reads the group file under BlockGroup/BlockGroups named by the chunk file's "name" value, and
 * either unregisters the chunk or applies the group's break protection. The loaded files sit in
 * static fields, so they hold the state of the most recent break, and equals reads them. Breaks in
 * chunks not in AffectedBlock pass through untouched.
 */
package me.TorlaDor.PayBlock.BlockGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import me.TorlaDor.PayBlock.PayBlock;
import me.TorlaDor.PayBlock.TDEX;
import me.TorlaDor.TimeDoors.savers.SaveBlock;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Pb_Bg_Break implements Listener {
	  public int number = 3;
	  private PayBlock plugin;
	  public static Material[] Blocklist = {Material.SPONGE};
	  public String String1 = "true";
	  public HashMap<Object, ArrayList<String>> Block = new HashMap<Object, ArrayList<String>>();
	  /**
	   * Static, so every instance and any other class sees the files of the last handled break;
	   * each qualifying break overwrites them.
	   */
	  public static File NamesConfig;
	  public static FileConfiguration ConfigNames;
	  public static File PlayerConfig;
	  public static FileConfiguration ConfigPlayer;
	  public static File ConfLocation;
	  public static FileConfiguration NameLocation;
	  public Object St1;
	  public Object st2;
	  protected SaveBlock saveBlock;
	  private TDEX tdex;
	  private int Ple;
	  
	  public Pb_Bg_Break(PayBlock plugin) {
	    this.plugin = plugin;
	    // Reads the integer at config key "_C4" once, when onEnable builds the listener; Bukkit's
	    // getInt gives 0 when the key is absent.
	    this.number = plugin.getConfig().getInt("_C4");
	    }
	  
	  @EventHandler(priority=EventPriority.NORMAL)
	  public void onBreakPlace(BlockBreakEvent event) {
	    Player player = event.getPlayer();
	    Location loc = event.getBlock().getLocation();
	    Location loc2 = loc;
	    loc2.setY(loc2.getY() - 1.0);
	    String playerName = (player.getName());
	    // Per-chunk files are named by the chunk's X and Z joined with a comma, so chunk
	    // (12, -3) gives "12,-3.yml".
	    Chunk chunk = loc.getChunk();
	    String X = Integer.toString(chunk.getX());
	    String Z = Integer.toString(chunk.getZ());
	    String name = X + "," + Z;
		String chunkString = loc.getChunk().toString();
	    // The chunk's toString text is the lookup key, the same form Pb_Bg_Damage uses, so a chunk
	    // is guarded only while that exact string is in AffectedBlock.
	    if (plugin.AffectedBlock.contains(chunkString)) {
	    	/*new File names */
			File dir= new File(plugin.getDataFolder() + File.separator + "BlockGroup");
			// mkdir creates one level only, so the BlockGroup folder is made before Blocks; its
			// result is ignored, so a folder that already exists is fine.
			dir.mkdir();
			File dir2= new File(dir + File.separator + "Blocks");
			dir2.mkdir();
			NamesConfig = new File(dir2 , name + ".yml");
			ConfigNames = YamlConfiguration.loadConfiguration(NamesConfig);
			ConfigNames.options().copyDefaults(true);
			// A resource bundled in the plugin jar under the chunk file's name, if one exists,
			// supplies defaults for keys missing from the file on disk.
			InputStream defConfigStream = plugin.getResource(name + ".yml");
		    if (defConfigStream != null) {
		        @SuppressWarnings("deprecation")
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
		        ConfigNames.setDefaults(defConfig);
		    	}
	    	
	    	File dir4= new File(dir + File.separator + "Players");
	    	dir4.mkdir();
	    	PlayerConfig = new File(dir4, playerName + ".yml");
			ConfigPlayer = YamlConfiguration.loadConfiguration(PlayerConfig);
			ConfigPlayer.options().copyDefaults(true);
			InputStream defConfigStream3 = plugin.getResource(playerName + ".yml");
			// The player file is saved on both branches, so a player's first break in a guarded
			// chunk creates Players/<name>.yml even when it holds nothing.
			if (defConfigStream3 != null) {
		        @SuppressWarnings("deprecation")
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream3);
		        ConfigPlayer.setDefaults(defConfig);
		       
		        try {
		            ConfigPlayer.save(PlayerConfig);
		            }
		            catch (IOException e) {
		       	            e.printStackTrace();
		       	        }
		       
			} else {
			try {
	            ConfigPlayer.save(PlayerConfig);
	            }
	            catch (IOException e) {
	       	            e.printStackTrace();
			}
	            }
			
			File dirSch= new File(plugin.getDataFolder() + File.separator + "BlockGroup");
			dirSch.mkdir();
			File dir1= new File (dirSch + File.separator + "BlockGroups");
			dir1.mkdir();
			// The group file is named after the chunk file's "name" value; for example, name
			// Castle opens BlockGroups/Castle.yml.
			ConfLocation = new File(dir1, ConfigNames.getString("name") + ".yml");
			NameLocation = YamlConfiguration.loadConfiguration(ConfLocation);
	       // A group file with no "name" key makes the chunk leave its group: the Chunks count
	       // drops by one and the chunk is unregistered. Example: Chunks 1 becomes 0 and the group
	       // name is removed from BlockGroupName; a missing Chunks key reads as 0 and becomes -1,
	       // so nothing is removed.
	       if (NameLocation.getString("name") == null){
	    	   NameLocation.set("Chunks", NameLocation.getInt("Chunks") -1);
			if (NameLocation.getInt("Chunks") == 0){
			/* No chunks left in the group, so the group name is dropped */	
			plugin.BlockGroupName.remove(ConfigNames.getString("name"));
			}
			// Setting the key to null deletes it, so the chunk file stops pointing at any group.
			ConfigNames.set("name", null);
			ConfigNames.options().copyDefaults(true);
			// Removing the chunk string makes later events in this chunk skip the whole handler;
			// PayBlock.onDisable writes the list to disk.
			plugin.AffectedBlock.remove(chunkString);
			InputStream defConfigStream1 = plugin.getResource(name + ".yml");
		    if (defConfigStream1 != null) {
		        @SuppressWarnings("deprecation")
				YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream1);
		        ConfigNames.setDefaults(defConfig);
		    }
		        try {
		            ConfigNames.save(NamesConfig);
		            }
		            catch (IOException e) {
		       	            e.printStackTrace();
		       	        }
		    try{
	        	NameLocation.save(ConfLocation);
	        	}
	        	catch(IOException e)
	        	{
	        		e.printStackTrace();
	        	}
	       
		    	}else{
		    	NameLocation.options().copyDefaults(true);
		    	// Protection applies only when the group has a ProtectionBlock value; otherwise
		    	// the break goes ahead and nothing is saved.
		    	if (NameLocation.getString("ProtectionBlock") != null){
		    		// Rights are keys built from the player name: Steve may break if the group
		    		// file has OwnerSteve or MasterSteve, or if he holds Pb.Admin or Pb.*.
		    		if (NameLocation.getString("Owner" + playerName) == null && NameLocation.getString("Master" + playerName) == null
		    				&& !player.hasPermission("Pb.Admin") && !player.hasPermission("Pb.*")) {
		    				event.setCancelled(true);
		   	        	 	player.sendMessage(ChatColor.DARK_GREEN + "* " + ChatColor.AQUA + "Cannot break in " + ChatColor.RED + NameLocation.get("name"));
	    		} else {
	    	// An allowed break leaves the event uncancelled and only writes the group file back.
	    	try{
	        	NameLocation.save(ConfLocation);
	        	}
	        	catch(IOException e)
	        	{
	        		e.printStackTrace();
	        	}
	    		}
		    }
	    }
	    }
	    }
	  @Override
	public boolean equals(Object ob){
		 // Compares the static group config's "Owner" value with the argument; this uses whichever
		 // group was loaded by the last break event, and is false while none is or it has no Owner.
		 if (NameLocation != null && NameLocation.get(("Owner")) != null && NameLocation.get(("Owner")).equals(ob)){
			 return true;
		 } return false; 
			}
	}
