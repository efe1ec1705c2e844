/*
 * Runs a container block backed by AutoTradingBoxBlockEntity. The block keeps one boolean state,
 * RED, tied to the level check m_276867_ at its position, and passes each flip to the entity's
 * redflag field. A player who places the box, or the first player to use an unowned box, is
 * recorded as its owner. Using the box opens the entity's screen, unless the player is sneaking
 * (m_6144_) and stored XP is above 1, in which case the XP is released as an orb. When the block
 * is replaced by a different block, stored XP and the droppable inventory are spilled, and server
 * ticks are passed to the entity's static tick method.
 */
package com.melnetec.autotradingbox.blocks;

import com.melnetec.autotradingbox.AutoTradingBox;
import com.melnetec.autotradingbox.blockentity.AutoTradingBoxBlockEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneTorchBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class AutoTradingBoxBlock extends BaseEntityBlock {
	/**
	 * RED reuses RedstoneTorchBlock's boolean property and is the only property this block
	 * registers in m_7926_.
	 */
	public static final BooleanProperty RED = RedstoneTorchBlock.f_55674_;

	public AutoTradingBoxBlock() {
		super(Properties.m_60926_(Blocks.f_50087_));
		this.m_49959_(this.m_49966_().m_61124_(RED, false));
	}

	@Nullable
	public BlockState m_5573_(BlockPlaceContext context) {
		// A box placed where m_276867_ reports a signal starts with RED true; otherwise it starts
		// false.
		return this.m_49966_().m_61124_(RED, context.m_43725_().m_276867_(context.m_8083_()));
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(RED);
	}

	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Clears RED only while it is still set and the position no longer reports a signal;
		// cycling a boolean that is true gives false.
		if (state.m_61143_(RED) && !level.m_276867_(pos)) {
			level.m_7731_(pos, state.m_61122_(RED), 2);
		}
	}

	public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity entity, ItemStack stack) {
		var blockEntity = level.m_7702_(pos);
		// Only a placing Player becomes owner; a null or non-player placer leaves the box unowned
		// until its first use claims it.
		if (blockEntity instanceof AutoTradingBoxBlockEntity autoTradingBox && entity instanceof Player player) {
			autoTradingBox.setPlayerUUID(player);
			autoTradingBox.setHasOwner(true);
		}
	}

	@SuppressWarnings("deprecation")
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block sourceBlock, BlockPos fromPos,
			boolean isMoving) {
		if (!world.f_46443_) {
			boolean flag = state.m_61143_(RED);
			// Acts only when RED equals the current signal check, then inverts RED and copies the
			// old value into redflag. For example, RED true with a signal present gives RED false
			// and redflag true, and RED false with no signal gives RED true and redflag false.
			if (flag == world.m_276867_(pos)) {
				var entity = world.m_7702_(pos);
				if (entity instanceof AutoTradingBoxBlockEntity autoTradingBox) {
					if (flag) {
						// Rebuilding from m_49966_ loses nothing, because RED is the only
						// property.
						world.m_7731_(pos, this.m_49966_().m_61124_(RED, false), 2);
						autoTradingBox.redflag = true;
					} else {
						world.m_7731_(pos, this.m_49966_().m_61124_(RED, true), 2);
						autoTradingBox.redflag = false;
					}
				}

			}

		}
	}

	public RenderShape m_7514_(BlockState p_49232_) {
		return RenderShape.MODEL;
	}

	@Override
	public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
		return new AutoTradingBoxBlockEntity(pPos, pState);
	}

	@SuppressWarnings({ "deprecation", "null" })
	@Override
	public InteractionResult m_6227_(@Nonnull BlockState state, Level worldIn, @Nonnull BlockPos pos,
			@Nonnull Player player, @Nonnull InteractionHand handIn, @Nonnull BlockHitResult hit) {
		// When f_46443_ is set, the click is only acknowledged; all changes to the entity happen
		// in the other branch.
		if (worldIn.f_46443_) {
			return InteractionResult.SUCCESS;
		} else {
			BlockEntity tileentity = worldIn.m_7702_(pos);
			if (tileentity instanceof AutoTradingBoxBlockEntity autoTradingBox) {

				// XP of exactly 1 is never paid out here, so a sneaking click with 1 XP opens the
				// screen instead. The orb carries the whole stored amount and spawns at the
				// block's minimum x and z corner, half a block up; XP is then zeroed.
				if (player.m_6144_() && autoTradingBox.getXP() > 1) {

					worldIn.m_7967_(new ExperienceOrb(worldIn, pos.m_123341_(), pos.m_123342_() + 0.5,
							pos.m_123343_(), autoTradingBox.getXP()));

					autoTradingBox.setXP(0);
				} else {
					// The first user of an unowned box becomes its owner.
					if (!autoTradingBox.hasOwner()) {
						autoTradingBox.setPlayerUUID(player);
						autoTradingBox.setHasOwner(true);
					}
					autoTradingBox.playSound(state, SoundEvents.f_11725_);
					autoTradingBox.openflag = true;

					// The cast relies on this branch running only when f_46443_ is false, and pos
					// is sent along as extra screen data.
					NetworkHooks.openScreen((ServerPlayer) player, autoTradingBox, pos);
				}
			}

			// CONSUME is returned even when no matching block entity is found.
			return InteractionResult.CONSUME;
		}
	}

	@Override
	public void m_6810_(BlockState state, @Nonnull Level worldIn, @Nonnull BlockPos pos, BlockState newState,
			boolean isMoving) {
		// Contents spill only when the block becomes a different block, so a state-only change
		// such as the RED flips above keeps the entity and its items.
		if (!state.m_60713_(newState.m_60734_())) {
			BlockEntity tileentity = worldIn.m_7702_(pos);
			if (tileentity instanceof AutoTradingBoxBlockEntity autoTradingBox) {
				if (autoTradingBox.getXP() > 1) {
					worldIn.m_7967_(new ExperienceOrb(worldIn, pos.m_123341_(), pos.m_123342_() + 0.5,
							pos.m_123343_(), autoTradingBox.getXP()));
					autoTradingBox.setXP(0);

				}

				// Drops happen before super is called, while the block entity can still be read.
				Containers.m_19010_(worldIn, pos, autoTradingBox.getDroppableInventory());
				worldIn.m_46717_(pos, this);

			}

			super.m_6810_(state, worldIn, pos, newState, isMoving);
		}
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// m_152132_ returns the ticker only when type matches the registered
		// AUTOTRADING_BOX_BLOCK_ENTITY type, and null otherwise.
		return m_152132_(type, AutoTradingBox.AUTOTRADING_BOX_BLOCK_ENTITY.get(),

		        (Level tickLevel, BlockPos tickPos, BlockState tickState, AutoTradingBoxBlockEntity tickEntity) -> AutoTradingBoxBlockEntity.tick(tickLevel, tickPos, tickState, tickEntity));

	}

}
