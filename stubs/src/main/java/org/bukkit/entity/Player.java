// Stand-in for the Bukkit API: an online player, whose messages are printed.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public void sendMessage(String message) {
		// Unlike Bukkit, colour codes are stripped and the message is printed.
		System.out.println("[to " + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	// A plug-in's permission is held by ops only, as by Bukkit's default.
	public boolean hasPermission(String node) {
		return op;
	}
}
