// Stand-in for Minecraft's Minecraft: the client with its level, player, connection, open screen and render buffers.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.resources.ResourceLocation;

public class Minecraft {
	private static Minecraft instance;
	public final ClientLevel level = new ClientLevel();
	public LocalPlayer player;
	public Screen screen;
	public final Set<ResourceLocation> dynamicTextures = new HashSet<>();
	private final ClientPacketListener connection = new ClientPacketListener(this);
	private final RenderBuffers renderBuffers = new RenderBuffers(new MultiBufferSource.BufferSource());

	public Minecraft() { instance = this; }

	public static Minecraft m_91087_() { return instance; }

	/**
	 * Always this one listener; the real client returns null without a player.
	 */
	public ClientPacketListener m_91403_() { return connection; }

	public RenderBuffers m_91269_() { return renderBuffers; }
}
