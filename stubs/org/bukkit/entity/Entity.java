package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Stand-in for a Bukkit entity: something at a location of the world.
 */
public class Entity {
	private Location location;

	public Entity(Location location) {
		this.location = location;
	}

	/** A copy, as Bukkit hands out: moving it does not move the entity. */
	public Location getLocation() {
		return location.clone();
	}

	public void teleport(Location location) {
		this.location = location;
	}
}
