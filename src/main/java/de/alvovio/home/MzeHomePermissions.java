/*
 * Defines the plugin's permission nodes and one check that tells the player about a denial for
 * each node except the no-cooldown bypass, which is only probed silently.
 */
package de.alvovio.home;

import de.alvovio.bukkit.helpers.MzeLogger;

import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class MzeHomePermissions {

	public static Permission Home = new Permission("mze.home.use");
	public static Permission ForeignHome = new Permission("mze.home.foreign.use");
	public static Permission ListHomes = new Permission("mze.home.list");
	public static Permission ListForeignHomes = new Permission("mze.home.foreign.list");
	public static Permission SetHome = new Permission("mze.home.set");
	public static Permission NoCooldown = new Permission("mze.home.nocooldown");
	
	public static MzeLogger logger;
	
	public static boolean CheckPermission(Permission perm, Player player) {
		boolean hasPermission = player.hasPermission(perm);
		// Compares identity with the shared static instance, so only that exact object skips the
		// message.
		if(!hasPermission && perm != MzeHomePermissions.NoCooldown) {
			player.sendMessage("Sorry, you are not allowed to use this command.");
		}
		return hasPermission;
	}
}
