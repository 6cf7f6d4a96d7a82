/*
 * Handles /home for players. After checking the plugin switch and the permissions, it gets the
 * HomeManager of the caller or, with one argument, of the named player, and teleports the caller
 * to that player's home in the caller's current world. Only normal-environment worlds are
 * accepted. A per-world cooldown stored in the home owner's file blocks the teleport unless the
 * caller holds the no-cooldown permission. Each result is reported to the caller through the
 * plugin's MessageHelper.
 */
package de.alvovio.home;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HomeCommandExecutor implements CommandExecutor {
	
	public MzeHome plugin = null;
	
	public HomeCommandExecutor(MzeHome instance) {
		this.plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		Player player = null;
		
		// Exit if homes are disabled
		if(!this.plugin.isHomeEnabled()) {
			// Returning true while disabled keeps Bukkit from printing the command's usage text.
			return true;
		}
		
		plugin.getMzeLogger().fine(sender + " called command " + cmd.getName());
		
		// Force Players only for this command
		if (sender instanceof Player) {
			player = (Player) sender;
			String playerName = player.getName();
			// Exactly one argument switches to another player's home; any other count uses the
			// caller's own.
			boolean foreignHome = args.length == 1;
			
			// Check the command
			if(cmd.getName().equalsIgnoreCase("home")) {
				
				// Check permission
				if( (!foreignHome && MzeHomePermissions.CheckPermission(MzeHomePermissions.Home, player)) ||
					(foreignHome && MzeHomePermissions.CheckPermission(MzeHomePermissions.ForeignHome, player))) {
					
					if(foreignHome) {
						playerName = args[0];
					}
					
					HomeManager manager = plugin.getHomeManager(playerName);
					
					// Check if player is in Overworld
					if(manager.IsHomeWorld(player.getWorld())) {
						
						// The bypass is checked first; CheckPermission sends no denial message for
						// it, so callers without it see nothing.
						if(MzeHomePermissions.CheckPermission(MzeHomePermissions.NoCooldown, player) || manager.isCooldownExpired(player.getWorld())) {
							// Get Home location
							Location home = manager.getHome(player.getWorld());
							if(home != null) {
								// The cooldown is stamped into the home owner's file before the
								// teleport, so it also applies to a foreign home.
								manager.setCooldown(player.getWorld());
								// Load the target chunk if needed, then teleport
								Chunk chunk = player.getWorld().getChunkAt(home);
								if (!chunk.isLoaded()) { chunk.load(); }
								player.teleport(home);
								
								plugin.getMessageHelper().sendMessage(player.getName(), manager.getWelcomeHomeMessage());
								
							} else {
								this.plugin.getMzeLogger().fine("Player " + player.getName() + " does not have a home set in world " + player.getWorld() + ".");
								if(foreignHome) {
									this.plugin.getMessageHelper().sendMessage(player.getName(), "%s has no home set in this world.", playerName);
								} else {
									this.plugin.getMessageHelper().sendMessage(player.getName(), "You have no home set in this world. Use \"/sethome\" first.");
								}
							}
						} else {
							int remainingSeconds = manager.getCooldownTime(player.getWorld());
							// Integer division truncates: 150 seconds gives 2 and prints "2
							// minutes", while 45 seconds gives 0 and switches to "45 seconds".
							int remainingMinutes = remainingSeconds / 60;
							String remaining = remainingMinutes + " minutes";
							if(remainingMinutes == 0) {
								remaining = remainingSeconds + " seconds";
							}
							this.plugin.getMzeLogger().fine("Player " + player.getName() + " tried to /home too early.");
							this.plugin.getMessageHelper().sendMessage(player.getName(), "Cooldown has not expired yet. You have to wait " + remaining + ".");
						}
					} else {
						plugin.getMzeLogger().fine("Player " + player.getName() + " tried to use /home in the Nether or in The End.");
						plugin.getMessageHelper().sendMessage(player.getName(), "Sorry, this only works in the normal world.");
					}
					
				}
				
				// Returns true even when the permission check failed, since CheckPermission has
				// already told the player.
				return true;
			} 			
		} 
			
		return false; 
	}
}
