// Stand-in for the Bukkit server API, not the real one: only what MzeHome and the console call.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {

	public enum Environment { NORMAL, NETHER, THE_END }

	private final String name;
	private final Environment environment;
	private final Map<String, Chunk> chunks = new HashMap<>();

	public World(String name, Environment environment) {
		this.name = name;
		this.environment = environment;
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	/** Every world of the stand-in spawns at 0/64/0. */
	public Location getSpawnLocation() {
		return new Location(this, 0, 64, 0);
	}

	/** The same Chunk for every location of one 16x16 column. */
	public Chunk getChunkAt(Location location) {
		int chunkX = (int) Math.floor(location.getX()) >> 4;
		int chunkZ = (int) Math.floor(location.getZ()) >> 4;
		return chunks.computeIfAbsent(chunkX + "," + chunkZ, key -> new Chunk());
	}
}
