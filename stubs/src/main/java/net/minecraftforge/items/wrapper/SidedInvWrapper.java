// Stand-in for Forge's SidedInvWrapper: one face of a WorldlyContainer as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

public class SidedInvWrapper implements IItemHandler {
	private final WorldlyContainer inv;
	private final Direction side;

	public SidedInvWrapper(WorldlyContainer inv, Direction side) {
		this.inv = inv;
		this.side = side;
	}

	@SuppressWarnings("unchecked")
	public static LazyOptional<IItemHandler>[] create(WorldlyContainer inv, Direction... sides) {
		LazyOptional<IItemHandler>[] handlers = new LazyOptional[sides.length];
		for (int i = 0; i < sides.length; i++) {
			Direction side = sides[i];
			handlers[i] = LazyOptional.of(() -> new SidedInvWrapper(inv, side));
		}
		return handlers;
	}

	/**
	 * An index past the face's slots throws here, unlike Forge, which maps it to -1 so insert
	 * returns the stack and extract returns empty.
	 */
	private int slot(int i) { return inv.m_7071_(side)[i]; }

	@Override
	public int getSlots() { return inv.m_7071_(side).length; }

	@Override
	public ItemStack insertItem(int i, ItemStack stack, boolean simulate) {
		int slot = slot(i);
		ItemStack held = inv.getItem(slot);
		if (stack.m_41619_() || !inv.m_7155_(slot, stack, side) || !held.m_41619_() && !ItemStack.m_150942_(stack, held)) { return stack; }
		int room = Math.min(stack.m_41741_(), inv.getMaxStackSize()) - held.m_41613_();
		if (room <= 0) { return stack; }
		int moved = Math.min(room, stack.m_41613_());
		if (!simulate) {
			if (held.m_41619_()) {
				ItemStack placed = stack.m_41777_();
				placed.setCount(moved);
				inv.setItem(slot, placed);
			} else { held.m_41769_(moved); }
			inv.m_6596_();
		}
		ItemStack rest = stack.m_41777_();
		rest.setCount(stack.m_41613_() - moved);
		return rest.m_41619_() ? ItemStack.f_41583_ : rest;
	}

	@Override
	public ItemStack extractItem(int i, int amount, boolean simulate) {
		int slot = slot(i);
		ItemStack held = inv.getItem(slot);
		if (amount <= 0 || held.m_41619_() || !inv.m_7157_(slot, held, side)) { return ItemStack.f_41583_; }
		if (simulate) {
			ItemStack copy = held.m_41777_();
			copy.setCount(Math.min(amount, held.m_41613_()));
			return copy;
		}
		ItemStack taken = inv.removeItem(slot, Math.min(amount, held.m_41613_()));
		inv.m_6596_();
		return taken;
	}
}
