package me.TorlaDor.PayBlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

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
		assertEquals("[Alice] * Paid 30 to add a chunk in town\n-> cancelled\n", server.run("Alice left 5 64 5"));
		assertEquals(70, PayBlock.econ.getBalance("Alice"));
		assertEquals("town", server.file("Blocks/00.yml").getString("name"));
		assertEquals(1, server.file("BlockGroups/town.yml").getInt("Chunks"));
		assertEquals(30, server.file("BlockGroups/town.yml").getInt("Worth"));
		assertTrue(server.run("/payblock info town").contains("Worth: [30]  -  Blocks: [0]  -  Chunks: [1]"));

		assertTrue(server.run("Alice left 15 70 15").contains("[Alice] * This chunk has already been claimed"));
		assertEquals(70, PayBlock.econ.getBalance("Alice"));
	}

	@Test
	void leftClickWithoutTheMoneyClaimsNothing() {
		server.run("money Alice 10");
		assertEquals("[Alice] * Cannot afford to claim chunk Cost: 30\n-> cancelled\n", server.run("Alice left 5 64 5"));
		assertEquals(10, PayBlock.econ.getBalance("Alice"));
		assertNull(server.file("Blocks/00.yml").getString("name"));
	}

	@Test
	void rightClickRemovesAChunkOfTheToolsGroupOnly() {
		server.run("Alice left 5 64 5", "join Bob", "money Bob 100", "Bob /pb create farm", "Bob /pb tool farm");
		assertTrue(server.run("Bob right 5 64 5").contains("[Bob] * This chunk cannot be removed it's not in your BlockGroup"));
		assertTrue(server.run("Alice right 5 64 5").contains("[Alice] * Removed a chunk from town"));
		assertTrue(server.run("Alice right 5 64 5").contains("[Alice] * This chunk cannot be removed it's not in any BlockGroup"));
		assertTrue(server.run("Bob left 5 64 5").contains("[Bob] * Paid 30 to add a chunk in farm"));
	}
}
