/*
 * Tests /payblock from a player with Pb.Admin and from the console, on a group town created by its
 * owner during setup. It checks help text, setowner moving the Owner keys and the owned count,
 * tool toggling, case-insensitive delete and info, and the refusal of a player without the
 * permission. Two further tests check that a deletion leaves no build protection and no claim tool
 * behind.
 */
package me.TorlaDor.PayBlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /payblock, from an admin player and from the console. */
class AdminTDEXTest {
	@TempDir
	File dir;
	StandIn server;

	@BeforeEach
	void start() throws Exception {
		// true starts the server with Vault present.
		server = new StandIn(dir, true);
		server.run("join Alice", "join Bob", "join Admin Pb.Admin", "Alice /pb create town");
	}

	@Test
	void adminPlayerManagesGroups() {
		assertTrue(server.run("Admin /payblock").contains("[Admin] * PayBlock is developed by JohnDoe"));
		assertTrue(server.run("Admin /payblock help").contains("[Admin] */payblock tool [Name] starts claim tool for bg [Name]"));
		// setowner sets Owner to the new name, removes the old Owner<name> key and brings the new
		// owner's OwnedBlockGroups to 1.
		assertTrue(server.run("Admin /payblock setowner town Bob").contains("[Admin] * town Owner Has been set to Bob"));
		assertEquals("Bob", server.file("BlockGroups/town.yml").getString("Owner"));
		assertNull(server.file("BlockGroups/town.yml").getString("OwnerAlice"));
		assertEquals(1, server.file("Players/Bob.yml").getInt("OwnedBlockGroups"));
		assertTrue(server.run("Admin /payblock tool town").contains("[Admin] * Started claim tool mode for town"));
		assertTrue(server.run("Admin /payblock tool town").contains("[Admin] * Stopped claim tool mode"));
		// Delete lowercases the name and broadcasts; a second delete of the same name reports that
		// it no longer exists.
		assertTrue(server.run("Admin /payblock delete Town").contains("[Broadcast] [PB] town Has been deleted!"));
		assertNull(server.file("BlockGroups/town.yml").getString("name"));
		assertTrue(server.run("Admin /payblock delete town").contains("[Admin] * town blockgroup Does not exist!"));
	}

	@Test
	void deleteLeavesNoBuildProtectionBehind() {
		// The recreated town starts without ProtectionBlock, so another player's block in its
		// newly claimed chunk is not cancelled.
		server.run("Alice /pb set town ProtectionBlock on", "/payblock delete town", "money Alice 100", "Alice /pb create town", "Alice /pb tool town", "Alice left 5 64 5");
		assertEquals("-> not cancelled\n", server.run("Bob place 5 64 5"));
	}

	@Test
	void deleteEndsTheOwnersClaimToolOnThatGroup() {
		// Had the delete left the old owner in claim tool mode, "/pb tool home" would have stopped
		// it instead of starting it for home. The right click is refused, and the new town keeps
		// its one chunk.
		server.run("money Bob 100", "Alice /pb create home", "Alice /pb tool town", "/payblock delete town", "Bob /pb create town", "Bob /pb tool town", "Bob left 20 64 5", "Bob /pb tool town", "Alice /pb tool home");
		assertTrue(server.run("Alice right 20 64 5").contains("[Alice] * This chunk cannot be removed it's not in your BlockGroup"));
		assertEquals(1, server.file("BlockGroups/town.yml").getInt("Chunks"));
	}

	@Test
	void playerWithoutPbAdminIsRefused() {
		// Without Pb.Admin the only answer is No permission, and the group file keeps its name.
		assertEquals("[Alice] *  No permission!\n", server.run("Alice /payblock delete town"));
		assertEquals("town", server.file("BlockGroups/town.yml").getString("name"));
	}

	@Test
	void consoleManagesGroups() {
		assertTrue(server.run("/payblock").contains("[Console] * PayBlock is developed by JohnDoe"));
		assertTrue(server.run("/payblock help").contains("[Console] */payblock info [Name] Sends info of bg [Name]"));
		assertTrue(server.run("/payblock setowner town Bob").contains("[Console] * town Owner Has been set to Bob"));
		String info = server.run("/payblock info Town");
		assertTrue(info.contains("[Console] * Showing info of town --- Views [0]"));
		assertTrue(info.contains("[Console] * Owner: Bob"));
		assertTrue(server.run("/payblock delete Town").contains("[Console] * deleted town"));
		assertTrue(server.run("/payblock info town").contains("[Console] * town blockgroup Does not exist!"));
	}
}
