/*
 * Tests the claim tool after the owner has created town and started the tool with 100 money. A
 * left click claims the clicked chunk and charges the chunk cost, 30 unless config.yml sets
 * Chunk_Cost. It writes Blocks/<chunkX>,<chunkZ>.yml and updates Chunks and Worth in the group
 * file. A right click removes a chunk, but only one in the tool's group.
 */
package me.TorlaDor.PayBlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Claiming and removing chunks with the claim tool (Pb_Bg_RegistCh). */
class ClaimToolTest {
	@TempDir
	File dir;
	StandIn server;

	@BeforeEach
	void start() throws Exception {
		server = new StandIn(dir, true);
		server.run("join Alice", "money Alice 100", "Alice /pb create town", "Alice /pb tool town");
	}

	@Test
	void leftClickPaysForTheChunkOnce() {
		// Block 5,64,5 is in chunk 0,0 (5 / 16 rounds down to 0), so the claim writes
		// Blocks/0,0.yml, and the balance drops from 100 to 70.
		assertEquals("[Alice] * Paid 30 to add a chunk in town\n-> cancelled\n", server.run("Alice left 5 64 5"));
		assertEquals(70, PayBlock.econ.getBalance("Alice"));
		assertEquals("town", server.file("Blocks/0,0.yml").getString("name"));
		assertEquals(1, server.file("BlockGroups/town.yml").getInt("Chunks"));
		assertEquals(30, server.file("BlockGroups/town.yml").getInt("Worth"));
		assertTrue(server.run("/payblock info town").contains("Worth: [30]  -  Blocks: [0]  -  Chunks: [1]"));

		// 15,70,15 is still in chunk 0,0, so the claim is refused and nothing more is paid.
		assertTrue(server.run("Alice left 15 70 15").contains("[Alice] * This chunk has already been claimed"));
		assertEquals(70, PayBlock.econ.getBalance("Alice"));
	}

	@Test
	void leftClickNeedsTheCostAndNoMore() {
		// 29.5 is below the cost of 30 and is refused; exactly 30 is accepted and leaves 0.
		server.run("money Alice 29.5");
		assertEquals("[Alice] * Cannot afford to claim chunk Cost: 30\n-> cancelled\n", server.run("Alice left 5 64 5"));
		assertEquals(29.5, PayBlock.econ.getBalance("Alice"));
		assertNull(server.file("Blocks/0,0.yml").getString("name"));
		server.run("money Alice 30");
		assertTrue(server.run("Alice left 5 64 5").contains("[Alice] * Paid 30 to add a chunk in town"));
		assertEquals(0, PayBlock.econ.getBalance("Alice"));
	}

	@Test
	void leftClickClaimsAChunkWhoseGroupWasDeleted() {
		// Once town is deleted, its chunk can be claimed by farm, and the name town is free again.
		server.run("Alice left 5 64 5", "join Bob", "money Bob 100", "Bob /pb create farm", "Bob /pb tool farm", "/payblock delete town");
		assertTrue(server.run("Bob left 5 64 5").contains("[Bob] * Paid 30 to add a chunk in farm"));
		assertEquals("farm", server.file("Blocks/0,0.yml").getString("name"));
		assertTrue(server.run("/payblock info farm").contains("Worth: [30]  -  Blocks: [0]  -  Chunks: [1]"));
		assertTrue(server.run("Alice /pb create town").contains("[Alice] * Created blockgroup town"));
	}

	@Test
	void chunksWhoseCoordinatesReadAlikeKeepTheirOwnGroups() {
		// Block 20,370 lies in chunk 1,23 and block 200,50 in chunk 12,3; without the comma both
		// would read 123, and the separate files keep each group.
		server.run("Alice left 20 64 370", "join Bob", "money Bob 100", "Bob /pb create farm", "Bob /pb tool farm", "Bob left 200 64 50");
		assertEquals("town", server.file("Blocks/1,23.yml").getString("name"));
		assertEquals("farm", server.file("Blocks/12,3.yml").getString("name"));
		assertTrue(server.run("Bob right 20 64 370").contains("[Bob] * This chunk cannot be removed it's not in your BlockGroup"));
	}

	@Test
	void rightClickRemovesAChunkOfTheToolsGroupOnly() {
		server.run("Alice left 5 64 5", "join Bob", "money Bob 100", "Bob /pb create farm", "Bob /pb tool farm");
		// Removal is refused for another group's tool and succeeds for the owner's; a second
		// removal finds no group at all.
		assertTrue(server.run("Bob right 5 64 5").contains("[Bob] * This chunk cannot be removed it's not in your BlockGroup"));
		assertTrue(server.run("Alice right 5 64 5").contains("[Alice] * Removed a chunk from town"));
		assertTrue(server.run("Alice right 5 64 5").contains("[Alice] * This chunk cannot be removed it's not in any BlockGroup"));
		assertTrue(server.run("Bob left 5 64 5").contains("[Bob] * Paid 30 to add a chunk in farm"));
	}

	@Test
	void onlyARemovalLowersTheGroupByTheChunkCost() throws Exception {
		// Rewriting config.yml and restarting sets the cost to 50; the group and the claim tool
		// survive the restart, so the left click works without /pb create or /pb tool.
		server.stop();
		Files.write(new File(dir, "plugins/PayBlock/config.yml").toPath(), "Chunk_Cost: 50\n".getBytes());
		server = new StandIn(dir, true);
		// Right clicks from another group's tool and on the unclaimed chunk 2,2 leave Worth at 50;
		// only the owner's removal lowers it by 50 to 0.
		server.run("join Alice", "money Alice 100", "Alice left 5 64 5", "join Bob", "Bob /pb create farm", "Bob /pb tool farm", "Bob right 5 64 5", "Bob right 40 64 40");
		assertEquals(50, server.file("BlockGroups/town.yml").getInt("Worth"));
		assertEquals(1, server.file("BlockGroups/town.yml").getInt("Chunks"));
		server.run("Alice right 5 64 5");
		assertEquals(0, server.file("BlockGroups/town.yml").getInt("Worth"));
		assertEquals(0, server.file("BlockGroups/town.yml").getInt("Chunks"));
	}
}
