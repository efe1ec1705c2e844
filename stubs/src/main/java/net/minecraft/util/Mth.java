// Stand-in for Minecraft's Mth: math helpers.
package net.minecraft.util;

public class Mth {
	public static int m_14143_(float value) { return (int) Math.floor(value); }
}
