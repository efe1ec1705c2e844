// Stand-in for Minecraft's BlockBehaviour: what a block does when the game acts on it.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
	protected final Properties properties;

	protected BlockBehaviour(Properties properties) { this.properties = properties; }

	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		return InteractionResult.PASS;
	}

	/** On the server level, a block replaced by another block takes its block entity with it. */
	public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
		if (!state.m_60713_(newState.m_60734_())) { level.removeBlockEntity(pos); }
	}

	public void m_6861_(BlockState state, Level level, BlockPos pos, Block from, BlockPos fromPos, boolean isMoving) {
	}

	public static class Properties {
		float explosionResistance;

		public static Properties of() { return new Properties(); }

		public static Properties m_60926_(BlockBehaviour block) {
			Properties copy = new Properties();
			copy.explosionResistance = block.properties.explosionResistance;
			return copy;
		}

		public Properties m_155956_(float resistance) {
			explosionResistance = resistance;
			return this;
		}
	}
}
