/*
 * Checks where the compass points after a join and after a teleport: at the player's home in that
 * world, or else at the world's spawn.
 */
package de.alvovio.home;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MzeHomePlayerListenerTest extends ConsoleTestBase {

	@Test
	void joinPointsTheCompassAtTheHomeOrTheSpawn() throws Exception {
		start();
		type("join alice", "op alice", "tp alice world 10 64 10", "alice /sethome", "quit alice", "join alice", "join dave");
		String out = type("where alice", "where dave");
		assertTrue(out.contains("alice is in world 0.0/64.0/0.0, compass at world 10.0/64.0/10.0"), out);
		assertTrue(out.contains("dave is in world 0.0/64.0/0.0, compass at world 0.0/64.0/0.0"), out);
	}

	@Test
	void teleportPointsTheCompassIntoTheDestinationWorld() throws Exception {
		start();
		type("join alice", "op alice", "tp alice world 10 64 10", "alice /sethome", "tp alice world2 5 64 5");
		String out = type("where alice");
		// world2 has no home yet, so the compass points at its spawn, 0/64/0.
		assertTrue(out.contains("compass at world2 0.0/64.0/0.0"), out);

		type("alice /sethome", "tp alice world 1 64 1", "tp alice world2 7 64 7");
		out = type("where alice");
		// The tp within world changes nothing here; arriving in world2 now points at the home set
		// there.
		assertTrue(out.contains("compass at world2 5.0/64.0/5.0"), out);
	}
}
