// Stand-in for the Bukkit server API, not the real one: only what MzeHome and the console call.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {

	private final PrintStream output;
	private final List<World> worlds = new ArrayList<>();
	private final List<Player> onlinePlayers = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();

	/** @param output where every message that reaches a player or the console is printed */
	public Server(PrintStream output) {
		this.output = output;
	}

	public PrintStream getOutput() {
		return output;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	public List<Player> getOnlinePlayers() {
		return onlinePlayers;
	}

	public Player getPlayer(String name) {
		for (Player player : onlinePlayers) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		for (Player player : onlinePlayers) {
			player.sendMessage(message);
		}
	}
}
