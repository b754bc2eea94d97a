/*
 * Tests lock doors. A block placed in lock door mode is registered by its location in world:x,y,z
 * form, and another player's right click on it is cancelled until the owner breaks it. After /pb
 * lockdoor is run a second time, placed blocks are no longer locked.
 */
package me.TorlaDor.PayBlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Lock doors: /pb lockdoor, Time_Door_Register, Time_Doors_Interact and Time_Door_Unregister. */
class LockDoorTest {
	@TempDir
	File dir;

	@Test
	void aBlockPlacedInLockDoorModeLocksUntilBroken() throws Exception {
		StandIn server = new StandIn(dir, true);
		server.run("join Alice", "join Bob");
		assertTrue(server.run("Alice /pb lockdoor").contains("[Alice] [LockDoor] Started lock door mode"));
		assertEquals("[Alice] [LockDoor] You've created a lock door at world:40,64,40!\n-> not cancelled\n", server.run("Alice place 40 64 40"));
		assertEquals("-> cancelled\n", server.run("Bob right 40 64 40"));
		// Breaking unregisters the door, so the next right click passes.
		assertEquals("[Alice] [LockDoors] Lock door unrergistered.\n-> not cancelled\n", server.run("Alice break 40 64 40"));
		assertEquals("-> not cancelled\n", server.run("Bob right 40 64 40"));

		assertTrue(server.run("Alice /pb lockdoor").contains("[Alice] [LockDoor] Stopped lock door mode"));
		assertEquals("-> not cancelled\n-> not cancelled\n", server.run("Alice place 41 64 41", "Bob right 41 64 41"));
	}
}
