/*
 * Stores one player's homes and /home cooldowns as one YAML file per normal-environment world, at
 * data folder / world name / player name. The constructor fixes the world-to-file map once.
 * getConfig creates missing files with sentinel values (-1 for last use, NaN for coordinates),
 * which getHome and getCooldownTime read as "not set". Homes are written from the online player's
 * position and read back as Locations. They are also gathered across worlds for listing, random
 * respawn choice and compass targets.
 */
package de.alvovio.home;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class HomeManager {
	
	protected MzeHome plugin;
	protected String playerName;
	/**
	 * Keyed by world name; only normal worlds whose file path stays inside the world folder get an
	 * entry.
	 */
	protected HashMap<String, File> playerFiles;
	/**
	 * Length in seconds, compared against timestamps stored as epoch seconds.
	 */
	protected int cooldownTime;
	protected String welcomeHomeMessage;
	protected String noHomesMessage;
	protected Random rand;
	
	public HomeManager(MzeHome plugin, String playerName, int cooldownTime, String welcomeHomeMessage, String noHomesMessage) {
		this.playerFiles = new HashMap<String, File>();
		this.rand = new Random();
		
		this.plugin = plugin;
		this.playerName = playerName;
		this.cooldownTime = cooldownTime; 
		this.welcomeHomeMessage = welcomeHomeMessage;
		this.noHomesMessage = noHomesMessage;
		
		String basePath = plugin.getDataFolder().getAbsolutePath();
		
		List<World> worlds = plugin.getServer().getWorlds();
		for (World world : worlds) {
			if(world.getEnvironment() == World.Environment.NORMAL) {
				File worldFolder = new File(basePath + "/" + world.getName());
				String path = basePath + "/" + world.getName() + "/" + playerName;
				File file = new File(path);
				// A player name with path segments such as ".." resolves outside the world folder
				// after canonicalisation and gets no entry, so that world counts as having no
				// home.
				if(isInsideFolder(worldFolder, file)) {
					playerFiles.put(world.getName(), file);
				}
			}
		}
	}
	
	public boolean hasHome(World world) {
		if(playerFiles.containsKey(world.getName())) {
			// A mapped file counts even when it only holds the NaN defaults; getHome filters
			// those.
			return playerFiles.get(world.getName()).exists();
		} else {
			return false;
		}
	}
	
	public void setHome(World world) {
		if(world.getEnvironment() == World.Environment.NORMAL) {
			// Uses the online player's current position; only x, y and z are stored, not yaw,
			// pitch or world.
			Location home = this.getPlayer().getLocation();
			
			YamlConfiguration config = this.getConfig(world.getName());
			if(config == null) {
				this.plugin.getMzeLogger().error("Failed to get config for player %s, world %s.", playerName, world.getName());
			} else {
				config.set("home.x", home.getX());
				config.set("home.y", home.getY());
				config.set("home.z", home.getZ());
				this.saveConfig(config, world.getName());
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public Location getHome(World world) {
		try {
			if(!this.hasHome(world)) { return null; }
			
			YamlConfiguration config = this.getConfig(world.getName());
			
			double x = config.getDouble("home.x");
			double y = config.getDouble("home.y");
			double z = config.getDouble("home.z");
			// A file freshly created by getConfig holds NaN here, meaning no home was ever set.
			if(Double.isNaN(x)) { return null; }
			
			Player player = this.getPlayer();
			Location loc = null;
			if(player == null) { 
				loc = new Location(world, x, y, z);
			} else {
				// Cloning the online player's location keeps their yaw and pitch while coordinates
				// and world are replaced.
				loc = player.getLocation().clone();
				loc.setX(x);
				loc.setY(y);
				loc.setZ(z);
				loc.setWorld(world);
			}
			
			return loc;
		} catch (Exception ex) {
			plugin.getMzeLogger().error(ex.toString());
		}
		return null;
	}
	
	public List<Location> getHomes() {
		List<Location> locations = new ArrayList<Location>();
		
		List<World> worlds = plugin.getServer().getWorlds();
		// getHome returns null for non-normal, unmapped or unset worlds, so only worlds with a set
		// home are added.
		for (World world : worlds) {
			Location loc = this.getHome(world);
			if(loc != null) {
				locations.add(loc);
			}
		}
		
		return locations;
	}
	
	/**
	 * Returns a random home for a player
	 * @return A random Location of any world
	 */
	public Location getRandomHome() {
		List<Location> homes = this.getHomes();
		if(homes.size() == 0) { 
			plugin.getMzeLogger().error("There are no homes for player %s.", this.playerName);
			return null; 
		}
		// nextInt gives each home an equal chance; with 3 homes the index is 0, 1 or 2.
		int index = rand.nextInt(homes.size());
		return homes.get(index);
	}
	
	@SuppressWarnings("deprecation")
	public void setCompass(World world) {
		Player pl = this.getPlayer();
		if(this.hasHome(world)) {
			Location home = this.getHome(world);
			
			if(home != null) {
				pl.setCompassTarget(home);
			}
		} else {
			// With no home in this world, the compass falls back to the world spawn.
			Location spawn = world.getSpawnLocation();
			if(spawn != null) { 
				pl.setCompassTarget(spawn);
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	public boolean isCooldownExpired(World world) {
		int cooldown = this.getCooldownTime(world);
		// No time left at 0; Integer.MIN_VALUE (never used, non-normal world or unreadable file)
		// counts as expired.
		return cooldown <= 0;
	}
	
	public void setCooldown(World world) {
		if(world.getEnvironment() == World.Environment.NORMAL) {
			YamlConfiguration config = this.getConfig(world.getName());
			if(config == null) {
				this.plugin.getMzeLogger().error("Failed to get config for player %s, world %s.", playerName, world.getName());
			} else {
				// Epoch seconds truncated to int, the same form getCooldownTime reads back.
				config.set("home.lastUsed", (int)(System.currentTimeMillis() / 1000));
				this.saveConfig(config, world.getName());
			}
		}
	}
	
	public int getCooldownTime(World world) {
		if(world.getEnvironment() == World.Environment.NORMAL) {
			// Get current time
			int currentTime = (int)(System.currentTimeMillis() / 1000);
			
			YamlConfiguration config = this.getConfig(world.getName());
			if(config != null) {
				// Read last time
				int lastUsed = config.getInt("home.lastUsed");
				// -1 is what getConfig writes into new files, meaning /home was never used in this
				// world.
				if(lastUsed != -1) {
					// Check how much time has passed and how much time remains
					int diff = currentTime - lastUsed;
					// Remaining seconds: with a 10800 second cooldown used 1000 seconds ago this
					// is 9800, and it reaches zero or below once the cooldown has passed.
					return this.cooldownTime - diff;
				} else {
					return Integer.MIN_VALUE;
				}
			} else {
				this.plugin.getMzeLogger().error("Failed to get config for player %s, world %s.", playerName, world.getName());
			}
		}
		return Integer.MIN_VALUE;
	}
	
	public boolean IsHomeWorld(World world) {
		return world.getEnvironment() == World.Environment.NORMAL; 
	}
	
	// *****************
	// Private helpers
	// *****************
	
	private Player getPlayer() {
		return this.plugin.getServer().getPlayer(playerName);
	}
	
	private static boolean isInsideFolder(File folder, File file) {
		try {
			// The trailing separator stops a sibling folder whose name merely starts with the same
			// text from counting as inside.
			String folderPath = folder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(folderPath);
		} catch (IOException e) {
			// A path that cannot be canonicalised is treated as outside.
			return false;
		}
	}
	
	private YamlConfiguration getConfig(String worldName) {
		try {
			File worldFile = playerFiles.get(worldName);
			
			boolean newCreated = false;
			// Worlds missing from playerFiles give a null file here; the resulting exception is
			// caught below and yields null.
			if(!worldFile.exists()) { 
				worldFile.getParentFile().mkdirs();
				worldFile.createNewFile();
				newCreated = true;
			}
	    	
	    	YamlConfiguration config = YamlConfiguration.loadConfiguration(worldFile);
	    	
	    	if(newCreated) {
	    		// Sentinels: getCooldownTime reads -1 as never used, getHome reads NaN as no home.
	    		config.set("home.lastUsed", -1);
	    		config.set("home.x", Double.NaN);
	    		config.set("home.y", Double.NaN);
	    		config.set("home.z", Double.NaN);
	    		this.saveConfig(config, worldName);
	    	}
	    	
	    	return config;
		} catch (Exception e) {
			this.plugin.getMzeLogger().error("Failed to create config for player %s, world %s.", playerName, worldName);
			return null;
		}
	}
	
	private void saveConfig(YamlConfiguration config, String worldName) {
		try {
			File worldFile = playerFiles.get(worldName);
			config.save(worldFile);
		} catch (IOException e) {
			this.plugin.getMzeLogger().error("Failed to save config for player %s, world %s.", playerName, worldName);
		}
	}

	public String getWelcomeHomeMessage() {
		return this.welcomeHomeMessage;
	}
	
	public String getNoHomesMessage() {
		return this.noHomesMessage;
	}
}
