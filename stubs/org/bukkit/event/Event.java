package org.bukkit.event;

/**
 * Stand-in for a Bukkit event; each event the plug-in listens to can be cancelled.
 */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
