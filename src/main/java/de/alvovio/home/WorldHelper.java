/*
 * Maps raw world names to display names read once, in the constructor, from worldMapping.conf in
 * the plugin data folder. The file is created empty if missing, and an IO failure is logged and
 * leaves the mapping empty.
 */
package de.alvovio.home;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Scanner;

import org.bukkit.World;

public class WorldHelper {

	private HashMap<String, String> worldNameMapping;
	private MzeHome plugin;

	public WorldHelper(MzeHome plugin) {
		this.plugin = plugin;
		worldNameMapping = new HashMap<String, String>();

		try {
			InitializeMapping();
		} catch (IOException e) {
			plugin.getMzeLogger().error("Could not create world mapping file. Exception:\n%s.", e.toString());
		}

	}

	@SuppressWarnings("resource")
	private void InitializeMapping() throws IOException {
		File f = new File(plugin.getDataFolder() + "/worldMapping.conf");

		if(!f.exists())
			f.createNewFile();

		Scanner scanner = new Scanner(f);

		while (scanner.hasNextLine()) {
			String line = scanner.nextLine();
			if(line.contains("=")) {
				String[] split = line.split("=");
				
				// Needs exactly one non-empty key and value: "a=b=c" gives three parts and "=x" an
				// empty key, so both are skipped, and a repeated key keeps the later line.
				if(split.length == 2 && split[0].length() > 0 && split[1].length() > 0) {
					plugin.getMzeLogger().info("Added world mapping. %s = %s", split[0], split[1]);
					worldNameMapping.put(split[0], split[1]);
				}
			}
		}
		scanner.close();
	}

	/**
	 * Get the NICE name for a world.
	 * @param world Bukkit world to get the name for.
	 * @return Nice name.
	 */
	public String getName(World world) {
		String name = world.getName();

		// Worlds without an entry keep their raw name.
		if(worldNameMapping.containsKey(name))
			name = worldNameMapping.get(name);

		return name;
	}
}
