package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;

/**
 * Stand-in for Bukkit's event of a player clicking a block.
 */
public class PlayerInteractEvent extends Event {
	private final Player player;
	private final Action action;
	private final Block clicked;

	/**
	 * Unlike Bukkit's, this event carries no item in hand and no clicked face.
	 */
	public PlayerInteractEvent(Player player, Action action, Block clicked) {
		this.player = player;
		this.action = action;
		this.clicked = clicked;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return clicked;
	}
}
