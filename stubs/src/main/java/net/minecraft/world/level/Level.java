// Stand-in for Minecraft's Level: block states, block entities, entities, redstone signals and sounds at positions.
package net.minecraft.world.level;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public abstract class Level {
	public final boolean f_46443_;
	public final RandomSource f_46441_ = RandomSource.create();
	protected final Map<BlockPos, BlockState> states = new HashMap<>();
	protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
	private final Set<BlockPos> signals = new HashSet<>();
	public final List<Entity> entities = new ArrayList<>();
	public final List<String> sounds = new ArrayList<>();

	protected Level(boolean clientSide) { this.f_46443_ = clientSide; }

	public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

	@Nullable
	public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

	/**
	 * Unlike Minecraft, onPlace never runs and flag 1 triggers no neighbour updates, so only flag
	 * 2 is acted on.
	 */
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		states.put(pos, state);
		if (!f_46443_) {
			old.m_60734_().m_6810_(old, this, pos, state, false);
		} else if (!state.m_60713_(old.m_60734_())) { removeBlockEntity(pos); }
		BlockEntity be = blockEntities.get(pos);
		if (be != null) {
			be.setBlockState(state);
		} else if (state.m_60734_() instanceof EntityBlock block) {
			be = block.m_142194_(pos, state);
			be.setLevel(this);
			blockEntities.put(pos, be);
		}
		if ((flags & 2) != 0) { m_7260_(pos, old, state, flags); }
		return true;
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity be = blockEntities.remove(pos);
		if (be != null) { be.m_7651_(); }
	}

	public void replaceBlockEntity(BlockPos pos, BlockEntity be) { blockEntities.put(pos, be).m_7651_(); }

	public abstract void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags);

	/**
	 * Only sources set through setSignal count here, whereas Minecraft asks each neighbour for its
	 * signal strength.
	 */
	public boolean m_276867_(BlockPos pos) {
		for (Direction d : Direction.values()) {
			if (signals.contains(pos.relative(d))) { return true; }
		}
		return false;
	}

	public void setSignal(BlockPos source, boolean on) {
		if (on ? signals.add(source) : signals.remove(source)) {
			for (Direction d : Direction.values()) {
				BlockState neighbour = getBlockState(source.relative(d));
				neighbour.m_60734_().m_6861_(neighbour, this, source.relative(d), Blocks.f_50016_, source, false);
			}
		}
	}

	/**
	 * Empty here, whereas Minecraft updates nearby comparators.
	 */
	public void m_46717_(BlockPos pos, Block block) {
	}

	/**
	 * Only records the sound, and player, volume and pitch are ignored.
	 */
	public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(sound + " at " + x + ", " + y + ", " + z);
	}

	public boolean m_7967_(Entity entity) {
		entity.setLevel(this);
		return entities.add(entity);
	}

	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		return entities.stream().filter(type::isInstance).filter(e -> box.contains(e.getX(), e.getY(), e.getZ())).map(type::cast).toList();
	}

	@Nullable
	public Player m_46003_(UUID uuid) {
		return entities.stream().filter(e -> e instanceof Player && e.m_20148_().equals(uuid)).map(Player.class::cast).findFirst().orElse(null);
	}

	/**
	 * Makes a new chunk object on each call, whereas Minecraft returns the loaded chunk.
	 */
	public LevelChunk m_46745_(BlockPos pos) { return new LevelChunk(this, pos); }

	public abstract ChunkSource m_7726_();
}
