// Stand-in for the Bukkit server API, not the real one: only what MzeHome and the console call.
package org.bukkit;

public class Chunk {

	private boolean loaded;

	public boolean isLoaded() {
		return loaded;
	}

	public void load() {
		loaded = true;
	}
}
