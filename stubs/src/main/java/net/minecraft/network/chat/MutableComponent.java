// Stand-in for Minecraft's MutableComponent: a translatable text, resolved through the language table.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String key;

	MutableComponent(String key) { this.key = key; }

	@Override
	public String getString() { return Language.getInstance().getOrDefault(key); }
}
