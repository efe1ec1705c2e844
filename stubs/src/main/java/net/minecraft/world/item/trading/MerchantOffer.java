// Stand-in for Minecraft's MerchantOffer: one trade with its costs, uses, demand and price changes.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
	private final ItemStack baseCostA;
	private final ItemStack costB;
	private final ItemStack result;
	private int uses;
	private final int maxUses;
	private final boolean rewardExp = true;
	private int specialPriceDiff;
	private int demand;
	private final float priceMultiplier;
	private final int xp;

	public MerchantOffer(ItemStack baseCostA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this.baseCostA = baseCostA;
		this.costB = costB;
		this.result = result;
		this.maxUses = maxUses;
		this.xp = xp;
		this.priceMultiplier = priceMultiplier;
	}

	public ItemStack m_45352_() { return baseCostA; }

	public ItemStack m_45358_() {
		ItemStack cost = baseCostA.m_41777_();
		int base = baseCostA.m_41613_();
		int raised = base + Math.max(0, (int) Math.floor(base * demand * priceMultiplier)) + specialPriceDiff;
		cost.setCount(Math.max(1, Math.min(raised, baseCostA.m_41741_())));
		return cost;
	}

	public ItemStack m_45364_() { return costB; }

	public ItemStack m_45368_() { return result; }

	public void m_45369_() { demand = demand + uses - (maxUses - uses); }

	public void m_45374_() { uses++; }

	public void m_45376_() { specialPriceDiff = 0; }

	public void m_45359_(int diff) { specialPriceDiff = diff; }

	public int getSpecialPriceDiff() { return specialPriceDiff; }

	public float m_45378_() { return priceMultiplier; }

	public int m_45379_() { return xp; }

	public boolean m_45380_() { return uses >= maxUses; }

	public boolean m_45383_() { return rewardExp; }

	public int getUses() { return uses; }

	public int getDemand() { return demand; }

	public void setDemand(int demand) { this.demand = demand; }
}
