// Stand-in for Minecraft's Slot: one container slot shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
	private final int slot;
	public final Container container;
	public int index;
	public final int x;
	public final int y;

	public Slot(Container container, int slot, int x, int y) {
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

	protected void m_7169_(ItemStack stack, int amount) {
	}

	protected void m_5845_(ItemStack stack) {
	}

	public boolean m_5857_(ItemStack stack) { return true; }

	public ItemStack m_7993_() { return container.getItem(slot); }

	public boolean m_6657_() { return !m_7993_().m_41619_(); }

	public void m_269060_(ItemStack stack) { set(stack); }

	public void set(ItemStack stack) {
		container.setItem(slot, stack);
		m_6654_();
	}

	public void m_6654_() { container.m_6596_(); }

	public int getMaxStackSize(ItemStack stack) { return Math.min(container.getMaxStackSize(), stack.m_41741_()); }

	public ItemStack m_6201_(int amount) { return container.removeItem(slot, amount); }

	/**
	 * Minecraft checks mayPickup first and calls onTake only when something was removed, but here
	 * onTake always runs.
	 */
	public ItemStack safeTake(int count, int max, Player player) {
		ItemStack taken = m_6201_(Math.min(count, max));
		m_142406_(player, taken);
		return taken;
	}
}
