package me.TorlaDor.PayBlock;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * PayBlock started on the stand-in server in a folder, as its README start command does, and fed
 * typed lines.
 */
class StandIn {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final File folder;
	private final Server server;

	StandIn(File folder, boolean vault) throws Exception {
		this.folder = folder;
		server = new Server(folder, vault, new PrintStream(printed, true));
	}

	/** Runs the lines; gives what was printed since the last call. */
	String run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
		// Output is cleared after reading, so each call gets only its own lines.
		String out = printed.toString();
		printed.reset();
		return out;
	}

	void stop() throws Exception {
		// Running with no input lines ends the server.
		server.run(new BufferedReader(new StringReader("")));
	}

	/** A YAML file under the plug-in's BlockGroup folder. */
	FileConfiguration file(String path) {
		// Paths are relative to plugins/PayBlock/BlockGroup. A missing file loads empty, so absent
		// keys read as null or 0.
		return YamlConfiguration.loadConfiguration(new File(folder, "plugins/PayBlock/BlockGroup/" + path));
	}
}
