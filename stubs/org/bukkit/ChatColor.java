// Stand-in for the Bukkit API's ChatColor, not the real one: the colours the plug-in uses, each printed as its colour code.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), GREEN('a'), RED('c'), AQUA('b');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
