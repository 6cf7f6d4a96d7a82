package de.alvovio.home;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

/**
 * Records the world a player died in, which onPlayerRespawn reads, and tells everyone of the death.
 */
public class MzeHomeEntityListener implements Listener {
	
	private MzeHome plugin = null;
	
	public MzeHomeEntityListener(MzeHome instance) {
		this.plugin = instance;
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		Player player = event.getEntity();
		World world = player.getWorld();
		plugin.addPlayerToDeathMap(player, world);
		
		if(plugin.showDeathMessage()) {
			// Names are format arguments, so a '%' in them is printed as it is.
			plugin.getMessageHelper().broadcastMessage("%s died in %s.", player.getName(), plugin.getWorldHelper().getName(world));
		}
	}
}
