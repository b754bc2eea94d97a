package org.bukkit;

/**
 * Stand-in for a Bukkit chunk: the 16 by 16 column at chunk coordinates x and z of the one world.
 */
public class Chunk {
	private final int x, z;

	Chunk(int x, int z) {
		this.x = x;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getZ() {
		return z;
	}

	@Override
	public String toString() {
		return "Chunk{x=" + x + ",z=" + z + "}";
	}
}
