package org.bukkit;

/**
 * Stand-in for Bukkit's block types, with the 1.7 names the plug-in uses.
 */
public enum Material {
	AIR, STONE, SPONGE, ENDER_STONE, LEVER, WOODEN_DOOR, STONE_BUTTON, WOOD_BUTTON, DIODE_BLOCK_OFF, DIODE_BLOCK_ON
}
