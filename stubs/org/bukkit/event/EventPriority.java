package org.bukkit.event;

/**
 * Stand-in for Bukkit's event priorities; the plug-in uses only NORMAL.
 */
public enum EventPriority {
	NORMAL
}
