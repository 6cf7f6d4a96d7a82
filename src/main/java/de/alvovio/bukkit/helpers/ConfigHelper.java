package de.alvovio.bukkit.helpers;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Simple helper-class for the plugin's settings in config.yml inside its data folder
 */
public class ConfigHelper {

	/**
	 * Plugin whose data folder holds config.yml; it has none yet when the helper is constructed.
	 */
	private MzePlugin plugin;
	
	/**
	 * Settings read by Initialize()
	 */
	private YamlConfiguration config = null;
	
	/**
	 * Base constructor
	 * @param plugin The current plugin which uses the helper
	 */
	public ConfigHelper(MzePlugin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Load config.yml from the plugin's data folder. A missing file gives an empty configuration.
	 */
	public void Initialize() {
		this.config = YamlConfiguration.loadConfiguration(this.getConfigFile());
	}
	
	/**
	 * Set a default value for an entry which has no value yet
	 * @param path Path of the entry, e.g. "home.cooldown"
	 * @param defaultValue Value to set when the entry is missing
	 * @return true if the default was set, false if the entry already had a value
	 */
	public boolean verifyEntryExists(String path, Object defaultValue) {
		if(this.config.contains(path)) {
			return false;
		}
		this.config.set(path, defaultValue);
		return true;
	}
	
	/**
	 * Write the settings back to config.yml, creating the data folder when needed
	 */
	public void save() {
		try {
			this.config.save(this.getConfigFile());
		} catch (IOException e) {
			this.plugin.getMzeLogger().error("Failed to save config.yml. Error: %s", e.getMessage());
		}
	}
	
	public int getInt(String path) {
		return this.config.getInt(path);
	}
	
	public boolean getBoolean(String path) {
		return this.config.getBoolean(path);
	}
	
	public String getString(String path) {
		return this.config.getString(path);
	}
	
	/**
	 * The config file in the plugin's data folder
	 * @return config.yml's File-object
	 */
	private File getConfigFile() {
		return new File(this.plugin.getDataFolder(), "config.yml");
	}
}
