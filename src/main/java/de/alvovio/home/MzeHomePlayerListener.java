/*
 * Keeps players' compasses pointed at their home on join and teleport, and drops their cached
 * HomeManager on quit. On respawn it replaces the respawn location with a home from the death
 * world or a random one.
 */
package de.alvovio.home;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class MzeHomePlayerListener implements Listener {
	
	private MzeHome plugin = null;
	
	public MzeHomePlayerListener(MzeHome instance) {
		this.plugin = instance;
	}
	
	
	@EventHandler
	public void onPlayerTeleport(PlayerTeleportEvent event) {
		// Re-points the compass on every teleport; the event fires before the player moves, so the
		// world used is the destination's.
		plugin.getHomeManager(event.getPlayer()).setCompass(event.getTo().getWorld());
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		plugin.getHomeManager(event.getPlayer()).setCompass(event.getPlayer().getWorld());
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		// The next request for this player builds a fresh HomeManager, which re-reads the world
		// list.
		plugin.disposeHomeManager(event.getPlayer());
	}
	
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		String playerName = player.getName();
		HomeManager manager = plugin.getHomeManager(player);
		Location homeLoc = null;
		
		plugin.getMzeLogger().fine("Player " + playerName + " is respawning.");
		
		// Consumes the death entry; with none recorded, homeLoc stays null and the server's own
		// respawn location is kept.
		String respawnWorldName = plugin.getRespawnWorldName(player); 
		if(respawnWorldName != null) {
			World world = plugin.getServer().getWorld(respawnWorldName);
			// A death in a missing or non-normal world picks a random home from any world instead.
			if(world != null && manager.IsHomeWorld(world)) {
				plugin.getMzeLogger().fine("Selecting home in player's death map for respawn. Player " + playerName + " will try to respawn in world " + world.getName());
				// Null when no home is set in that world, which leaves the default respawn.
				homeLoc = manager.getHome(world);
			} else {
				plugin.getMzeLogger().fine("Randomly selecting spawn world for player " + playerName);
				homeLoc = manager.getRandomHome();
			}
		}
		
		// Respawn at random or last death home
		if(homeLoc != null) {
			player.setCompassTarget(homeLoc);
			plugin.getMzeLogger().fine("Player " + playerName + " is respawning in world " + homeLoc.getWorld().getName());
			event.setRespawnLocation(homeLoc);
		} else {
			plugin.getMzeLogger().fine("No home for respawn found for player  " + playerName);
		}
	}
}
