// Stand-in for Forge's BuildCreativeModeTabContentsEvent: collects what a creative tab shows.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
	private final ResourceKey<CreativeModeTab> tabKey;
	private final List<Item> entries = new ArrayList<>();

	public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey) { this.tabKey = tabKey; }

	public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

	/**
	 * Stores only the Item, unlike Forge, which adds an ItemStack with a tab visibility.
	 */
	public void accept(Supplier<? extends ItemLike> item) { entries.add(item.get().m_5456_()); }

	public List<Item> getEntries() { return entries; }
}
