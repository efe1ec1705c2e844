// Stand-in for Minecraft's AbstractVillager: a merchant with offers and a trading player.
package net.minecraft.world.entity.npc;

import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends Mob {
	private final MerchantOffers offers = new MerchantOffers();
	@Nullable
	private Player tradingPlayer;

	public AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }

	/**
	 * Offers start empty and stay so here, while the game fills them with trades on the first
	 * call.
	 */
	public MerchantOffers m_6616_() { return offers; }

	public void m_7189_(@Nullable Player player) { tradingPlayer = player; }

	@Nullable
	public Player m_7962_() { return tradingPlayer; }

	public boolean m_35306_() { return tradingPlayer != null; }

	public boolean m_183595_() { return m_9236_().f_46443_; }
}
