/*
 * Cancels damage to players standing in registered chunks, according to per-cause flags in the
 * chunk's group file. When an entity is hurt in a chunk listed in AffectedBlock and that entity is
 * a player, the handler loads the chunk file under BlockGroup/Blocks. It follows that file's
 * "name" value to the group file under BlockGroup/BlockGroups and, if the group has
 * DamageProtection set, checks the flag for the damage cause. The loaded files are kept in
 * instance fields that each such event overwrites, and the group file is saved after the check.
 * Non-player entities and unregistered chunks are never affected.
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
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class Pb_Bg_Damage implements Listener {
	  public int number = 0;
	  public int number1 = 1;
	  public int number2 = 1;
	  public String String1 = "true";
	  private PayBlock plugin;
	  private String Loc = null;
	  public static Material[] Blocklist = {Material.ENDER_STONE};
	  /**
	   * Reloaded on every qualifying event, so they carry nothing between events beyond the last
	   * files loaded.
	   */
	  private File NamesConfig;
	  private FileConfiguration ConfigNames;
	  private File PlayerConfig;
	  private FileConfiguration ConfigPlayer;
	  private File ConfLocation;
	  private FileConfiguration NameLocation;
	  
	  private SaveBlock saveBlock;
	  
	  public Pb_Bg_Damage(PayBlock plugin) {
	    this.plugin = plugin;
	    // Reads config key "_Mine" once, when onEnable builds the listener; getInt yields 0 if the
	    // key is absent.
	    this.number = plugin.getConfig().getInt("_Mine");
	    }
	  
	  @EventHandler(priority=EventPriority.NORMAL)
	  public void onEntityDamageEvent(EntityDamageEvent event) {
	    Entity entity = event.getEntity();
	    Location loc = entity.getLocation();
	    // Taking the location of the block under the entity drops the fractional part of its
	    // position before the string is built.
	    Location loc1 = loc.getBlock().getLocation();
	    String locString = new SerializableLocation(loc1).unpack().toString();
	    String chunkString = loc.getChunk().toString();
	    if (plugin.AffectedBlock.contains(chunkString)) {
	    	/*new File names */
	    	this.Loc = locString;
	    					// Only players are protected; other entities in a registered chunk
	    					// take damage normally.
	    					if (event.getEntity() instanceof Player){
	    					
	    						Chunk chunk = loc.getChunk();
	    					    String X = Integer.toString(chunk.getX());
	    					    String Z = Integer.toString(chunk.getZ());
	    					    // Same chunk file naming as in Pb_Bg_Break: chunk (12, -3) gives
	    					    // "12,-3.yml".
	    					    String name = X + "," + Z;
	       			
	    			File dir= new File(plugin.getDataFolder() + File.separator + "BlockGroup");
	    					dir.mkdir();
	    			File dir2= new File(dir + File.separator + "Blocks");
	    					dir2.mkdir();
	    			// Same chunk file layout as in Pb_Bg_Break: one YAML file per chunk under
	    			// BlockGroup/Blocks.
	    			NamesConfig = new File(dir2 , name + ".yml");
	    			ConfigNames = YamlConfiguration.loadConfiguration(NamesConfig);
	    			ConfigNames.options().copyDefaults(true);
	    			// A resource bundled in the plugin jar under the chunk file's name, if
	    			// present, supplies defaults for keys missing on disk.
	    			InputStream defConfigStream = plugin.getResource(name + ".yml");
	    					    if (defConfigStream != null) {
	    					        @SuppressWarnings("deprecation")
	    							YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	    					        ConfigNames.setDefaults(defConfig);
	    					    	}
	    			    	File dirSch= new File(plugin.getDataFolder() + File.separator + "BlockGroup");
	    			    	dir.mkdir();
	    			    	// This handler creates the BlockGroup and Blocks folders but not
	    			    	// BlockGroups; dir1 is only used to build the group file path.
	    			    	File dir1= new File (dirSch + File.separator + "BlockGroups");
	    			    	dir2.mkdir();
	    			    	if (plugin.AffectedBlock.contains(chunkString)) {
	    			    	// The group file is named after the chunk file's "name" value; for
	    			    	// example, name Castle opens BlockGroups/Castle.yml.
	    			    	ConfLocation = new File(dir1, ConfigNames.getString("name") + ".yml");
	    			    	NameLocation = YamlConfiguration.loadConfiguration(ConfLocation);
	    			    	NameLocation.options().copyDefaults(true);
	    			    	// DamageProtection is the master switch: without it no cause is
	    			    	// checked. Each flag counts as set when its key holds any value, even
	    			    	// false, because getString turns any stored value into text.
	    			    	if (NameLocation.getString("DamageProtection") != null){
	    			    	// Several causes share one flag: BLOCK_EXPLOSION and ENTITY_EXPLOSION
	    			    	// read DamageExProtection, FALL and FALLING_BLOCK read
	    			    	// DamageFallProtection, FIRE and FIRE_TICK read DamageFireProtection,
	    			    	// and ENTITY_ATTACK and PROJECTILE read DamageAttProtection.
	    			    	if (event.getCause() == DamageCause.BLOCK_EXPLOSION){
	    			    	    	if (NameLocation.getString("DamageExProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}	      
	    			    				// Each check is independent and only ever sets cancelled
	    			    				// to true, so the order of checks does not matter and no
	    			    				// branch uncancels an event.
	    			    				if (event.getCause() == DamageCause.CONTACT){
	    			    				 if (NameLocation.getString("DamageConProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}       	  
	    			    				if (event.getCause() == DamageCause.CUSTOM){
	    			    	    	if (NameLocation.getString("DamageCuProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	    		if (event.getCause() == DamageCause.DROWNING){
	    			    	    	if (NameLocation.getString("DamageDroProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	    		if (event.getCause() == DamageCause.ENTITY_ATTACK){
	    			    	    	if (NameLocation.getString("DamageAttProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	    	if (event.getCause() == DamageCause.ENTITY_EXPLOSION){
	    			    	    	if (NameLocation.getString("DamageExProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	    	if (event.getCause() == DamageCause.FALL){
	    			    	    	if (NameLocation.getString("DamageFallProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	    	if (event.getCause() == DamageCause.FALLING_BLOCK){
	    			    	    	if (NameLocation.getString("DamageFallProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	        if (event.getCause() == DamageCause.FIRE){
	    			    	    	if (NameLocation.getString("DamageFireProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	        if (event.getCause() == DamageCause.FIRE_TICK){
	    			    	    	if (NameLocation.getString("DamageFireProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	        if (event.getCause() == DamageCause.LAVA){
	    			    	    	if (NameLocation.getString("DamageLavaProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	        if (event.getCause() == DamageCause.LIGHTNING){
	    			    	    	if (NameLocation.getString("DamageLiProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	        // POISON reads the master DamageProtection key itself, which
	    			    	        // is already known to be set here, so poison damage is always
	    			    	        // cancelled in a protected group.
	    			    	        if (event.getCause() == DamageCause.POISON){
	    			    	    	if (NameLocation.getString("DamageProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	        if (event.getCause() == DamageCause.MAGIC){
	    			    	    	if (NameLocation.getString("DamageMagProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	        if (event.getCause() == DamageCause.MELTING){
	    			    	    	if (NameLocation.getString("DamageMelProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	        if (event.getCause() == DamageCause.PROJECTILE){
	    			    	    	if (NameLocation.getString("DamageAttProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	        }
	    			    	    	// STARVATION is the last cause checked; causes with no branch
	    			    	    	// here, such as SUFFOCATION or VOID, still hurt players in a
	    			    	    	// protected group.
	    			    	    	if (event.getCause() == DamageCause.STARVATION){
	    			    	    	if (NameLocation.getString("DamageStaProtection") != null){
	    			    	        	event.setCancelled(true);
	    			    	        	}
	    			    	    	}
	    			    	}
	    			   // The group file is saved whether or not any flag applied, so it is
	    			   // rewritten each time a player is hurt in a registered chunk.
	    			   try{
	    			    		NameLocation.save(ConfLocation);
	    			    		}
	    			    	catch(IOException e)
	    			    		{
	    			        e.printStackTrace();
	    			    		}
	    			    	}
	    			  else {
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
