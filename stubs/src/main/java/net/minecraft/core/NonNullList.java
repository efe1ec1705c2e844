// Stand-in for Minecraft's NonNullList: a fixed-size list that refuses null.
package net.minecraft.core;

import java.util.*;

/**
 * remove and clear throw UnsupportedOperationException here; Minecraft's list supports both.
 */
public class NonNullList<E> extends AbstractList<E> {
	private final List<E> list;

	private NonNullList(List<E> list) { this.list = list; }

	public static <E> NonNullList<E> m_122780_(int size, E fill) {
		return new NonNullList<>(new ArrayList<>(Collections.nCopies(size, Objects.requireNonNull(fill))));
	}

	public static <E> NonNullList<E> create() { return new NonNullList<>(new ArrayList<>()); }

	@Override
	public E get(int i) { return list.get(i); }

	@Override
	public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }

	@Override
	public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }

	@Override
	public int size() { return list.size(); }
}
