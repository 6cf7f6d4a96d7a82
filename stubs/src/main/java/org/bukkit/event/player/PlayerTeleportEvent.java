// Stand-in for the Bukkit server API, not the real one: only what MzeHome and the console call.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/** Fired before the player moves. */
public class PlayerTeleportEvent extends PlayerEvent {

	private final Location to;

	public PlayerTeleportEvent(Player player, Location to) {
		super(player);
		this.to = to;
	}

	public Location getTo() {
		return to;
	}
}
