package de.alvovio.bukkit.helpers;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Simple helper-class for sending messages
 */
public class MessageHelper {

	/**
	 * Plugin whose server is used to reach players; assigned only in the constructor.
	 */
	private JavaPlugin plugin;
	
	/**
	 * Base constructor
	 * @param plugin The current plugin which uses the helper
	 */
	public MessageHelper(JavaPlugin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Broadcast a message to all players
	 * @param message Message to be sent
	 * @param arguments Optional arguments for String.format
	 */
	public void broadcastMessage(String message, Object... arguments) {
		// The message is always run through String.format, even without arguments, so a literal
		// percent sign must be written as "%%".
		this.getServer().broadcastMessage(formatMessage(message, arguments));
	}
	
	/**
	 * Send a message to a specific player
	 * @param playerName Name of the player to send the message to
	 * @param message Message to be sent
	 * @param arguments Optional arguments for String.format
	 */
	public void sendMessage(String playerName, String message, Object... arguments) {
		// Only online players are found by name; for anyone else the message is dropped without
		// notice.
		Player player = this.getServer().getPlayer(playerName);
		if(player != null) {
			player.sendMessage(formatMessage(message, arguments));
		}
	}
	
	/**
	 * Format a message using String.format()
	 * @param message Message to format
	 * @param arguments Optional arguments for String.format
	 * @return The formatted message
	 */
	private static String formatMessage(String message, Object... arguments) {
		return String.format(message, arguments);
	}
	
	/**
	 * The currently running server
	 * @return Server Object
	 */
	private Server getServer() {
		return plugin.getServer();
	}
}
