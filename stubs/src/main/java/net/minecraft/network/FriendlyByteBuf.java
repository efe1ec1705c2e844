// Stand-in for Minecraft's FriendlyByteBuf: a byte buffer with Minecraft's value codecs.
package net.minecraft.network;

import java.nio.ByteBuffer;
import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	private final ByteBuffer data = ByteBuffer.allocate(1024);
	private int readerIndex;

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		// Three ints; Minecraft packs the position into one long.
		data.putInt(pos.m_123341_()).putInt(pos.m_123342_()).putInt(pos.m_123343_());
		return this;
	}

	public BlockPos m_130135_() {
		BlockPos pos = new BlockPos(data.getInt(readerIndex), data.getInt(readerIndex + 4), data.getInt(readerIndex + 8));
		readerIndex += 12;
		return pos;
	}
}
