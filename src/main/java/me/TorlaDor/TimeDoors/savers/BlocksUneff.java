/*
 * Adds nothing to BlockAccessor; all its behaviour is inherited.
 */
package me.TorlaDor.TimeDoors.savers;

import java.io.File;

/**
 * The entries of BlockGroupUneff.txt.
 */
public class BlocksUneff extends BlockAccessor {

	public BlocksUneff(File storageFile) {
		super(storageFile);
	}
}
