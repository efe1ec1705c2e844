// Stand-in for Forge's NetworkHooks: opens a menu on the server and, with the position in the buffer, its screen on the player's client.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
	public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
		int id = ++player.containerCounter;
		AbstractContainerMenu menu = provider.createMenu(id, player.getInventory(), player);
		player.f_36096_ = menu;
		// Forge sends an open-screen packet here; this stub calls the client directly, in the same
		// process.
		if (player.f_8906_.client != null) { openClient(menu.getType(), id, provider.getDisplayName(), new FriendlyByteBuf().writeBlockPos(pos)); }
	}

	private static <T extends AbstractContainerMenu> void openClient(MenuType<T> type, int id, Component title, FriendlyByteBuf data) {
		Minecraft minecraft = Minecraft.m_91087_();
		MenuScreens.open(type, type.create(id, minecraft.player.getInventory(), data), minecraft, title);
	}
}
