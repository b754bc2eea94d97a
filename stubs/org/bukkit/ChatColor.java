package org.bukkit;

/**
 * Stand-in for Bukkit's chat colours: each turns into the section sign and its colour code.
 */
public enum ChatColor {
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a'),
	AQUA('b'), RED('c'), YELLOW('e'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/**
	 * Null throws here, unlike Bukkit, whose stripColor gives null.
	 */
	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
