package me.TorlaDor.TimeDoors.savers;

import java.io.File;

/**
 * The claimed chunks, by their Chunk.toString() text, in BlockGroupBlocks.txt.
 */
public class BlockAffected extends BlockAccessor {

	/**
	 * Nothing is read from the file until load is called.
	 */
	public BlockAffected(File storageFile) {
		super(storageFile);
	}
}
