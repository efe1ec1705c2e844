// Stand-in for Minecraft's ItemStack: an item, a count and a tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(ItemLike item, int count) {
		this.item = item == null ? null : item.m_5456_();
		this.count = count;
	}

	public static ItemStack of(CompoundTag nbt) {
		ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.m_128461_("id"))), nbt.m_128451_("Count"));
		if (nbt.contains("tag")) { stack.tag = nbt.getCompound("tag"); }
		return stack;
	}

	public CompoundTag save(CompoundTag nbt) {
		nbt.m_128359_("id", ForgeRegistries.ITEMS.getKey(item).toString());
		nbt.m_128405_("Count", count);
		if (tag != null) { nbt.put("tag", tag.copy()); }
		return nbt;
	}

	public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

	public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

	public boolean m_150930_(Item other) { return m_41720_() == other; }

	public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); }

	public static boolean m_150942_(ItemStack a, ItemStack b) {
		return m_41656_(a, b) && (a.tag == null ? b.tag == null : a.tag.equals(b.tag));
	}

	public int m_41613_() { return m_41619_() ? 0 : count; }

	public void setCount(int count) { this.count = count; }

	public void m_41769_(int n) { count += n; }

	public void m_41774_(int n) { count -= n; }

	public ItemStack split(int n) {
		ItemStack part = m_41777_();
		part.count = Math.min(n, count);
		count -= part.count;
		return part;
	}

	public int m_41741_() { return m_41720_().getMaxStackSize(); }

	public CompoundTag m_41783_() { return tag; }

	public void m_41751_(CompoundTag tag) { this.tag = tag; }

	public ItemStack m_41777_() {
		if (m_41619_()) { return f_41583_; }
		ItemStack copy = new ItemStack(item, count);
		copy.tag = tag == null ? null : tag.copy();
		return copy;
	}

	/**
	 * Only tallies into the player's crafted map, whereas Minecraft awards the crafted statistic
	 * and calls the item's onCraftedBy.
	 */
	public void m_41678_(Level level, Player player, int amount) { player.crafted.merge(m_41720_(), amount, Integer::sum); }

	/**
	 * Appends the tag, which Minecraft's toString leaves out.
	 */
	@Override
	public String toString() { return m_41613_() + " " + m_41720_() + (tag == null ? "" : tag.toString()); }
}
