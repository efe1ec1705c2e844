// Stand-in for Forge's ForgeConfigSpec: the values a mod defines, corrected against a loaded config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
	private final List<ConfigValue<?>> values;

	private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

	/** Corrects missing or invalid entries (see each value's correct), sets comments, binds get() to config; true if anything was corrected. */
	public boolean correct(CommentedConfig config) {
		boolean changed = false;
		for (ConfigValue<?> v : values) {
			Object raw = v.convert(config.get(v.path));
			if (raw == null || !v.validator.test(raw)) {
				raw = v.correct(raw);
				config.set(v.path, raw);
				changed = true;
			}
			config.setComment(v.path, v.fileComment());
			v.value = raw;
		}
		return changed;
	}

	public static class Builder {
		private final List<ConfigValue<?>> values = new ArrayList<>();
		private String comment;

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public DoubleValue defineInRange(String path, double def, double min, double max) {
			return add(new DoubleValue(path, comment, def, min, max));
		}

		public BooleanValue define(String path, boolean def) { return add(new BooleanValue(path, comment, def)); }

		public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> def, Predicate<Object> elementValidator) {
			return add(new ListValue<T>(path, comment, def, elementValidator));
		}

		public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

		private <V extends ConfigValue<?>> V add(V value) {
			values.add(value);
			comment = null;
			return value;
		}
	}

	public static class ConfigValue<T> {
		final String path;
		final String comment;
		final T def;
		final Predicate<Object> validator;
		private Object value;

		ConfigValue(String path, String comment, T def, Predicate<Object> validator) {
			this.path = path;
			this.comment = comment;
			this.def = def;
			this.validator = validator;
		}

		@SuppressWarnings("unchecked")
		public T get() {
			if (value == null) { throw new IllegalStateException("Cannot get config value before config is loaded: " + path); }
			return (T) value;
		}

		Object convert(Object raw) { return raw; }

		/** The value that replaces an invalid one: the default. */
		Object correct(Object raw) { return def; }

		String fileComment() { return comment; }
	}

	public static class DoubleValue extends ConfigValue<Double> {
		final double min;
		final double max;

		DoubleValue(String path, String comment, double def, double min, double max) {
			super(path, comment, def, v -> (Double) v >= min && (Double) v <= max);
			this.min = min;
			this.max = max;
		}

		@Override
		Object convert(Object raw) { return raw instanceof Number n ? n.doubleValue() : null; }

		/** A number out of range is clamped to the nearer bound; anything else becomes the default. */
		@Override
		Object correct(Object raw) { return raw == null ? def : Math.max(min, Math.min(max, (Double) raw)); }

		@Override
		String fileComment() { return (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max; }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(String path, String comment, boolean def) { super(path, comment, def, v -> v instanceof Boolean); }
	}

	static class ListValue<T> extends ConfigValue<List<? extends T>> {
		final Predicate<Object> elementValidator;

		ListValue(String path, String comment, List<? extends T> def, Predicate<Object> elementValidator) {
			super(path, comment, def, v -> v instanceof List<?> l && l.stream().allMatch(elementValidator));
			this.elementValidator = elementValidator;
		}

		/** Keeps the valid elements in their order; the default when none is left or the value is not a list. */
		@Override
		Object correct(Object raw) {
			List<?> kept = raw instanceof List<?> l ? l.stream().filter(elementValidator).toList() : List.of();
			return new ArrayList<>(kept.isEmpty() ? def : kept);
		}
	}
}
