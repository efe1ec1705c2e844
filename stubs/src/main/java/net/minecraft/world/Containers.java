// Stand-in for Minecraft's Containers: spills items into the world.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
	public static void m_19010_(Level level, BlockPos pos, NonNullList<ItemStack> items) {
		for (ItemStack stack : items) {
			if (!stack.m_41619_()) {
				// Whole stack, centred; Minecraft splits and scatters it randomly.
				level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack.split(stack.m_41613_())));
			}
		}
	}
}
