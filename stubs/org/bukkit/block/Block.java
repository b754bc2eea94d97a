package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Stand-in for a Bukkit block: one position of the world, whose type the world keeps.
 */
public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return world.getType(x, y, z);
	}

	public void setType(Material type) {
		world.setType(x, y, z, type);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/** The face of this block that touches the given block, SELF for this block, null otherwise. */
	public BlockFace getFace(Block block) {
		for (BlockFace face : BlockFace.values()) {
			if (block.x == x + face.modX && block.y == y + face.modY && block.z == z + face.modZ) {
				return face;
			}
		}
		return null;
	}
}
