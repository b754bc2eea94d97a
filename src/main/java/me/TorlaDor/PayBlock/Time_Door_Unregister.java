/*
 * When a block whose location string is in BlockGroupName is broken, removes that entry, saves the
 * list right away and tells the player.
 */
package me.TorlaDor.PayBlock;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Time_Door_Unregister implements Listener {
	  public int number = 3;
	  private PayBlock plugin;
	  public static Material[] Blocklist = {Material.SPONGE};
	  
	  
	  public String String1 = "true";
	  
	  
	  
	  public Time_Door_Unregister(PayBlock plugin) {
	    this.plugin = plugin;
	    // Reads config key "_C4" once at construction, like Pb_Bg_Break; getInt gives 0 if the key
	    // is absent.
	    this.number = plugin.getConfig().getInt("_C4");
	  }
	  
	  @EventHandler(priority=EventPriority.NORMAL)
	  public void onBlockBreak(BlockBreakEvent event) {
	    Player player = event.getPlayer();
	    Location loc = event.getBlock().getLocation();
	    String locString = new SerializableLocation(loc).toString();
	    // The break itself is never cancelled; only the stored location entry is removed.
	    if (plugin.BlockGroupName.contains(locString)) {
	      plugin.BlockGroupName.remove(locString);
	      plugin.BlockGroupName.save();
	      player.sendMessage(ChatColor.DARK_RED + "[LockDoors] Lock door unrergistered.");
	    }
	  }
	}
