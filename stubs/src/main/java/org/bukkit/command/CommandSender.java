// Stand-in for the Bukkit server API, not the real one: only what MzeHome and the console call.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
