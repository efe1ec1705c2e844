// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection; what it sends reaches that player's client, if one is attached.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
	@Nullable
	public final ClientPacketListener client;
	public final List<Packet<?>> sent = new ArrayList<>();

	public ServerGamePacketListenerImpl(@Nullable ClientPacketListener client) { this.client = client; }

	public void m_9829_(Packet<?> packet) {
		sent.add(packet);
		if (client != null) { client.receive(packet); }
	}
}
