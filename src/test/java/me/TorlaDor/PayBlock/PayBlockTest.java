/*
 * Tests start-up. With Vault the plug-in enables and keeps group names, claims and claim tool mode
 * across a restart. Without Vault it disables itself, so events pass and /pb is refused.
 */
package me.TorlaDor.PayBlock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PayBlockTest {
	@TempDir
	File dir;

	@Test
	void enablesWithVaultAndKeepsItsDataOverARestart() throws Exception {
		StandIn server = new StandIn(dir, true);
		assertTrue(server.run().contains("[Console] ------------------oOoPayBlock 1.0 By ExampleDev Protections Has Been EnabledoOo"));
		server.run("join Alice", "money Alice 100", "Alice /pb create town", "Alice /pb tool town", "Alice left 5 64 5");
		server.stop();
		// The name list file holds one name per line.
		assertEquals("town\n", new String(Files.readAllBytes(new File(dir, "plugins/PayBlock/BlockGroup/BlockGroupName.txt").toPath())));

		StandIn again = new StandIn(dir, true);
		// 6,64,6 lies in the chunk claimed before the restart, and the tool is still on, so the
		// click is refused as already claimed.
		assertTrue(again.run("join Alice", "Alice left 6 64 6").contains("[Alice] * This chunk has already been claimed\n-> cancelled"));
	}

	@Test
	void disablesItselfWithoutVault() throws Exception {
		StandIn first = new StandIn(dir, true);
		first.run("join Alice", "money Alice 100", "Alice /pb create town", "Alice /pb tool town", "Alice left 5 64 5");
		first.stop();

		// The first server's files are still in place, so the refusal comes from the missing Vault
		// and not from missing data.
		StandIn server = new StandIn(dir, false);
		assertTrue(server.run().contains("[Log] [PayBlock] - Disabled due to no Vault dependency found!"));
		assertEquals("-> not cancelled\n[Alice] Cannot execute command 'pb' in plugin PayBlock - plugin is disabled.\n",
				server.run("join Alice", "Alice left 5 64 5", "Alice /pb"));
	}
}
