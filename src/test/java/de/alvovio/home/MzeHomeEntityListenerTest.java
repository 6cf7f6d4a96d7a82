/*
 * Checks the death and respawn handling. A death is broadcast to every online player with the
 * world's name from worldMapping.conf, unless home.showDeathMessage is false. The respawn must put
 * the player at a home and point the compass at it, even after a death in a world where homes
 * cannot be set.
 */
package de.alvovio.home;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MzeHomeEntityListenerTest extends ConsoleTestBase {

	@Test
	void deathIsBroadcastAndTheRespawnIsAtHome() throws Exception {
		write("worldMapping.conf", "world=Overworld\n");
		start();
		type("join alice", "join bob", "op alice", "tp alice world 10 64 10", "alice /sethome", "tp alice world 50 64 50");
		assertEquals("[alice] alice died in Overworld.\n[bob] alice died in Overworld.\n", type("die alice"));
		String out = type("respawn alice", "where alice");
		assertTrue(out.contains("alice is in world 10.0/64.0/10.0, compass at world 10.0/64.0/10.0"), out);
	}

	@Test
	void deathOutsideNormalWorldsRespawnsAtAHome() throws Exception {
		start();
		type("join alice", "op alice", "tp alice world2 10 64 10", "alice /sethome", "tp alice world_nether 5 64 5", "die alice");
		String out = type("respawn alice", "where alice");
		// alice dies in world_nether, a NETHER world, and still respawns at her only home, the one
		// in world2.
		assertTrue(out.contains("alice is in world2 10.0/64.0/10.0"), out);
	}

	@Test
	void noDeathMessageWhenSwitchedOff() throws Exception {
		write("config.yml", "home:\n  showDeathMessage: false\n");
		start();
		type("join alice", "op alice", "tp alice world 10 64 10", "alice /sethome", "tp alice world 50 64 50");
		// With the message switched off, nobody gets a line, but the respawn still goes home.
		assertEquals("", type("die alice"));
		assertTrue(type("respawn alice", "where alice").contains("alice is in world 10.0/64.0/10.0"));
	}
}
