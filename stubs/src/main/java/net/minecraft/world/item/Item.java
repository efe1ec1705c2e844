// Stand-in for Minecraft's Item: an item with its stack size; toString gives its registry path.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final int maxStackSize;

	public Item(Properties properties) { this.maxStackSize = properties.maxStackSize; }

	public int getMaxStackSize() { return maxStackSize; }

	public ItemStack m_7968_() { return new ItemStack(this); }

	@Override
	public Item m_5456_() { return this; }

	@Override
	public String toString() { return ForgeRegistries.ITEMS.getKey(this).getPath(); }

	/**
	 * Carries only a stack size, 64 unless set within this package, unlike the game's Properties.
	 */
	public static class Properties {
		int maxStackSize = 64;
	}
}
