/*
 * Blocks player-versus-player damage in claimed chunks. For each EntityDamageByEntityEvent, the
 * victim's chunk is checked against plugin.AffectedBlock. Only player victims go on to the group
 * lookup through BlockGroup/Blocks/<X,Z>.yml and BlockGroup/BlockGroups/<name>.yml. When the
 * damager is a player and the group has a value at PvpProtection, the attacker gets a message
 * naming the victim and the group, and the damage is cancelled. The config fields are per-instance
 * and rewritten on each handled event.
 */
package me.TorlaDor.PayBlock.BlockGroup;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import me.TorlaDor.PayBlock.PayBlock;
import me.TorlaDor.PayBlock.SerializableLocation;
import me.TorlaDor.TimeDoors.savers.SaveBlock;

import org.bukkit.ChatColor;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

@SuppressWarnings("unused")
public class Pb_Bg_Pvp implements Listener {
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



	public Pb_Bg_Pvp(PayBlock plugin) {
		this.plugin = plugin;
		// The plugin config's "_Mine" value replaces the initial 0; getInt gives 0 when the key is
		// missing.
		number = plugin.getConfig().getInt("_Mine");

	}
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityDamageEvent(EntityDamageByEntityEvent event) {
		Entity entity = event.getEntity();
		// The victim's position picks the chunk, not the attacker's, so when PvpProtection is set
		// an attacker standing outside the claim still cannot hurt a player inside it.
		Location loc = entity.getLocation();
		// unpack the blockloc 
		Location blockloc = loc.getBlock().getLocation();
		String locString = (new SerializableLocation(blockloc)).unpack().toString();
		String chunkString = loc.getChunk().toString();
		if (plugin.AffectedBlock.contains(chunkString)) {
			lastLocation = locString;
			// Mobs and other non-player victims skip all file work.
			if(event.getEntity() instanceof Player){
			// get chunkX, Z, get chunkName create/load blocks ------------
			Chunk chunk = loc.getChunk();
			String chunkX = Integer.toString(chunk.getX());
			String chunkZ = Integer.toString(chunk.getZ());
			// Chunk file name is X, a comma, then Z. For example, X -2 and Z 5 give "-2,5".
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
				locationConfigFile = new File(Groupsdir,namesConfig.getString("name") + ".yml");
				locationConfig = YamlConfiguration.loadConfiguration(locationConfigFile);
				locationConfig.options().copyDefaults(true);
					// Only a damager that is itself a player is checked; every other damager takes
					// the else branch and the damage goes ahead.
					if (event.getDamager() instanceof Player){
						Player player = (Player) event.getDamager();
						if(locationConfig.getString("PvpProtection") != null){
									// The cast holds because the victim was already checked to be
									// a Player above.
									Player Victim = (Player) event.getEntity();
									// The message shows the victim's display name and the group's
									// own "name" value, for example "Cannot hurt Alex in Harbor!".
									player.sendMessage(ChatColor.DARK_GREEN+ "* "+ChatColor.AQUA+"Cannot hurt " +ChatColor.RED+Victim.getDisplayName()+ChatColor.AQUA+" in "+ChatColor.RED+locationConfig.getString("name")+ChatColor.AQUA+"!");
									event.setCancelled(true);
									}
							}else{
								locationConfig.getString("DamageProtection");
							}
						// The group file is saved after every check on a player victim, cancelled
						// or not.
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
