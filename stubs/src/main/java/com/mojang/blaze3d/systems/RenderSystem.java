// Stand-in for Blaze3D's RenderSystem: binding a shader texture, which nothing here draws with.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
	public static void m_157456_(int slot, ResourceLocation texture) {
	}
}
