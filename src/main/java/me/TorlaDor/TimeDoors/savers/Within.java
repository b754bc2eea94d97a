package me.TorlaDor.TimeDoors.savers;

import java.io.File;

/**
 * The players standing in a block group, in Within.txt.
 */
public class Within extends BlockAccessor {

	/**
	 * Nothing is read from the file until load is called.
	 */
	public Within(File storageFile) {
		super(storageFile);
	}
}
