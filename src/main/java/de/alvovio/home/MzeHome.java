/*
 * Plugin entry point. It reads the home settings, filling in defaults, and when homes are enabled
 * it registers the player and entity listeners and the three command executors. It caches one
 * HomeManager per player name, created on first request with the current cooldown and messages and
 * dropped on quit. It also keeps a one-shot map from player name to the world of that player's
 * last death for the respawn handler.
 */
package de.alvovio.home;

import de.alvovio.bukkit.helpers.MzePlugin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class MzeHome extends MzePlugin {

	// Persist home managers
	private HashMap<String, HomeManager> homeManagers = new HashMap<String, HomeManager>();
	
	// Configuration values
	private int cooldown;
	/**
	 * Config switch; isHomeEnabled also requires the base plugin's enabled flag.
	 */
	private boolean isHomeEnabled;
	private boolean showDeathMessage;
	private String welcomeHomeMessage;
	private String noHomesMessage;
	
	// Command Executors 
	private HomeCommandExecutor homeCommandExecutor = null;
	private SetHomeCommandExecutor setHomeCommandExecutor = null;
	private ListHomesCommandExecutor listHomesCommandExecutor = null;
	
	// Persists the last death: User -> World
	private Map<String, String> playerDeathMap = new HashMap<String, String>();
	
	// Listeners
	private MzeHomePlayerListener playerListener = null;
	private MzeHomeEntityListener entityListener = null;
	private WorldHelper worldHelper;
	
	public MzeHome() {
		// This name becomes the logger name and appears in the enable and disable log lines.
		super("MzeHome");
		
		// Pass logger
		MzeHomePermissions.logger = this.logger;
	}

	@Override
	protected void enableCore() throws Exception {
			
		// Read from config
		this.readConfig();
		
		// With homes disabled, none of the listeners or executors below are registered.
		if(this.isHomeEnabled) {
			// Start worldHelper
			this.worldHelper = new WorldHelper(this);
			
			// Listeners
			this.playerListener = new MzeHomePlayerListener(this);
			this.entityListener = new MzeHomeEntityListener(this);
			this.registerEvent(this.playerListener);
			this.registerEvent(this.entityListener);
			
			// Commands
			this.homeCommandExecutor = new HomeCommandExecutor(this);
			this.setHomeCommandExecutor = new SetHomeCommandExecutor(this);
			this.listHomesCommandExecutor = new ListHomesCommandExecutor(this);
			this.setCommandExecutor("home", this.homeCommandExecutor);
			this.setCommandExecutor("sethome", this.setHomeCommandExecutor);
			this.setCommandExecutor("listhomes", this.listHomesCommandExecutor);
		}
	}
	
	private void readConfig() {
		// The results are OR-ed so a single save follows if any call returns true; 10800 is the
		// cooldown in seconds, as HomeManager measures it.
		boolean needsSave = this.configHelper.verifyEntryExists("home.cooldown", 10800);
		needsSave |= this.configHelper.verifyEntryExists("home.enabled", true);
		needsSave |= this.configHelper.verifyEntryExists("home.showDeathMessage", true);
		needsSave |= this.configHelper.verifyEntryExists("home.welcomeMessage", "Welcome home!");
		needsSave |= this.configHelper.verifyEntryExists("home.noHomesMessage", "You have no homes in this world, sorry!");
		
		if(needsSave) { this.configHelper.save(); }
		
		this.cooldown = this.configHelper.getInt("home.cooldown");
		this.isHomeEnabled = this.configHelper.getBoolean("home.enabled");
		this.showDeathMessage = this.configHelper.getBoolean("home.showDeathMessage");
		this.welcomeHomeMessage = this.configHelper.getString("home.welcomeMessage");
		this.noHomesMessage = this.configHelper.getString("home.noHomesMessage");
	}

	@Override
	protected void disableCore() throws Exception {
		// Clearing the flag makes the executors return early, though they stay registered.
		this.isHomeEnabled = false;
	}
	
	public boolean isHomeEnabled() {
		// Both flags are needed: onEnable sets isEnabled only after enableCore succeeds.
		return this.isHomeEnabled && this.isEnabled;
	}

	public boolean showDeathMessage() {
		return this.showDeathMessage;
	}
	
	public HomeManager getHomeManager(Player player) {
		String playerName = player.getName();
		return this.getHomeManager(playerName);
	}
	
	public HomeManager getHomeManager(String playerName) {
		if(!this.homeManagers.containsKey(playerName)) {
			this.logger.fine("Creating Home Manager for player %s.", playerName);
			// Settings are copied into the manager at creation, so a cached manager keeps them
			// until it is disposed.
			this.homeManagers.put(playerName, new HomeManager(this, playerName, this.cooldown, this.welcomeHomeMessage, this.noHomesMessage));
		}
		this.logger.fine("Returning Home Manager for player %s.", playerName);
		return this.homeManagers.get(playerName);
	}
	
	public void disposeHomeManager(Player player) {
		if(this.homeManagers.containsKey(player.getName())) {
			this.homeManagers.remove(player.getName());
		}
	}
	
	public void addPlayerToDeathMap(Player player, World world) {
		if(this.playerDeathMap.containsKey(player.getName())) {
			this.playerDeathMap.remove(player.getName());
		}
		// Only the latest death per player is kept.
		this.playerDeathMap.put(player.getName(), world.getName());
	}
	
	public String getRespawnWorldName(Player player) {
		if(this.playerDeathMap.containsKey(player.getName())) {
			// remove returns the stored world name and consumes the entry, so each death serves at
			// most one respawn.
			return this.playerDeathMap.remove(player.getName());
		} else {
			return null;
		}
	}
	
	public WorldHelper getWorldHelper() {
		// Null until enableCore runs with homes enabled.
		return this.worldHelper;
	}
}
