// Stand-in for Minecraft's ChunkMap: which players' clients see a chunk (those within the view distance).
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.world.level.ChunkPos;

public class ChunkMap {
	public static final int VIEW_DISTANCE = 10;
	private final ServerLevel level;

	ChunkMap(ServerLevel level) { this.level = level; }

	public List<ServerPlayer> m_183262_(ChunkPos pos, boolean boundaryOnly) {
		return level.entities.stream().filter(e -> e instanceof ServerPlayer).map(ServerPlayer.class::cast)
				.filter(p -> Math.max(Math.abs(((int) Math.floor(p.getX()) >> 4) - pos.x()), Math.abs(((int) Math.floor(p.getZ()) >> 4) - pos.z())) <= VIEW_DISTANCE)
				.toList();
	}
}
