// Stand-in for the Bukkit server API, not the real one: only what MzeHome and the console call.
package org.bukkit.event;

public interface Listener {
}
