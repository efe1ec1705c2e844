// Stand-in for Minecraft's BlockState: a block with values for its properties.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
	private final Block block;
	private final StateDefinition<Block, BlockState> definition;
	private final Map<Property<?>, Comparable<?>> values;

	BlockState(Block block, StateDefinition<Block, BlockState> definition, Map<Property<?>, Comparable<?>> values) {
		this.block = block;
		this.definition = definition;
		this.values = values;
	}

	public Block m_60734_() { return block; }

	public boolean m_60713_(Block other) { return block == other; }

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T m_61143_(Property<T> property) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot get property " + property.getName() + " as it does not exist in " + block);
		}
		return (T) values.get(property);
	}

	public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
		m_61143_(property);
		Map<Property<?>, Comparable<?>> wanted = new HashMap<>(values);
		wanted.put(property, value);
		// A value outside the property's list throws NoSuchElementException here, while Minecraft
		// throws IllegalArgumentException.
		return definition.states.stream().filter(s -> s.values.equals(wanted)).findFirst().orElseThrow();
	}

	public <T extends Comparable<T>> BlockState m_61122_(Property<T> property) {
		List<T> all = property.getPossibleValues();
		return m_61124_(property, all.get((all.indexOf(m_61143_(property)) + 1) % all.size()));
	}
}
