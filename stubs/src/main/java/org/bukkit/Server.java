// Stand-in for the Minecraft server: loads a plug-in jar by its plugin.yml and
// feeds it players, commands and chat typed on standard input.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final PluginManager pluginManager = new PluginManager();
	private final List<Player> players = new ArrayList<Player>();
	private JavaPlugin plugin;
	private Set<String> commands;

	public static void main(String[] args) throws Exception {
		Server server = load(new File(args[0]));
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.line(in.nextLine());
		}
		server.plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	public static Server load(File jar) throws Exception {
		Server server = Bukkit.server = new Server();
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() });
		Map<String, Object> yml = new Yaml().load(loader.findResource("plugin.yml").openStream());
		server.commands = ((Map<String, Object>) yml.get("commands")).keySet();
		server.plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
		return server;
	}

	public void line(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("join") && words.length > 1) {
			players.add(new Player(words[1], words.length > 2 && words[2].equals("op")));
			return;
		}
		for (Player player : players) {
			if (player.getName().equals(words[0])) {
				String text = line.trim().substring(words[0].length()).trim();
				if (!text.startsWith("/")) {
					pluginManager.callEvent(new PlayerChatEvent(player, text));
					return;
				}
				// This stub's event cannot be cancelled, so the command always runs after it,
				// unlike Bukkit, where a cancelled event stops the command.
				pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, text));
				String label = words[1].substring(1);
				for (String command : commands) {
					// Only declared command names match here, unlike Bukkit, which also accepts
					// the aliases listed in plugin.yml.
					if (command.equalsIgnoreCase(label)) {
						plugin.onCommand(player, new Command(command), label, Arrays.copyOfRange(words, 2, words.length));
					}
				}
				return;
			}
		}
		System.out.println("No player online named " + words[0]);
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}
}
