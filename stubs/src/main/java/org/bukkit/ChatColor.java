// Stand-in for the Bukkit API: the colours used, each printed as its colour code.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), DARK_PURPLE('5'), RED('c'), WHITE('f'), GOLD('6');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
