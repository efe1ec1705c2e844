// Stand-in for Forge's ForgeRegistry: a registry kept in insertion order.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

	@Override
	public void register(ResourceLocation key, V value) {
		if (entries.putIfAbsent(key, value) != null) { throw new IllegalStateException("duplicate registration " + key); }
	}

	@Override
	public boolean containsKey(ResourceLocation key) { return entries.containsKey(key); }

	@Override
	public V getValue(ResourceLocation key) { return entries.get(key); }

	@Override
	public ResourceLocation getKey(V value) {
		return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
	}

	/**
	 * Forge returns a set of ResourceKey entries; this stub returns its own modifiable map.
	 */
	public Map<ResourceLocation, V> getEntries() { return entries; }
}
