// Stand-in for Minecraft's ServerLevel: the server's level; it ticks entities, then block entities, and sends block updates to the players who see them.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
	private final ServerChunkCache chunkSource = new ServerChunkCache(this);

	public ServerLevel() { super(false); }

	@Override
	public ServerChunkCache m_7726_() { return chunkSource; }

	@Override
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
		BlockEntity be = m_7702_(pos);
		Packet<?> data = be == null ? null : be.m_58483_();
		// Packets go out at once here; Minecraft marks the block changed and sends it with the
		// chunk's batched changes later in the tick.
		for (ServerPlayer player : chunkSource.f_8325_.m_183262_(new ChunkPos(pos), false)) {
			player.f_8906_.m_9829_(new ClientboundBlockUpdatePacket(pos, newState));
			if (data != null) { player.f_8906_.m_9829_(data); }
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void tick() {
		List.copyOf(entities).forEach(Entity::tick);
		for (BlockEntity be : List.copyOf(blockEntities.values())) {
			if (!be.isRemoved() && be.m_58900_().m_60734_() instanceof EntityBlock block) {
				BlockEntityTicker ticker = block.m_142354_(this, be.m_58900_(), be.getType());
				if (ticker != null) { ticker.tick(this, be.m_58899_(), be.m_58900_(), be); }
			}
		}
	}
}
