// Stand-in for Minecraft's ClientLevel: the client's copy of the level, filled only by packets.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;

public class ClientLevel extends Level {
	public ClientLevel() { super(true); }

	@Override
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	@Override
	public ChunkSource m_7726_() { return null; }
}
