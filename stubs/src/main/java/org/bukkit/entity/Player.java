// Stand-in for the Bukkit server API, not the real one: only what MzeHome and the console call.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.permissions.Permission;

public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private Location location;
	private Location compassTarget;
	private boolean op;
	private final Set<String> permissions = new HashSet<>();

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	/** The server's own move, as after a respawn; fires no event. */
	public void setLocation(Location location) {
		this.location = location.clone();
	}

	/** Fires PlayerTeleportEvent before the player moves, as a real server does. */
	public void teleport(Location to) {
		server.getPluginManager().callEvent(new PlayerTeleportEvent(this, to));
		this.location = to.clone();
	}

	public Location getCompassTarget() {
		return compassTarget;
	}

	public void setCompassTarget(Location target) {
		this.compassTarget = target.clone();
	}

	/** An op holds every permission. */
	public void setOp(boolean op) {
		this.op = op;
	}

	public void addPermission(String node) {
		permissions.add(node);
	}

	public boolean hasPermission(Permission permission) {
		return op || permissions.contains(permission.getName());
	}

	@Override
	public void sendMessage(String message) {
		server.getOutput().println("[" + name + "] " + message);
	}
}
