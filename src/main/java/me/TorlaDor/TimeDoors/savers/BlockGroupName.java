package me.TorlaDor.TimeDoors.savers;

import java.io.File;

/**
 * The block group names, in BlockGroupName.txt; lock door locations are kept here too.
 */
public class BlockGroupName extends BlockAccessor {

	/**
	 * Nothing is read from the file until load is called.
	 */
	public BlockGroupName(File storageFile) {
		super(storageFile);
	}
}
