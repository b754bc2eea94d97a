package org.bukkit;

import org.bukkit.block.Block;

/**
 * Stand-in for a Bukkit location: a point in a world.
 */
public class Location {
	private final World world;
	private double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	/**
	 * Unlike Bukkit, which gets the chunk from the world, this stub just makes a new Chunk on each
	 * call.
	 */
	public Chunk getChunk() {
		return new Chunk(getBlockX() >> 4, getBlockZ() >> 4);
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}
}
