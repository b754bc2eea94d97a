package me.TorlaDor.PayBlock;

import java.io.Serializable;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Keeps a block's world name and coordinates in a form that can be serialized; the same block
 * always gives the same text.
 */
public class SerializableLocation implements Serializable{ 
	private static final long serialVersionUID = 4126589315307152063L;
	private final String world;
	private final int x, y, z;
	
	public SerializableLocation(Location loc){
		// Only the world's name is kept, so the object can be serialized; unpack looks the world
		// up again by that name.
		this.world = loc.getWorld().getName();
		// Block coordinates drop fractions, so any point inside a block gives the same text, e.g.
		// world:40,64,40.
		this.x = loc.getBlockX();
		this.y = loc.getBlockY();
		this.z = loc.getBlockZ();
	}
	
	public Location unpack(){
		return new Location(Bukkit.getWorld(world), x, y, z);
	}
	
	@Override
	public String toString(){
		return world + ":" + x + "," + y + "," + z;
	}
}
