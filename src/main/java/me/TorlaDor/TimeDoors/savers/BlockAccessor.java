package me.TorlaDor.TimeDoors.savers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A list of entries kept in a text file, one entry a line, each entry once.
 */
public class BlockAccessor {

	private File storageFile;
	private ArrayList<String> values = new ArrayList<String>();

	public BlockAccessor(File storageFile) {
		this.storageFile = storageFile;
	}

	/**
	 * Reads the file's entries; a missing file gives none.
	 */
	public void load() {
		// The list is cleared first so a second load doesn't stack entries; add drops duplicate
		// lines from the file.
		values.clear();
		if (storageFile.exists()) {
			try {
				for (String line : Files.readAllLines(storageFile.toPath(), StandardCharsets.UTF_8)) {
					add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void save() {
		try {
			// Writes one entry per line in list order and replaces the file. The folder must
			// already exist.
			Files.write(storageFile.toPath(), values, StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void add(String value) {
		if (!values.contains(value)) {
			values.add(value);
		}
	}

	public void remove(String value) {
		// Removes the single copy that add allowed.
		values.remove(value);
	}

	public boolean contains(String value) {
		return values.contains(value);
	}
}
