// Stand-in for Minecraft's CompoundTag: named, typed values; its text is SNBT with sorted keys.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new TreeMap<>();

	public void put(String key, Tag tag) { values.put(key, tag); }

	public void m_128359_(String key, String value) { values.put(key, value); }

	public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

	public void m_128405_(String key, int value) { values.put(key, value); }

	public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

	public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

	/**
	 * Any nonzero number counts as true here, while the game reads only the low byte, so an int of
	 * 256 is false there.
	 */
	public boolean m_128471_(String key) { return m_128451_(key) != 0; }

	public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

	public ListTag getList(String key) { return values.get(key) instanceof ListTag t ? t : new ListTag(); }

	public boolean contains(String key) { return values.containsKey(key); }

	@Override
	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
		return copy;
	}

	@Override
	public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }

	@Override
	public int hashCode() { return values.hashCode(); }

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("{");
		// Strings are quoted without escaping and keys are never quoted, unlike the game's SNBT.
		values.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':')
				.append(v instanceof String ? "\"" + v + "\"" : v instanceof Byte ? v + "b" : v));
		return b.append('}').toString();
	}
}
