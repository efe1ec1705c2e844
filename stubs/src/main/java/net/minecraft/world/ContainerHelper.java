// Stand-in for Minecraft's ContainerHelper: saves, loads and splits item lists.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.*;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
	public static CompoundTag m_18973_(CompoundTag nbt, NonNullList<ItemStack> items) {
		ListTag list = new ListTag();
		for (int i = 0; i < items.size(); i++) {
			if (!items.get(i).m_41619_()) {
				CompoundTag entry = new CompoundTag();
				// Slot is an int here; Minecraft stores it as a byte.
				entry.m_128405_("Slot", i);
				list.add(items.get(i).save(entry));
			}
		}
		nbt.put("Items", list);
		return nbt;
	}

	public static void m_18980_(CompoundTag nbt, NonNullList<ItemStack> items) {
		for (Tag t : nbt.getList("Items")) {
			CompoundTag entry = (CompoundTag) t;
			int slot = entry.m_128451_("Slot");
			if (slot >= 0 && slot < items.size()) { items.set(slot, ItemStack.of(entry)); }
		}
	}

	public static ItemStack removeItem(NonNullList<ItemStack> items, int slot, int amount) {
		return slot >= 0 && slot < items.size() && !items.get(slot).m_41619_() && amount > 0 ? items.get(slot).split(amount) : ItemStack.f_41583_;
	}
}
