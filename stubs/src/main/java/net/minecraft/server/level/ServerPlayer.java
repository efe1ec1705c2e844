// Stand-in for Minecraft's ServerPlayer: the server's player, with its connection to a client.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(null);
	public int containerCounter;

	public ServerPlayer(ServerLevel level, GameProfile profile) { super(level, profile); }
}
