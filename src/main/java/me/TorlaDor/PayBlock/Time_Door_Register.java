/*
 * Records the location of each block placed by a player named in the plugin's Block list in the
 * shared BlockGroupName list. Time_Door_Unregister and Time_Doors_Interact check that list using
 * the same SerializableLocation string form.
 */
package me.TorlaDor.PayBlock;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class Time_Door_Register implements Listener {
	  private PayBlock plugin;
	  
	  
	  public String String1 = "true";
	  
	  
	  
	  public Time_Door_Register(PayBlock plugin) {
	    this.plugin = plugin;
	  }
	  
	  @EventHandler(priority=EventPriority.NORMAL)
	  public void onBlockPlace(BlockPlaceEvent event) {
	    Player player = event.getPlayer();
	    Block block = event.getBlock();
	    String playerName = (player.getName());
	    Location loc = (block.getLocation());
	    // Players not in the list place blocks normally; for listed players the list is saved to
	    // disk at once rather than at onDisable.
	    if (plugin.Block.contains(playerName)){
	    String locString = new SerializableLocation(loc).toString();
	    plugin.BlockGroupName.add(locString);
	    plugin.BlockGroupName.save();
	    player.sendMessage(ChatColor.DARK_GREEN + "[LockDoor] You've created a lock door at " + locString + "!");
	    
	    
	  }
	      
	  }
}
