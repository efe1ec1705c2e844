// Stand-in for Minecraft's BlockEntity with Forge's additions: data at a position, saved as NBT.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
	private final BlockEntityType<?> type;
	@Nullable
	protected Level f_58857_;
	protected final BlockPos f_58858_;
	private BlockState blockState;
	private boolean removed;

	public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		this.type = type;
		// The position is kept as passed, unlike Minecraft, which stores pos.immutable().
		this.f_58858_ = pos;
		this.blockState = state;
	}

	public BlockEntityType<?> getType() { return type; }

	public void setLevel(Level level) { f_58857_ = level; }

	@Nullable
	public Level m_58904_() { return f_58857_; }

	public BlockPos m_58899_() { return f_58858_; }

	public BlockState m_58900_() { return blockState; }

	public void setBlockState(BlockState state) { blockState = state; }

	public void m_142466_(CompoundTag nbt) {
	}

	protected void m_183515_(CompoundTag nbt) {
	}

	public final CompoundTag saveWithoutMetadata() {
		CompoundTag nbt = new CompoundTag();
		m_183515_(nbt);
		return nbt;
	}

	/**
	 * Does nothing here, unlike Minecraft, which marks the chunk for saving and updates
	 * comparators.
	 */
	public void m_6596_() {
	}

	public void m_7651_() { removed = true; }

	public boolean isRemoved() { return removed; }

	@Nullable
	public Packet<ClientGamePacketListener> m_58483_() { return null; }

	public CompoundTag m_5995_() { return new CompoundTag(); }

	public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
		CompoundTag tag = pkt.m_131708_();
		if (tag != null) { m_142466_(tag); }
	}

	public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

	@Nonnull
	public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) { return LazyOptional.empty(); }
}
