package de.alvovio.bukkit.helpers;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Simple helper-class for logging. Supports optional arguments.
 */
public class MzeLogger {
	
	private Logger logger = null;
	
	/**
	 * Base constructor
	 * @param pluginName Name of the plugin which uses the logger
	 */
	public MzeLogger(String pluginName) {
		// Logger.getLogger returns the same instance for the same name, so all MzeLoggers made
		// with one plugin name share one logger.
		logger = Logger.getLogger(pluginName);
	}
	
	public void info(String message, Object... arguments) {
		log(Level.INFO, message, arguments);
	}
	
	/**
	 * FINE is below the default INFO threshold of java.util.logging, so these messages only appear
	 * if the level is lowered.
	 */
	public void fine(String message, Object... arguments) {
		log(Level.FINE, message, arguments);
	}
	
	public void warning(String message, Object... arguments) {
		log(Level.WARNING, message, arguments);
	}
	
	public void error(String message, Object... arguments) {
		log(Level.SEVERE, message, arguments);
	}
	
	/**
	 * Log a message
	 * @param level Log-level of the message
	 * @param message Message to be logged
	 * @param arguments Optional arguments for String.format()
	 */
	private void log(Level level, String message, Object... arguments) {
		// The message is formatted first and then prefixed with the level name, e.g.
		// warning("x=%d", 3) logs "WARNING: x=3".
		logger.log(level, FormatMessage("%s: %s", level, FormatMessage(message, arguments)));
	}
	
	/**
	 * Formats a message using String.format()
	 * @param message Message to be formatted stored as the format string
	 * @param arguments Optional arguments for the format string
	 * @return The formatted string
	 */
	private static String FormatMessage(String message, Object... arguments) {
		return String.format(message, arguments);
	}
}
