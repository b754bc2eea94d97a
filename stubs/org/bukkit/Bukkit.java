package org.bukkit;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for Bukkit's static access to the running server: hands every call on to the stand-in
 * Server that was started last.
 */
public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces any earlier server; Bukkit's setServer throws once one is set.
	 */
	static void setServer(Server running) {
		server = running;
	}

	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}

	public static String getServerName() {
		return server.getServerName();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	public static void broadcastMessage(String message) {
		server.broadcastMessage(message);
	}
}
