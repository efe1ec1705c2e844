// Stand-in for Blaze3D's RenderSystem: the shader texture slots.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
	private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

	public static void m_157456_(int slot, ResourceLocation texture) { shaderTextures[slot] = texture; }
}
