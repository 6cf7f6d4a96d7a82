/*
 * Handles the sethome command for players. If the home feature is on and the player has the
 * SetHome permission and is in a world the HomeManager accepts as a home world, their home and
 * compass are set for that world and they get a confirmation; otherwise they are told it only
 * works in the normal world.
 */
package de.alvovio.home;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetHomeCommandExecutor implements CommandExecutor {

	private MzeHome plugin;

	/**
	 * Create new SetHome <CommandExecutor> class for MzeHome plugin.
	 * @param instance
	 */
	public SetHomeCommandExecutor(MzeHome instance)
	{
		plugin = instance;
	}


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Returning true while disabled keeps Bukkit from printing the command's usage text.
		if(!plugin.isHomeEnabled())
			return true;

		Player player = null;
		plugin.getMzeLogger().fine(sender + " called command " + cmd.getName());

		if(sender instanceof Player)
		{
			player = (Player) sender;

			if(cmd.getName().equalsIgnoreCase("sethome"))
			{
				if(MzeHomePermissions.CheckPermission(MzeHomePermissions.SetHome, player))
				{
					HomeManager manager = plugin.getHomeManager(player);
					if(manager.IsHomeWorld(player.getWorld()))
					{
						manager.setHome(player.getWorld());
						manager.setCompass(player.getWorld());

						plugin.getMessageHelper().sendMessage(player.getName(), "Your home was set to your current location.");
						plugin.getMzeLogger().fine("Set player %s's home in world %s.", player.getName(), player.getWorld().getName());
					}
					else
					{
						plugin.getMzeLogger().fine("Player " + player.getName() + " tried to use /sethome in the Nether or in The End.");
						plugin.getMessageHelper().sendMessage(player.getName(), "Sorry, this only works in the normal world.");
					}
				}
				// Reached also when the permission check fails, so the command is consumed without
				// a message.
				return true;
			}
		}
		// False for non-player senders or other command names, which makes Bukkit show the usage
		// text.
		return false;
	}
}
