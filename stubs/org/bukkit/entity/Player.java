package org.bukkit.entity;

import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

/**
 * Stand-in for a Bukkit player: has a name and permissions, looks at one block, and prints the
 * messages sent to it on the stand-in server's console as "[NAME] text".
 */
public class Player extends Entity implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final PrintStream out;
	/** The block the player looks at, set by the stand-in server when the player clicks one. */
	public Block target;

	public Player(String name, Location location, Set<String> permissions, PrintStream out) {
		super(location);
		this.name = name;
		this.permissions.addAll(permissions);
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	/**
	 * Only permissions given at join count; Bukkit also grants ops and plugin.yml defaults.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	/** The block looked at, or the one the player stands in before any is. */
	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		return target != null ? target : getLocation().getBlock();
	}
}
