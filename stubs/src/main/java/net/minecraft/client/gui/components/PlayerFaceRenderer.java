// Stand-in for Minecraft's PlayerFaceRenderer: draws a face from a 64x64 skin, then its hat layer.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class PlayerFaceRenderer {
	public static void m_280354_(GuiGraphics graphics, ResourceLocation skin, int x, int y, int size) {
		m_280029_(graphics, skin, x, y, size, true, false);
	}

	public static void m_280029_(GuiGraphics graphics, ResourceLocation skin, int x, int y, int size, boolean drawHat, boolean upsideDown) {
		int v = 8 + (upsideDown ? 8 : 0);
		int h = 8 * (upsideDown ? -1 : 1);
		graphics.m_280411_(skin, x, y, size, size, 8.0F, v, 8, h, 64, 64);
		if (drawHat) { graphics.m_280411_(skin, x, y, size, size, 40.0F, v, 8, h, 64, 64); }
	}
}
