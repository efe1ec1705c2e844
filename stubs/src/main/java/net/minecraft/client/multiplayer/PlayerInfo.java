// Stand-in for Minecraft's PlayerInfo: a player the client knows, with their skin texture.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
	private final GameProfile profile;

	public PlayerInfo(GameProfile profile) { this.profile = profile; }

	public GameProfile m_105312_() { return profile; }

	public ResourceLocation m_105337_() { return new ResourceLocation("minecraft", "skins/" + profile.getId()); }
}
