// Stand-in for Minecraft's LevelChunk: the 16 by 16 column of a level holding a position.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class LevelChunk {
	private final Level level;
	private final ChunkPos pos;

	public LevelChunk(Level level, BlockPos pos) {
		this.level = level;
		this.pos = new ChunkPos(pos);
	}

	public Level m_62953_() { return level; }

	public ChunkPos m_7697_() { return pos; }
}
