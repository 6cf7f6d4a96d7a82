/*
 * Drives /sethome, /home and /listhomes through the console as players would, and checks the
 * messages, the teleports, the compass and the home files. A home is read back from a YAML file
 * per world and player in the data folder, such as world/alice with home.x, home.y and home.z. The
 * tests cover permissions, the cooldown and its bypass, homes of other players, world names from
 * worldMapping.conf, and commands after the plug-in is stopped.
 */
package de.alvovio.home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class HomeCommandsTest extends ConsoleTestBase {

	@Test
	void setHomeStoresTheHomeInNormalWorldsOnly() throws Exception {
		start();
		String out = type("join alice", "op alice", "tp alice world 10 70 -5", "alice /sethome", "where alice");
		assertTrue(out.contains("[alice] Your home was set to your current location."), out);
		assertTrue(out.contains("compass at world 10.0/70.0/-5.0"), out);
		// The stored home must match the tp coordinates 10/70/-5 exactly, and the compass must
		// point at it.
		YamlConfiguration home = yaml("world/alice");
		assertEquals(10.0, home.getDouble("home.x"));
		assertEquals(70.0, home.getDouble("home.y"));
		assertEquals(-5.0, home.getDouble("home.z"));

		// world_nether is a NETHER world, so /sethome there is refused and only the message is
		// printed.
		out = type("tp alice world_nether 1 64 1", "alice /sethome");
		assertEquals("[alice] Sorry, this only works in the normal world.\n", out);
	}

	@Test
	void homeTeleportsOnceInTheCooldown() throws Exception {
		start();
		type("join alice", "perm alice mze.home.use", "perm alice mze.home.set");
		// Before any /sethome, /home finds no home in this world, although both permissions are
		// held.
		assertEquals("[alice] You have no home set in this world. Use \"/sethome\" first.\n", type("alice /home"));

		type("tp alice world 10 64 10", "alice /sethome", "tp alice world 50 64 50");
		String out = type("alice /home", "where alice");
		assertTrue(out.startsWith("[alice] Welcome home!\n[console] alice is in world 10.0/64.0/10.0"), out);

		type("tp alice world 50 64 50");
		out = type("alice /home", "where alice");
		// The default cooldown is 10800 seconds, which is 180 minutes. Some time passes after the
		// first /home, so a wait of 179 or 180 minutes is accepted, and alice must still be at
		// 50/64/50.
		assertTrue(out.matches("\\[alice\\] Cooldown has not expired yet. You have to wait 1(79|80) minutes.\n.*in world 50.0/64.0/50.0.*\n"), out);

		type("perm alice mze.home.nocooldown");
		// mze.home.nocooldown skips the wait while the cooldown is still running.
		assertEquals("[alice] Welcome home!\n", type("alice /home"));
	}

	@Test
	void noCooldownLeftAtZeroSeconds() throws Exception {
		write("config.yml", "home:\n  cooldown: 0\n");
		start();
		type("join alice", "perm alice mze.home.use", "perm alice mze.home.set", "alice /sethome");
		// With cooldown 0 no wait is left, so two /home in a row both succeed.
		assertEquals("[alice] Welcome home!\n[alice] Welcome home!\n", type("alice /home", "alice /home"));
	}

	@Test
	void foreignHomeNeedsItsPermission() throws Exception {
		start();
		type("join bob", "op bob", "tp bob world 20 64 20", "bob /sethome", "join alice", "perm alice mze.home.use");
		// mze.home.use is enough for her own homes but not for /home bob, which also needs
		// mze.home.foreign.use.
		assertEquals("[alice] Sorry, you are not allowed to use this command.\n", type("alice /home bob"));

		type("perm alice mze.home.foreign.use");
		String out = type("alice /home bob", "where alice");
		assertTrue(out.contains("[alice] Welcome home!\n[console] alice is in world 20.0/64.0/20.0"), out);
	}

	@Test
	void listHomesShowsNiceNamesAndCooldowns() throws Exception {
		write("worldMapping.conf", "world=Overworld\nworld2=Far Lands\n");
		start();
		type("join alice", "perm alice mze.home.use", "perm alice mze.home.set", "perm alice mze.home.list",
				"tp alice world2 5 64 5", "alice /sethome", "tp alice world -3.7 64 10", "alice /sethome", "alice /home");
		String out = type("alice /listhomes");
		// Both worlds get their names from worldMapping.conf. The world home at -3.7 is listed as
		// -3 and shows the cooldown left after the /home. The world2 home was never used, so it
		// shows no time.
		assertTrue(out.matches("\\[alice\\] You have 2 home\\(s\\):\n"
				+ "\\[alice\\]     Overworld: -3/64/10 \\(1(79|80) minutes\\)\n"
				+ "\\[alice\\]     Far Lands: 5/64/5\n"), out);

		type("join bob", "op bob");
		assertTrue(type("bob /listhomes alice").startsWith("[bob] alice has 2 home(s):\n"));
		// bob has no homes, so his own list gives home.noHomesMessage from config.yml.
		assertEquals("[bob] You have no homes in this world, sorry!\n", type("bob /listhomes"));
	}

	@Test
	void missingPermissionIsRefusedAndTheConsoleGetsTheUsage() throws Exception {
		start();
		type("join carol");
		assertEquals("[carol] Sorry, you are not allowed to use this command.\n", type("carol /sethome"));
		// The console is a sender but not a player, so /home from it ends in the usage line.
		assertEquals("[console] /home [player]\n", type("/home"));
	}

	@Test
	void commandsDoNothingAfterDisable() throws Exception {
		start();
		type("join alice", "op alice", "alice /sethome", "stop");
		// After stop the commands print nothing, not even the usage, so the executor still returns
		// true.
		assertEquals("", type("alice /home", "alice /sethome", "alice /listhomes"));
	}
}
