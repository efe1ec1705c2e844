// Stand-in for Minecraft's MerchantMenu: the trading screen a villager opens, valid while the villager trades with its player.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MerchantMenu extends AbstractContainerMenu {
	private final AbstractVillager trader;

	public MerchantMenu(AbstractVillager trader) {
		super(null, 0);
		this.trader = trader;
	}

	@Override
	public ItemStack m_7648_(Player player, int index) { return ItemStack.f_41583_; }

	@Override
	public boolean m_6875_(Player player) { return trader.m_7962_() == player; }
}
