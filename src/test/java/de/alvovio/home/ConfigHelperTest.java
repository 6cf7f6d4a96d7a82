/*
 * Checks config.yml through a started plug-in. A first start with no file must write every default
 * setting. A file an admin edited before the start must keep its values, and the settings it lacks
 * are filled in with their defaults.
 */
package de.alvovio.home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** ConfigHelper through MzeHome's config.yml. */
class ConfigHelperTest extends ConsoleTestBase {

	@Test
	void firstStartWritesTheDefaults() throws Exception {
		start();
		YamlConfiguration config = yaml("config.yml");
		assertEquals(10800, config.getInt("home.cooldown"));
		assertEquals(true, config.getBoolean("home.enabled"));
		assertEquals(true, config.getBoolean("home.showDeathMessage"));
		assertEquals("Welcome home!", config.getString("home.welcomeMessage"));
		assertEquals("You have no homes in this world, sorry!", config.getString("home.noHomesMessage"));
	}

	@Test
	void editedValuesAreUsedAndKept() throws Exception {
		write("config.yml", "home:\n  enabled: false\n  welcomeMessage: Hi\n");
		start();
		String out = type("join alice", "op alice", "alice /sethome", "where alice");
		// The single line alice gets is the usage text that PluginCommand prints when the executor
		// returns false, because home.enabled is false. Her compass stays unset, which "where"
		// prints as null.
		assertEquals("[alice] /sethome\n[console] alice is in world 0.0/64.0/0.0, compass at null\n", out);
		YamlConfiguration config = yaml("config.yml");
		assertFalse(config.getBoolean("home.enabled"));
		assertEquals("Hi", config.getString("home.welcomeMessage"));
		// The edited file had no cooldown, so the default 10800 is added and saved next to the
		// kept values.
		assertEquals(10800, config.getInt("home.cooldown"));
	}
}
