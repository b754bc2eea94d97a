package me.TorlaDor.TimeDoors.savers;

import java.io.File;

/**
 * The players in claim tool mode, in BlockGroupPlace.txt.
 */
public class BlockGroupPlace extends BlockAccessor {

	/**
	 * Nothing is read from the file until load is called.
	 */
	public BlockGroupPlace(File storageFile) {
		super(storageFile);
	}
}
