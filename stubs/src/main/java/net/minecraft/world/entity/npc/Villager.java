// Stand-in for Minecraft's Villager: level, xp, reputation, the trading screen it opens, and the delayed level-up the game runs in its tick.
package net.minecraft.world.entity.npc;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
	private int f_35373_;
	private boolean f_35374_;
	private int villagerXp;
	private VillagerData villagerData = new VillagerData(1);
	private final Map<UUID, Integer> reputation = new HashMap<>();

	public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

	@Override
	public InteractionResult m_6071_(Player player, InteractionHand hand) {
		// Unlike Minecraft, empty offers give PASS here, and no baby, sleep or sneak checks run.
		if (m_6616_().isEmpty()) { return InteractionResult.PASS; }
		if (!m_35306_()) {
			m_7189_(player);
			player.f_36096_ = new MerchantMenu(this);
		}
		return InteractionResult.SUCCESS;
	}

	public VillagerData m_7141_() { return villagerData; }

	public int m_7809_() { return villagerXp; }

	public void m_35546_(int xp) { villagerXp = xp; }

	public int m_35532_(Player player) { return reputation.getOrDefault(player.m_20148_(), 0); }

	public void setReputation(Player player, int value) { reputation.put(player.m_20148_(), value); }

	@Override
	public void tick() {
		super.tick();
		// Leaves out the regeneration effect and the new trades that Minecraft adds on a level-up.
		if (!m_35306_() && f_35373_ > 0 && --f_35373_ <= 0 && f_35374_) {
			villagerData = villagerData.setLevel(villagerData.m_35576_() + 1);
			f_35374_ = false;
		}
	}
}
