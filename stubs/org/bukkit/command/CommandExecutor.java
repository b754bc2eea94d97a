package org.bukkit.command;

/**
 * Stand-in for Bukkit's command executor, which a plug-in sets on its commands.
 */
public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
