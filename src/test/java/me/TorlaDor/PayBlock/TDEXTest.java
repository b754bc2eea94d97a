/*
 * Tests /pb from players on a fresh server. It covers help for missing or unknown arguments,
 * create writing the group and player files, and tool toggling the Place keys. It also covers set
 * storing a key in its listed spelling or removing it, and master filling numbered slots and
 * clearing flags. Each wrong input must leave the files unchanged.
 */
package me.TorlaDor.PayBlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /pb, for players. */
class TDEXTest {
	@TempDir
	File dir;
	StandIn server;

	@BeforeEach
	void start() throws Exception {
		server = new StandIn(dir, true);
		server.run("join Alice", "join Bob");
	}

	@Test
	void helpListsTheSubcommands() {
		String out = server.run("Alice /pb");
		assertTrue(out.startsWith("[Alice] ************************oOoPayBlockoOo************************\n"));
		assertTrue(out.contains("[Alice] */pb create [Name] "));
		assertTrue(out.contains("[Alice] */pb tool [Name] "));
		assertTrue(out.contains("[Alice] */pb set [Name] [Key] [Value] "));
		assertTrue(out.contains("[Alice] */pb master [Name] [PlayerName] "));
		assertTrue(out.contains("[Alice] */pb lockdoor "));
		// help is not a subcommand, so it gets the same help as no arguments.
		assertEquals(out, server.run("Alice /pb help"));
	}

	@Test
	void createMakesAGroupOwnedByThePlayer() {
		// Town is stored as town.yml with name town, and the creator's OwnedBlockGroups goes from
		// 0 to 1.
		assertTrue(server.run("Alice /pb create Town").contains("[Alice] * Created blockgroup town"));
		FileConfiguration group = server.file("BlockGroups/town.yml");
		assertEquals("town", group.getString("name"));
		assertEquals("Alice", group.getString("Owner"));
		assertEquals("T", group.getString("OwnerAlice"));
		assertEquals(1, server.file("Players/Alice.yml").getInt("OwnedBlockGroups"));
		assertTrue(server.run("/payblock info town").contains("Owner: Alice"));
	}

	@Test
	void toolStartsAndStopsClaimToolMode() {
		server.run("Alice /pb create town");
		assertTrue(server.run("Alice /pb tool town").contains("[Alice] * Started claim tool mode for town"));
		// Starting writes Place=town and Placetown=1; stopping clears Placetown, and with the tool
		// off a left click is not cancelled.
		assertEquals("town", server.file("Players/Alice.yml").getString("Place"));
		assertEquals(1, server.file("Players/Alice.yml").getInt("Placetown"));
		assertTrue(server.run("Alice /pb tool town").contains("[Alice] * Stopped claim tool mode"));
		assertNull(server.file("Players/Alice.yml").getString("Placetown"));
		assertEquals("-> not cancelled\n", server.run("Alice left 5 64 5"));
	}

	@Test
	void setSetsOrRemovesAKeyTheListenersRead() {
		server.run("Alice /pb create town");
		// The key is matched in any case and saved as EnterMessage, and the two words after it are
		// joined into one value.
		assertTrue(server.run("Alice /pb set Town enterMESSAGE Hello there").contains("[Alice] * Set EnterMessage of town to Hello there"));
		assertEquals("Hello there", server.file("BlockGroups/town.yml").getString("EnterMessage"));
		assertTrue(server.run("Alice /pb set town EnterMessage").contains("[Alice] * Removed EnterMessage from town"));
		assertNull(server.file("BlockGroups/town.yml").getString("EnterMessage"));
	}

	@Test
	void masterAddsAMasterInTheNextSlotOrRemovesOne() {
		// The first master fills slot 1, so the second lands in Master2 with a count of 2;
		// removing the second leaves the MasterCarl flag in place.
		server.run("Alice /pb create town", "Alice /pb master town Carl");
		assertTrue(server.run("Alice /pb master town Bob").contains("[Alice] * Bob is now a master of town"));
		FileConfiguration group = server.file("BlockGroups/town.yml");
		assertEquals(2, group.getInt("Masters"));
		assertEquals("Bob", group.getString("Master2"));
		assertEquals("T", group.getString("MasterBob"));
		assertTrue(server.run("Alice /pb master town Bob").contains("[Alice] * Bob is no longer a master of town"));
		assertNull(server.file("BlockGroups/town.yml").getString("MasterBob"));
		assertEquals("T", server.file("BlockGroups/town.yml").getString("MasterCarl"));
	}

	@Test
	void wrongInputIsAnsweredAndChangesNothing() {
		server.run("Alice /pb create town");
		// Each refusal is checked for its message; the final asserts confirm that no protection
		// key, owner change, new group file, owned count or Place key was written.
		assertTrue(server.run("Alice /pb tool").contains("[Alice] * Usage: /pb tool [BlockGroupName]"));
		assertTrue(server.run("Alice /pb tool farm").contains("[Alice] * farm blockgroup Does not exist!"));
		assertTrue(server.run("Bob /pb tool town").contains("[Bob] * You are not the owner of town"));
		assertTrue(server.run("Bob /pb create Town").contains("[Bob] * town blockgroup already exists!"));
		// A line with no player name is sent by the console, which /pb refuses before reading any
		// argument.
		assertTrue(server.run("/pb create farm").contains("[Console] * /pb is for players, use /payblock"));
		assertTrue(server.run("Alice /pb set town").contains("[Alice] * Usage: /pb set [BlockGroupName] [Key] [Value]"));
		assertTrue(server.run("Alice /pb master town").contains("[Alice] * Usage: /pb master [BlockGroupName] [PlayerName]"));
		assertTrue(server.run("Alice /pb set town Protection on").contains("[Alice] * Protection is not a key, use one of: ProtectionBlock, InterProtection,"));
		assertTrue(server.run("Bob /pb set town ProtectionBlock on").contains("[Bob] * You are not the owner of town"));
		assertNull(server.file("BlockGroups/town.yml").getString("ProtectionBlock"));
		assertEquals("Alice", server.file("BlockGroups/town.yml").getString("Owner"));
		assertNull(server.file("BlockGroups/farm.yml").getString("name"));
		assertEquals(0, server.file("Players/Bob.yml").getInt("OwnedBlockGroups"));
		assertNull(server.file("Players/Bob.yml").getString("Place"));
	}
}
