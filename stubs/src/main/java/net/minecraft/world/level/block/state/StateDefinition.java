// Stand-in for Minecraft's StateDefinition: every state a block can take.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
	final List<BlockState> states = new ArrayList<>();

	public static class Builder<O, S> {
		private final List<Property<?>> properties = new ArrayList<>();

		/**
		 * No name or duplicate checks, unlike Minecraft, which throws IllegalArgumentException for
		 * a repeated property name.
		 */
		public Builder<O, S> m_61104_(Property<?>... added) {
			properties.addAll(List.of(added));
			return this;
		}

		public StateDefinition<Block, BlockState> create(Block block) {
			StateDefinition<Block, BlockState> definition = new StateDefinition<>();
			List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>(List.of(new HashMap<>()));
			for (Property<?> p : properties) {
				List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
				for (Map<Property<?>, Comparable<?>> c : combos) {
					for (Comparable<?> v : p.getPossibleValues()) {
						Map<Property<?>, Comparable<?>> m = new HashMap<>(c);
						m.put(p, v);
						next.add(m);
					}
				}
				combos = next;
			}
			combos.forEach(values -> definition.states.add(new BlockState(block, definition, values)));
			return definition;
		}
	}

	public BlockState any() { return states.get(0); }
}
