/*
 * Holds a chunk's X and Z coordinates as doubles so the pair can go through Java serialization.
 */
package me.TorlaDor.PayBlock;

import java.io.Serializable;

import org.bukkit.Chunk;

public class SerializeableChunk implements Serializable{ 
	private static final long serialVersionUID = -8100514952085724461L;
	private final double x, z;
	
	public SerializeableChunk(Chunk chunk){
		this.x = chunk.getX();
		this.z = chunk.getZ();	
	}
	
}
