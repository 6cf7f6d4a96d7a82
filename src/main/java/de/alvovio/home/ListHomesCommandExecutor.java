/*
 * Handles /listhomes. After the plugin switch and the permission checks, it lists each set home of
 * the caller or, with one argument, of the named player. Each world gets one line with truncated
 * coordinates and any remaining cooldown. An empty list is answered with the configured no-homes
 * message.
 */
package de.alvovio.home;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ListHomesCommandExecutor implements CommandExecutor {
	
	private MzeHome plugin = null;
	
	public ListHomesCommandExecutor(MzeHome instance) {
		this.plugin = instance;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Exit if homes are disabled
		if(!this.plugin.isHomeEnabled()) {
			// Returning true while disabled keeps Bukkit from printing the usage text.
			return true;
		}
		
		Player player = null;
		
		plugin.getMzeLogger().fine(sender + " called command " + cmd.getName());
		
		// Force Players only for this command
		if (sender instanceof Player) {
			player = (Player) sender;
			String playerName = player.getName();
			boolean foreignHome = args.length == 1;
			
			if(cmd.getName().equalsIgnoreCase("listhomes")) {
				
				// Check permission
				if( (!foreignHome && MzeHomePermissions.CheckPermission(MzeHomePermissions.ListHomes, player)) ||
					(foreignHome && MzeHomePermissions.CheckPermission(MzeHomePermissions.ListForeignHomes, player))) {
					
					if(foreignHome) {
						playerName = args[0];
					}
					
					HomeManager manager = plugin.getHomeManager(playerName);
					List<Location> homes = manager.getHomes();
					
					if(homes.size() == 0) {
						// Sent straight to the player, so unlike the other replies it does not go
						// through String.format.
						player.sendMessage(manager.getNoHomesMessage());
					} else {
						
						if(foreignHome) {
							plugin.getMessageHelper().sendMessage(player.getName(), playerName + " has " + homes.size() + " home(s):");
						} else {
							plugin.getMessageHelper().sendMessage(player.getName(), "You have " + homes.size() + " home(s):");
						}
						
						for (Location home : homes) {
							String remaining = "";
							// The cooldown comes from the listed player's file; 150 seconds shows
							// " (2 minutes)", 45 seconds " (45 seconds)".
							if(!manager.isCooldownExpired(home.getWorld())) {
								int remainingSeconds = manager.getCooldownTime(home.getWorld());
								int remainingMinutes = remainingSeconds / 60;
								remaining = remainingMinutes + " minutes";
								if(remainingMinutes == 0) {
									remaining = remainingSeconds + " seconds";
								}
								remaining = " (" + remaining + ")";
							}
							
							String worldName = plugin.getWorldHelper().getName(home.getWorld()); 
							// The int cast truncates toward zero, so -3.7 prints as -3.
							plugin.getMessageHelper().sendMessage(player.getName(), "    " + worldName + ": " + (int) home.getX() + "/" + (int) home.getY() + "/" + (int) home.getZ() + remaining);
						}
					}
					
				}
				
				return true;
			} 			
		} 
			
		// Non-player senders and other command names fall through to false.
		return false;
	}
}
