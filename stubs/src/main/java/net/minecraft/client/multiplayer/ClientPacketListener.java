// Stand-in for Minecraft's ClientPacketListener: the client's player list and its handling of game packets.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.*;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ClientPacketListener implements ClientGamePacketListener {
	private final Minecraft minecraft;
	private final Connection connection = new Connection();
	private final Map<UUID, PlayerInfo> playerInfoMap = new HashMap<>();

	public ClientPacketListener(Minecraft minecraft) { this.minecraft = minecraft; }

	@Nullable
	public PlayerInfo m_104949_(UUID id) { return playerInfoMap.get(id); }

	public void addPlayer(GameProfile profile) {
		PlayerInfo info = new PlayerInfo(profile);
		playerInfoMap.put(profile.getId(), info);
		minecraft.dynamicTextures.add(info.m_105337_());
	}

	/**
	 * Each packet is handled at once on the calling thread, while the game's client first hands
	 * game packets to its main thread.
	 */
	@SuppressWarnings("unchecked")
	public void receive(Packet<?> packet) { ((Packet<ClientGamePacketListener>) packet).handle(this); }

	@Override
	public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) { minecraft.level.m_7731_(packet.pos(), packet.state(), 0); }

	@Override
	public void handleBlockEntityData(ClientboundBlockEntityDataPacket packet) {
		// Unlike the game, this does not check the block entity's type before passing it the data.
		BlockEntity be = minecraft.level.m_7702_(packet.getPos());
		if (be != null) { be.onDataPacket(connection, packet); }
	}
}
