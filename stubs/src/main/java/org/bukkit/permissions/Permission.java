// Stand-in for the Bukkit server API, not the real one: only what MzeHome and the console call.
package org.bukkit.permissions;

public class Permission {

	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
