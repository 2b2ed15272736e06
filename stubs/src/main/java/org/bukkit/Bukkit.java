// Stand-in for the Bukkit API: the server that the plug-in reaches.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public class Bukkit {
	static Server server = new Server();

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
}
