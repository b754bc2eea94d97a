/*
 * Tests each protection key. After the owner sets a key to on with /pb set, the matching event in
 * the claimed chunk is cancelled for a player who is neither owner nor master. The owner, the
 * master, a Pb.Admin player and events in the unclaimed chunk are let through, and /pb set without
 * a value switches a key off again.
 */
package me.TorlaDor.PayBlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;

import me.TorlaDor.PayBlock.BlockGroup.Pb_Bg_Break;
import me.TorlaDor.PayBlock.BlockGroup.Pb_Bg_Regist;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The listeners, in chunk 0,0 claimed by Alice's group town, where Carl is a master, and in the
 * unclaimed chunk 2,2. Everyone joins at 0 64 0, in the claimed chunk.
 */
class ProtectionTest {
	@TempDir
	File dir;
	StandIn server;

	@BeforeEach
	void start() throws Exception {
		server = new StandIn(dir, true);
		// The tool is turned off right after claiming, so the later left and right clicks are
		// plain interactions.
		server.run("join Alice", "join Bob", "join Carl", "join Admin Pb.Admin", "money Alice 100", "Alice /pb create town",
				"Alice /pb tool town", "Alice left 5 64 5", "Alice /pb tool town", "Alice /pb master town Carl");
	}

	@Test
	void protectionBlockKeepsStrangersFromBuildingAndBreaking() {
		server.run("Alice /pb set town ProtectionBlock on");
		assertEquals("[Bob] * Cannot build in town\n-> cancelled\n", server.run("Bob place 5 64 5"));
		assertEquals("[Bob] * Cannot break in town\n-> cancelled\n", server.run("Bob break 5 63 5"));
		// The owner, the master and the Pb.Admin player pass; 6,64,6 is also in the claimed chunk.
		assertEquals("-> not cancelled\n-> not cancelled\n-> not cancelled\n", server.run("Alice place 5 64 5", "Carl break 5 64 5", "Admin place 6 64 6"));
		assertEquals("-> not cancelled\n-> not cancelled\n", server.run("Bob place 40 64 40", "Bob break 40 63 40"));
	}

	@Test
	void leverProtectionKeepsStrangersFromLevers() {
		// Both InterProtection and LeverProtection are set; the lever at 40,64,40 in the unclaimed
		// chunk stays usable.
		server.run("Alice /pb set town InterProtection on", "Alice /pb set town LeverProtection on", "Alice place 5 64 5 LEVER", "Bob place 40 64 40 LEVER");
		assertEquals("-> cancelled\n", server.run("Bob right 5 64 5"));
		assertEquals("-> not cancelled\n-> not cancelled\n", server.run("Carl right 5 64 5", "Bob right 40 64 40"));
	}

	@Test
	void repeaterProtectionKeepsStrangersFromPlacedRepeaters() {
		server.run("Alice /pb set town InterProtection on", "Alice /pb set town RepeaterProtection on", "Alice place 5 64 5 DIODE_BLOCK_OFF");
		assertEquals("-> cancelled\n", server.run("Bob right 5 64 5"));
	}

	@Test
	void buildListenersEqualNothingWhenTheLastGroupLoadedHasNoOwner() {
		// town is deleted after it claims a second chunk, then the build and break listeners run;
		// new listeners compared with a player name must then give false.
		server.run("Alice /pb tool town", "Alice left 40 64 40", "/payblock delete town", "Bob place 5 64 5", "Bob break 40 63 40");
		PayBlock plugin = (PayBlock) Bukkit.getServer().getPluginManager().getPlugin("PayBlock");
		assertFalse(new Pb_Bg_Regist(plugin).equals("Alice"));
		assertFalse(new Pb_Bg_Break(plugin).equals("Alice"));
	}

	@Test
	void explodeProtectionKeepsEveryBlock() {
		server.run("Alice /pb set town ExplodeProtection on");
		// The server reports the destroyed blocks: none in the claimed chunk and 9 at 40,64,40
		// outside it.
		assertEquals("-> destroyed 0 blocks\n", server.run("explode 5 64 5"));
		assertEquals("-> destroyed 9 blocks\n", server.run("explode 40 64 40"));
	}

	@Test
	void pvpProtectionStopsPlayersHurtingPlayers() {
		server.run("Alice /pb set town PvpProtection on");
		// The hit is allowed once the hurt player moves to 40,64,40, even though the attacker
		// still stands in town.
		assertEquals("[Bob] * Cannot hurt Alice in town!\n-> cancelled\n", server.run("Bob hit Alice"));
		server.run("Alice move 40 64 40");
		assertEquals("-> not cancelled\n", server.run("Bob hit Alice"));
	}

	@Test
	void creatureSpawnProtectionStopsSpawns() {
		server.run("Alice /pb set town CreatureSpawnProtection on");
		assertEquals("-> cancelled\n-> not cancelled\n", server.run("spawn 5 64 5", "spawn 40 64 40"));
	}

	@Test
	void damageProtectionStopsTheCausesThatAreSet() {
		// Both DamageProtection and DamageFallProtection are set; clearing the fall key lifts the
		// cancellation, and outside the chunk fall damage passes anyway.
		server.run("Alice /pb set town DamageProtection on", "Alice /pb set town DamageFallProtection on");
		assertEquals("-> cancelled\n", server.run("Bob damage FALL"));
		server.run("Alice /pb set town DamageFallProtection");
		assertEquals("-> not cancelled\n", server.run("Bob damage FALL"));
		server.run("Alice /pb set town DamageFallProtection on", "Bob move 40 64 40");
		assertEquals("-> not cancelled\n", server.run("Bob damage FALL"));
	}

	@Test
	void walkingInAndOutShowsTheMessagesOnce() {
		server.run("Alice /pb set town EnterMessage Welcome to town", "Alice /pb set town LeaveMessage Bye", "Bob move 40 64 40");
		// The enter message appears only on the move into the chunk, not on the next move within
		// it, and the leave message likewise appears once.
		assertEquals("[Bob] [town] Welcome to town\n-> not cancelled\n-> not cancelled\n", server.run("Bob move 5 64 5", "Bob move 6 64 6"));
		assertEquals("[Bob] [town] Bye\n-> not cancelled\n-> not cancelled\n", server.run("Bob move 40 64 40", "Bob move 41 64 41"));
	}
}
