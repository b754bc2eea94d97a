/*
 * Handles block placement in claimed chunks: it enforces build protection and releases chunks
 * whose group file has no name. The placement location is lowered by one, and the chunk's string
 * form is checked against plugin.AffectedBlock. The code then loads the chunk file
 * BlockGroup/Blocks/<X,Z>.yml and the placer's BlockGroup/Players/<name>.yml, and saves the player
 * file. The group file named by the chunk's "name" then decides the outcome. The config and file
 * fields are static, so every instance, and equals, see whatever the latest placement loaded.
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
import org.bukkit.event.block.BlockPlaceEvent;

public class Pb_Bg_Regist implements Listener {
	/**
	 * The 3 is replaced in the constructor by the config value "_C4", which getInt gives as 0 when
	 * that key is absent.
	 */
	public int number = 3;
	private PayBlock plugin;
	public static Material [] Blocklist = new Material [] {Material.SPONGE};
	public String String1 = "true";
	public HashMap<Object,ArrayList<String>> Block = new HashMap<Object, ArrayList<String>>();
	public static File NamesConfig;
	public static FileConfiguration ConfigNames;
	// additional config
	public static  File PlayerConfig;
	public static FileConfiguration ConfigPlayer;
	// name of Chunk config ------------------------------------------------------------------------
	public static File ConfLocation;
	public static FileConfiguration NameLocation;
	public Object St1; public Object st2;
	protected SaveBlock saveBlock;
	private TDEX tdex;
	private int pleCount;
    

	public Pb_Bg_Regist(PayBlock plugin) {
		this.plugin = plugin;
		number = plugin.getConfig().getInt("_C4");
	}

	 @EventHandler(priority = EventPriority.NORMAL)
	public void onBlockPlace(BlockPlaceEvent event) {
		Player player = event.getPlayer();
		Location loc = event.getBlockPlaced().getLocation();
		// same object as loc, so loc is moved one block down too
		Location locBelow = loc;
		// Lowering Y leaves chunk X and Z unchanged, so the chunk found below is the same one the
		// placed block is in.
		locBelow.setY(locBelow.getY() - 1);
		String playername = player.getName();
		// get chunkX, Z, get chunkName create/load blocks ------------
		Chunk chunk = loc.getChunk();
		String chunkString = loc.getChunk().toString();
		String chunkX = Integer.toString(chunk.getX());
		String chunkZ = Integer.toString(chunk.getZ());
		// Chunk file name is X, a comma, then Z. For example, X 0 and Z 12 give "0,12".
		String chunkName = chunkX + "," + chunkZ;
		
			if (plugin.AffectedBlock.contains(chunkString)){
				
				// jars and createsave
				File BGdir = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
				BGdir.mkdir();
				File Blockdir = new File(BGdir + File.separator + "Blocks");
				Blockdir.mkdir();
				NamesConfig = new File(Blockdir,chunkName + ".yml");
				ConfigNames = YamlConfiguration.loadConfiguration(NamesConfig);
				// Look for defaults in the jar --------------------------
				ConfigNames.options().copyDefaults(true);
				InputStream defConfigStream = plugin.getResource(chunkName + ".yml");
				if (defConfigStream != null) {
				    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
				    ConfigNames.setDefaults(defConfig);
					}
				// player save setup -----------------------------
				// jars and createsave
				File Playerdir = new File(BGdir + File.separator + "Players");
				Playerdir.mkdir();
				
				// Each placer gets a file named after their login name, which the save below
				// creates on their first placement in a claimed chunk.
				PlayerConfig = new File(Playerdir,playername + ".yml");
				ConfigPlayer = YamlConfiguration.loadConfiguration(PlayerConfig);
				// Look for defaults in the jar --------------------------
				ConfigPlayer.options().copyDefaults(true);
				InputStream defPlayerConfigStream = plugin.getResource(playername + ".yml");
				// The player file is saved on either branch, so any placement in a claimed chunk
				// writes it out.
				if (defPlayerConfigStream != null) {
					YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defPlayerConfigStream);
					ConfigPlayer.setDefaults(defConfig); // since we have a default may as well use it
					try {
						ConfigPlayer.save(PlayerConfig);
					} catch (IOException e) 
					{e.printStackTrace();}	
					}else{
						try {
							ConfigPlayer.save(PlayerConfig);
						} catch (IOException e) 
						{e.printStackTrace();}
						}
			// create Team location
			File BGdir2 = new File(plugin.getDataFolder() + File.separator + "BlockGroup");
			BGdir.mkdir();
			File Groupsdir = new File(BGdir2 + File.separator + "BlockGroups");
			Blockdir.mkdir();
				ConfLocation = new File(Groupsdir,ConfigNames.getString("name") + ".yml");
				NameLocation = YamlConfiguration.loadConfiguration(ConfLocation);

				// chunk name
				if(NameLocation.getString("name") == null){
					int chunksloc = NameLocation.getInt("Chunks");
						// Chunks counts the group's claimed chunks; getInt gives 0 when it is
						// missing, so a missing count is stored as -1.
						NameLocation.set("Chunks", chunksloc - 1);
						// Only an exact zero drops the group name. For example, a count of 1
						// becomes 0 and the name leaves plugin.BlockGroupName, while 3 becomes 2
						// and the name stays.
						if(NameLocation.getInt("Chunks") == 0){
							plugin.BlockGroupName.remove(ConfigNames.getString("name"));
							}
						ConfigNames.set("name", null); // drop team name
						ConfigNames.options().copyDefaults(true);
						plugin.AffectedBlock.remove(chunkString); // release the claim
						// set defaults from Jar
						InputStream resetdefConfigStream = plugin.getResource(chunkName + ".yml");
						if (resetdefConfigStream != null) {
						    YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(resetdefConfigStream);
						    ConfigNames.setDefaults(defConfig);
							}
						//save chunk
						try {
							ConfigNames.save(NamesConfig);
						} catch (IOException e) 
						{e.printStackTrace();}
						//now save properties
						
						try {
							NameLocation.save(ConfLocation);
						} catch (IOException e) 
						{e.printStackTrace();}
						
						
				}else{
				NameLocation.options().copyDefaults(true);
				// This if has no braces, and the else below belongs to the inner if, so when
				// ProtectionBlock is unset neither branch runs and the group file is not saved.
				if((NameLocation.getString("ProtectionBlock")) != null)
				if((NameLocation.getString("Owner" + playername)) == null && (NameLocation.getString("Master" + playername)) == null && !(player.hasPermission("Pb.Admin")) && !(player.hasPermission("Pb.*"))){
					event.setCancelled(true);
					player.sendMessage(ChatColor.DARK_GREEN+ "* "+ChatColor.AQUA+"Cannot build in "+ChatColor.RED+NameLocation.get("name")+"");
				}else{
					try {
						NameLocation.save(ConfLocation);
					} catch (IOException e) 
					{e.printStackTrace();}
				
				}	
				
			}
		}
		}

	@Override
	public boolean equals(Object ob) {
		// Compares the argument with the "Owner" value of the static group config that the latest
		// placement loaded; it returns false until a placement has loaded one.
		if (NameLocation != null && NameLocation.get("Owner") != null && NameLocation.get("Owner").equals(ob))
			return true;
		return false;
	}
}
