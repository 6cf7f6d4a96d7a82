package de.alvovio.bukkit.helpers;

import java.util.List;

import org.bukkit.World;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Base plugin class which adds additional functionality and helpers
 */
public abstract class MzePlugin extends JavaPlugin {

	/** Logger for the plugin */
	protected MzeLogger logger = null;
	/** Whether the plugin is enabled or not */
	protected boolean isEnabled;
	/** Name of the plugin */
	private String pluginName;
	/** MessageHelper  */
	private MessageHelper messageHelper = null;
	/** Configuration helper */
	protected ConfigHelper configHelper;

	/**
	 * Base constructor for the plugin. Name will be shown in log.
	 * @param pluginName Name of the plugin
	 */
	public MzePlugin(String pluginName) {
		// Only helper objects are built here; configuration is initialized later, in onEnable.
		this.pluginName = pluginName;
		this.logger = new MzeLogger(pluginName);
		this.messageHelper = new MessageHelper(this);
		this.isEnabled = false;
		this.configHelper = new ConfigHelper(this);
	}

	public void onEnable() {
		try {
			// Config is initialized before enableCore so that subclasses can read their settings
			// there.
			this.configHelper.Initialize();
			this.enableCore();
			// isEnabled becomes true only if enableCore returns normally; on an exception it stays
			// false and the error is logged rather than rethrown.
			this.isEnabled = true;
			this.logger.info("%s enabled.", this.pluginName);
		} catch (Exception e) {
			// Only the exception message is logged, without the stack trace.
			this.logger.error("Failed to enable %s. Error: %s", this.pluginName, e.getMessage());
		}
	}

	public void onDisable() {
		try {
			this.disableCore();
			// If disableCore throws, isEnabled keeps its previous value.
			this.isEnabled = false;
			this.logger.info("%s disabled.", this.pluginName);
		} catch (Exception e) {
			this.logger.error("Failed to disable %s. Error: %s", this.pluginName, e.getMessage());
		}
	}

	/**
	 * Actual plugin code for enabling the plugin
	 * @throws Exception
	 */
	protected abstract void enableCore() throws Exception;

	/**
	 * Actual plugin code for disabling the plugin
	 * @throws Exception
	 */
	protected abstract void disableCore() throws Exception;

	/**
	 * Name of the plugin
	 * @return Name of the plugin
	 */
	public String getMzeName() {
		return this.pluginName;
	}

	/**
	 * The plugin's logger
	 * @return The plugin's MzeLogger-object
	 */
	public MzeLogger getMzeLogger() {
		return this.logger;
	}

	/**
	 * The plugin's MessageHelper. Provides methods for sending
	 * messages to players.
	 * @return The plugin's MessageHelper-object
	 */
	public MessageHelper getMessageHelper() {
		return this.messageHelper;
	}

	/**
	 * Set the desired CommandExecutor for a command which is defined in the plugin.yml
	 * @param commandName Name of the command defined in plugin.yml
	 * @param executor CommandExecutor which should be called when the command is called.
	 */
	protected void setCommandExecutor(String commandName, CommandExecutor executor) {
		PluginCommand command = this.getCommand(commandName);
		// getCommand returns null for a name not declared in plugin.yml; such a name is ignored
		// silently.
		if(command != null) {
			command.setExecutor(executor);
		}
	}

	/**
	 * Register a given listener
	 * @param listener Listener which should be registered
	 */
	protected void registerEvent(Listener listener) {
		this.getServer().getPluginManager().registerEvents(listener, this);
	}

	/**
	 * Get the names of all worlds
	 * @return String[] with world names
	 */
	public String[] getWorldNames() {
		List<World> worlds = this.getServer().getWorlds();
		// Names keep the order in which getWorlds() returns the worlds.
		String[] names = new String[worlds.size()];

		for(int i=0; i < names.length; i++) {
			names[i] = worlds.get(i).getName();
		}

		return names;
	}
	
	/***
	 * Get if the plugin is enabled
	 * @return true if plugin is enabled, else false
	 */
	public boolean IsEnabled() {
		return this.isEnabled;
	}
	
	
}
