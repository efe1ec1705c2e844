// Stand-in for Minecraft's RandomizableContainerBlockEntity: a container block entity backed by its item list.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Never unpacks a loot table before slot access, unlike Minecraft, which does so first.
 */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
	protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

	protected abstract NonNullList<ItemStack> m_7086_();

	protected abstract void m_6520_(NonNullList<ItemStack> items);

	@Override
	public ItemStack getItem(int slot) { return m_7086_().get(slot); }

	@Override
	public ItemStack removeItem(int slot, int amount) {
		ItemStack taken = ContainerHelper.removeItem(m_7086_(), slot, amount);
		if (!taken.m_41619_()) { m_6596_(); }
		return taken;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		m_7086_().set(slot, stack);
		if (stack.m_41613_() > getMaxStackSize()) { stack.setCount(getMaxStackSize()); }
		m_6596_();
	}
}
