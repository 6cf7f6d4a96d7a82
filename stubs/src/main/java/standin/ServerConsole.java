// Stand-in for the Bukkit server, not the real one: a short console that loads the plug-in from
// plugin.yml, enables it and lets a person type player actions and commands, one line at a time.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

public class ServerConsole implements CommandSender {

	private final Server server;
	private final JavaPlugin plugin;

	/**
	 * Creates the worlds, loads the plug-in with its data folder in folder/plugins and enables it.
	 * @param output where messages to players and to the console are printed
	 */
	public ServerConsole(File folder, PrintStream output) throws Exception {
		server = new Server(output);
		server.getWorlds().add(new World("world", World.Environment.NORMAL));
		server.getWorlds().add(new World("world_nether", World.Environment.NETHER));
		server.getWorlds().add(new World("world_the_end", World.Environment.THE_END));
		server.getWorlds().add(new World("world2", World.Environment.NORMAL));
		plugin = JavaPluginLoader.loadPlugin(server, new File(folder, "plugins"));
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		ServerConsole console = new ServerConsole(new File("."), System.out);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = input.readLine()) != null) {
			if (!console.handle(line)) {
				return;
			}
		}
		console.handle("stop");
	}

	/**
	 * Carries out one typed line.
	 * @return false after stop, which disables the plug-in
	 */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
			case "":
				break;
			case "stop":
				plugin.onDisable();
				return false;
			case "join":
				// A name that joins again gets a new Player at the spawn, with no op and no
				// permissions. A real server puts a returning player where they left and keeps
				// their op status.
				Player joined = new Player(server, words[1], world(words.length > 2 ? words[2] : "world").getSpawnLocation());
				server.getOnlinePlayers().add(joined);
				server.getPluginManager().callEvent(new PlayerJoinEvent(joined));
				break;
			case "quit":
				Player leaving = player(words[1]);
				server.getPluginManager().callEvent(new PlayerQuitEvent(leaving));
				server.getOnlinePlayers().remove(leaving);
				break;
			case "op":
				player(words[1]).setOp(true);
				break;
			case "perm":
				player(words[1]).addPermission(words[2]);
				break;
			case "tp":
				player(words[1]).teleport(new Location(world(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
				break;
			case "die":
				server.getPluginManager().callEvent(new PlayerDeathEvent(player(words[1])));
				break;
			case "respawn":
				PlayerRespawnEvent respawn = new PlayerRespawnEvent(player(words[1]), server.getWorlds().get(0).getSpawnLocation());
				server.getPluginManager().callEvent(respawn);
				respawn.getPlayer().setLocation(respawn.getRespawnLocation());
				break;
			case "where":
				Player player = player(words[1]);
				sendMessage(player.getName() + " is in " + player.getLocation() + ", compass at " + player.getCompassTarget());
				break;
			default:
				if (words[0].startsWith("/")) {
					command(this, words, 0);
				} else if (words.length > 1 && words[1].startsWith("/")) {
					command(player(words[0]), words, 1);
				} else {
					sendMessage("Unknown action. Type join, quit, op, perm, tp, die, respawn, where, NAME /COMMAND, /COMMAND or stop.");
				}
			}
		} catch (RuntimeException e) {
			sendMessage("Error: " + e);
		}
		return true;
	}

	@Override
	public void sendMessage(String message) {
		server.getOutput().println("[console] " + message);
	}

	private void command(CommandSender sender, String[] words, int start) {
		String label = words[start].substring(1);
		PluginCommand command = plugin.getCommand(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, start + 1, words.length));
		}
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return player;
	}

	private World world(String name) {
		World world = server.getWorld(name);
		if (world == null) {
			throw new IllegalArgumentException("no world " + name);
		}
		return world;
	}
}
