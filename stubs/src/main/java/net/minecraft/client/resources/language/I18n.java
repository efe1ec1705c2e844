// Stand-in for Minecraft's I18n: translates a key through the language table.
package net.minecraft.client.resources.language;

import net.minecraft.locale.Language;

public class I18n {
	public static String m_118938_(String key, Object... args) { return String.format(Language.getInstance().getOrDefault(key), args); }
}
