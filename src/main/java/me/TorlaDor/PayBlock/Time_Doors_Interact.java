/*
 * Cancels every interaction by a player whose targeted block's location is stored in
 * BlockGroupName.
 */
package me.TorlaDor.PayBlock;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class Time_Doors_Interact implements Listener {
	  private PayBlock plugin;
	  
	  
	  
	  public String String1 = "true";
	  
	  
	  
	  public Time_Doors_Interact(PayBlock plugin) {
	    this.plugin = plugin;
	  }
	  
	  @EventHandler(priority=EventPriority.NORMAL)
	  public void onPlayerInteract(PlayerInteractEvent event) {
		  
		   Player player = event.getPlayer();
		   // The block the player looks at within four blocks is used rather than a clicked block,
		   // so the check also runs for clicks in the air, and the action type is never inspected.
		   Block blocked = player.getTargetBlock(null, 4);
		   Location loc = (blocked.getLocation());
	        String locString = new SerializableLocation(loc).toString();
		  if (plugin.BlockGroupName.contains(locString)) {
	            event.setCancelled(true);
        
	            }
	        }
	      }
