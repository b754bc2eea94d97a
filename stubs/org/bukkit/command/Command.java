package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a plug-in's command from its plugin.yml: hands a typed command on to its executor
 * while the plug-in is enabled.
 */
public class Command {
	private final String name;
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public Command(String name, JavaPlugin plugin) {
		this.name = name;
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String[] args) {
		if (!plugin.isEnabled()) {
			sender.sendMessage("Cannot execute command '" + name + "' in plugin " + plugin.getDescription().getName() + " - plugin is disabled.");
		} else {
			// A false result is ignored here; Bukkit then sends the command's usage message.
			executor.onCommand(sender, this, name, args);
		}
	}
}
