// Stand-in for Minecraft's GuiGraphics: records each draw, placed through its pose, in the buffer source; a texture must exist.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
	private final Minecraft minecraft;
	private final MultiBufferSource.BufferSource bufferSource;
	private final PoseStack pose = new PoseStack();

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
		this.minecraft = minecraft;
		this.bufferSource = bufferSource;
	}

	public PoseStack m_280168_() { return pose; }

	private String at(int x, int y) {
		Vector3f p = pose.m_85850_().m_252922_().transformPosition(x, y, 0, new Vector3f());
		return Math.round(p.x) + "," + Math.round(p.y);
	}

	public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
		// A texture that is neither a dynamic texture nor a class-path resource throws here,
		// unlike Minecraft, which draws its missing-texture placeholder.
		if (!minecraft.dynamicTextures.contains(texture)
				&& GuiGraphics.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()) == null) {
			throw new IllegalStateException("missing texture " + texture);
		}
		bufferSource.draws.add("blit " + texture + " " + at(x, y) + " to " + at(x + width, y + height) + " from " + (int) u + "," + (int) v + " " + uWidth + "x" + vHeight + " of " + textureWidth + "x" + textureHeight);
	}

	public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		m_280411_(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
	}

	public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		m_280163_(texture, x, y, u, v, width, height, 256, 256);
	}

	public int m_280488_(Font font, String text, int x, int y, int color) {
		bufferSource.draws.add("text \"" + text + "\" " + at(x, y) + " colour " + Integer.toHexString(color));
		return x + font.width(text);
	}

	public void m_280666_(Font font, List<Component> lines, int x, int y) {
		bufferSource.draws.add("tooltip " + lines.stream().map(Component::getString).toList() + " " + at(x, y));
	}

	public void renderItem(ItemStack stack, int x, int y) { bufferSource.draws.add("item " + stack + " " + at(x, y)); }

	/**
	 * Both colours are ignored, unlike Minecraft, which fills a vertical gradient between them.
	 */
	public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
		bufferSource.draws.add("gradient " + at(x1, y1) + " to " + at(x2, y2));
	}
}
