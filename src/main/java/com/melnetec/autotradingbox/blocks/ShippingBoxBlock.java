/*
 * Runs a container block backed by ShippingBoxBlockEntity, following the same pattern as the
 * trading box. RED follows the level check m_276867_ and each flip is mirrored into the entity's
 * redflag. Placement by a player, or the first use of an unowned box, sets the owner. A sneaking
 * use with more than 1 stored XP releases that XP as an orb; any other use opens the entity's
 * screen. When the block is replaced by a different block, it drops stored XP, the emerald stock
 * as emerald stacks, and the droppable inventory. Ticks are passed to ShippingBoxBlockEntity.tick.
 */
package com.melnetec.autotradingbox.blocks;

import com.melnetec.autotradingbox.AutoTradingBox;
import com.melnetec.autotradingbox.blockentity.ShippingBoxBlockEntity;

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
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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

public class ShippingBoxBlock extends BaseEntityBlock {


	/**
	 * Borrowed from RedstoneTorchBlock and the only property registered by m_7926_, so the block
	 * has exactly two states.
	 */
	public static final BooleanProperty RED = RedstoneTorchBlock.f_55674_;

	public ShippingBoxBlock() {

		// Properties are copied from Blocks.f_50087_ with m_155956_(10000) added, and RED defaults
		// to false until placement sets it.
		super(Properties.m_60926_(Blocks.f_50087_).m_155956_(10000));
		this.m_49959_(this.m_49966_().m_61124_(RED, false));

	}

	@Nullable
	public BlockState m_5573_(BlockPlaceContext context) {
		// The initial RED value matches m_276867_ at the placement position.
		return this.m_49966_().m_61124_(RED, context.m_43725_().m_276867_(context.m_8083_()));
	}

	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(RED);
	}

	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Turns RED off once it is set but the signal check at pos reports nothing.
		if (state.m_61143_(RED) && !level.m_276867_(pos)) {
			level.m_7731_(pos, state.m_61122_(RED), 2);
		}
	}

	public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity entity, ItemStack stack) {
		var tileentity = level.m_7702_(pos);

		// Ownership is recorded only for a Player placer; other or null entities leave it for the
		// first use to claim.
		if (tileentity instanceof ShippingBoxBlockEntity shippingBox && entity instanceof Player player) {
			shippingBox.setPlayerUUID(player);
			shippingBox.setHasOwner(true);
		}
	}

	@SuppressWarnings("deprecation")
	public void m_6861_(BlockState state, Level world, BlockPos pos, Block sourceBlock, BlockPos fromPos,
			boolean isMoving) {
		if (!world.f_46443_) {
			boolean flag = state.m_61143_(RED);
			// Fires only when stored RED equals the live signal. RED is then inverted and redflag
			// takes the old RED, so RED false with no signal becomes RED true with redflag false.
			if (flag == world.m_276867_(pos)) {
				var tileentity = world.m_7702_(pos);
				if (tileentity instanceof ShippingBoxBlockEntity shippingBox) {
					if (flag) {
						// Built from m_49966_ rather than state; since RED is the sole property,
						// nothing else is lost.
						world.m_7731_(pos, this.m_49966_().m_61124_(RED, false), 2);
						shippingBox.redflag = true;
					} else {
						world.m_7731_(pos, this.m_49966_().m_61124_(RED, true), 2);
						shippingBox.redflag = false;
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
		return new ShippingBoxBlockEntity(pPos, pState);
	}

	@SuppressWarnings({ "deprecation", "null" })
	@Override
	public InteractionResult m_6227_(@Nonnull BlockState state, Level worldIn, @Nonnull BlockPos pos,
			@Nonnull Player player, @Nonnull InteractionHand handIn, @Nonnull BlockHitResult hit) {
		// When f_46443_ is set, SUCCESS is returned without touching the entity.
		if (worldIn.f_46443_) {
			return InteractionResult.SUCCESS;
		} else {
			BlockEntity tileentity = worldIn.m_7702_(pos);
			if (tileentity instanceof ShippingBoxBlockEntity shippingBox) {

				// The threshold is strictly above 1, so 1 stored XP is kept and a sneaking click
				// opens the screen. Otherwise the full amount goes into one orb at the block's
				// corner x and z, and XP is reset to 0.
				if (player.m_6144_() && shippingBox.getXP() > 1) {

					worldIn.m_7967_(new ExperienceOrb(worldIn, pos.m_123341_(), pos.m_123342_() + 0.5,
							pos.m_123343_(), shippingBox.getXP()));

					shippingBox.setXP(0);
				} else {
					// Claims an unowned box for whoever opens it first.
					if (!shippingBox.hasOwner()) {
						shippingBox.setPlayerUUID(player);
						shippingBox.setHasOwner(true);
					}
					shippingBox.playSound(state, SoundEvents.f_11725_);
					shippingBox.openflag = true;

					// Opening the screen after setting openflag and playing the sound; the
					// ServerPlayer cast holds because only the non-f_46443_ branch reaches here.
					NetworkHooks.openScreen((ServerPlayer) player, shippingBox, pos);
				}
			}

			// CONSUME is returned whether or not a ShippingBoxBlockEntity was present.
			return InteractionResult.CONSUME;
		}
	}

	@Override
	public void m_6810_(BlockState state, @Nonnull Level worldIn, @Nonnull BlockPos pos, BlockState newState,
			boolean isMoving) {
		// Skipped when only the state changes, as with RED flips, so contents drop only when the
		// block is actually replaced.
		if (!state.m_60713_(newState.m_60734_())) {
			BlockEntity tileentity = worldIn.m_7702_(pos);
			if (tileentity instanceof ShippingBoxBlockEntity shippingBox) {

				if (shippingBox.getXP() > 1) {
					worldIn.m_7967_(new ExperienceOrb(worldIn, pos.m_123341_(), pos.m_123342_() + 0.5,
							pos.m_123343_(), shippingBox.getXP()));
					shippingBox.setXP(0);
				}

				// A stock of zero or less skips the loop, so no emeralds are spawned.
				for (int stock = shippingBox.getEmeraldStock(); stock > 0; stock -= 64) {
					// getEmeraldStock() drops in stacks of at most 64, the emerald's stack limit:
					// a stock of 5 drops as one stack of 5, and 100 as 64 and 36.
					ItemStack item=new ItemStack(Items.f_42616_, Math.min(stock, 64));

					// Each emerald stack spawns at the block's centre, unlike the XP orb, which
					// uses the corner coordinates.
					ItemEntity itemEntity = new ItemEntity(worldIn, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, item);
					worldIn.m_7967_(itemEntity);

				}

				// Emeralds and inventory are dropped before super runs, while the block entity can
				// still be read.
				Containers.m_19010_(worldIn, pos, shippingBox.getDroppableInventory());
				worldIn.m_46717_(pos, this);

			}

			super.m_6810_(state, worldIn, pos, newState, isMoving);
		}
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// Returns ShippingBoxBlockEntity.tick as the ticker only for the registered
		// SHIPPING_BOX_BLOCK_ENTITY type, and null for any other type.
		return m_152132_(type, AutoTradingBox.SHIPPING_BOX_BLOCK_ENTITY.get(),

		        (Level tickLevel, BlockPos tickPos, BlockState tickState, ShippingBoxBlockEntity tickEntity) -> ShippingBoxBlockEntity.tick(tickLevel, tickPos, tickState, tickEntity));

	}

}
