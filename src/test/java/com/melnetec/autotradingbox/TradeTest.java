/*
 * Runs trades of both boxes against a spawned villager and checks the stacks, offer uses, xp and
 * effects after ticks. box() starts a new world on each call, so one test can try several setups
 * in turn. Static flags changed for one case are put back in finally because they outlive the
 * world.
 */
package com.melnetec.autotradingbox;

import static org.junit.jupiter.api.Assertions.*;

import com.melnetec.autotradingbox.blockentity.AutoTradingBoxBlockEntity;
import com.melnetec.autotradingbox.blockentity.ShippingBoxBlockEntity;
import java.util.function.BiConsumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import org.junit.jupiter.api.Test;

class TradeTest extends GameTest {
	static ItemStack tagged(String key) {
		ItemStack stack = stack(bread, 1);
		CompoundTag tag = new CompoundTag();
		tag.m_128405_(key, 1);
		stack.m_41751_(tag);
		return stack;
	}

	/** In a new world, an Auto Trading Box wanting emeralds, 64 wheat in slot 8 and a villager 3 blocks off; change adjusts them before the cool time (20 ticks) runs. */
	AutoTradingBoxBlockEntity box(MerchantOffer offer, BiConsumer<AutoTradingBoxBlockEntity, Villager> change) throws Exception {
		startGame();
		AutoTradingBoxBlockEntity box = place(ATB, AutoTradingBox.AUTOTRADING_BOX_BLOCK_ITEM.get());
		// The box is at z 5, so the villager at z 8 is 3 blocks off, inside the range of 20.
		Villager villager = villager(8, offer);
		box.setItem(0, stack(Items.f_42616_, 1));
		box.setItem(8, stack(wheat, 64));
		change.accept(box, villager);
		// 20 ticks is the cool time, so one trade has run when box returns.
		game.tick(20);
		return box;
	}

	@Test
	void tradesAOneCostOffer() throws Exception {
		MerchantOffer offer = wheatForEmerald();
		Villager[] villager = new Villager[1];
		AutoTradingBoxBlockEntity box = box(offer, (b, v) -> villager[0] = v);
		assertEquals("1 emerald", box.getItem(1).toString());
		// One use costs 20 wheat: 64 - 20 = 44.
		assertEquals(44, box.getItem(8).m_41613_());
		assertEquals(1, offer.getUses());
		assertEquals(2, villager[0].m_7809_());
		// The box's xp is random, within 3 to 6 here.
		assertTrue(box.getXP() >= 3 && box.getXP() <= 6, "xp " + box.getXP());
		assertNotNull(villager[0].m_21124_(AutoTradingBox.DURING_TRADING.get()));
		game.tick(19);
		assertEquals("1 emerald", box.getItem(1).toString());
		game.tick(1);
		// The next trade comes on the 20th tick after the first.
		assertEquals("2 emerald", box.getItem(1).toString());
		box.setItem(8, ItemStack.f_41583_);
		game.tick(20);
		// With no wheat, no trade renews the effect, so it runs out within 20 ticks.
		assertNull(villager[0].m_21124_(AutoTradingBox.DURING_TRADING.get()));
	}

	@Test
	void tradesATwoCostOfferAndTheResultCarriesSlot0sTag() throws Exception {
		// Two emeralds from slot 8 and five wheat from slot 17 pay for the bread, leaving 3 - 2 =
		// 1 and 6 - 5 = 1. Slot 0 asks for an untagged bread, and the tagged result is still
		// accepted.
		AutoTradingBoxBlockEntity box = box(new MerchantOffer(stack(Items.f_42616_, 2), stack(wheat, 5), tagged("a"), 12, 2, 0.05F), (b, v) -> {
			b.setItem(0, stack(bread, 1));
			b.setItem(8, stack(Items.f_42616_, 3));
			b.setItem(17, stack(wheat, 6));
		});
		assertEquals("1 bread", box.getItem(1).toString());
		assertEquals("1 emerald", box.getItem(8).toString());
		assertEquals("1 wheat", box.getItem(17).toString());
	}

	@Test
	void villagerLevelsUpWhenItsXpReachesTheThreshold() throws Exception {
		Villager[] villager = new Villager[1];
		AutoTradingBoxBlockEntity box = box(wheatForEmerald(), (b, v) -> {
			(villager[0] = v).m_35546_(9);
			b.setItem(8, stack(wheat, 20));
		});
		assertTrue(box.getXP() >= 8 && box.getXP() <= 11, "xp " + box.getXP());
		assertEquals(1, villager[0].m_7141_().m_35576_());
		// The level rises only 40 ticks later, not at the trade.
		game.tick(40);
		assertEquals(2, villager[0].m_7141_().m_35576_());
		try {
			box = box(wheatForEmerald(), (b, v) -> {
				villager[0] = v;
				AutoTradingBox.levelup = false;
			});
			assertEquals("1 emerald", box.getItem(1).toString());
			// With levelup off, the trade still happens, but neither the villager nor the box
			// gains xp.
			assertEquals(0, villager[0].m_7809_() + box.getXP());
		} finally {
			AutoTradingBox.levelup = true;
		}
	}

	@Test
	void eachOfTheseStopsATrade() throws Exception {
		// z 27 is 22 blocks from the box, beyond the range of 20.
		assertTrue(box(wheatForEmerald(), (b, v) -> v.setPos(0, 64, 27)).getItem(1).m_41619_(), "out of range");
		assertTrue(box(new MerchantOffer(stack(wheat, 20), ItemStack.f_41583_, stack(Items.f_42616_, 1), 0, 2, 0.05F), (b, v) -> {
		}).getItem(1).m_41619_(), "out of stock");
		MerchantOffer inflated = wheatForEmerald();
		inflated.setDemand(10);
		try {
			// At demand 10 the price is 20 + floor(20 × 10 × 0.05) = 30 wheat. With sell off, no
			// trade runs and the demand stays 10.
			assertTrue(box(inflated, (b, v) -> AutoTradingBox.sell = false).getItem(1).m_41619_(), "inflated price");
			assertEquals(10, inflated.getDemand());
		} finally {
			AutoTradingBox.sell = true;
		}
		assertFalse(box(inflated, (b, v) -> {
		}).getItem(1).m_41619_(), "SellRequestsUP lowers the demand, so the price falls back");
		assertEquals(-2, inflated.getDemand());
		// A request tagged a does not match the untagged bread result.
		assertTrue(box(new MerchantOffer(stack(wheat, 20), ItemStack.f_41583_, stack(bread, 1), 12, 2, 0.05F), (b, v) -> b.setItem(0, tagged("a")))
				.getItem(1).m_41619_(), "tag the result lacks");
		assertTrue(box(wheatForEmerald(), (b, v) -> game.leave(dev)).getItem(1).m_41619_(), "owner offline");
	}

	@Test
	void pointsReachAPointCard() throws Exception {
		AutoTradingBoxBlockEntity box = box(wheatForEmerald(), (b, v) -> {
		});
		box.setItem(16, stack(card, 1));
		game.tick(1);
		// The card holds 20 points after one tick and still 20 on the next, so the points are
		// handed over once.
		assertEquals(20, box.getItem(16).m_41783_().m_128451_("point"));
		game.tick(1);
		assertEquals(20, box.getItem(16).m_41783_().m_128451_("point"));
	}

	@Test
	void reputationAndHeroOfTheVillageLowerThePrice() throws Exception {
		MerchantOffer offer = wheatForEmerald();
		AutoTradingBoxBlockEntity box = box(offer, (b, v) -> {
			v.setReputation(dev, 40);
			dev.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 100, 1));
		});
		// Taking 11 wheat means the cost of 20 dropped by 2 and by 7. The special price diff is
		// back to 0 afterwards, so the discount does not stay on the offer.
		assertEquals(64 - (20 - 2 - 7), box.getItem(8).m_41613_());
		assertEquals(0, offer.getSpecialPriceDiff());
	}

	@Test
	void shippingBoxSellsAndPaysTheStockOutOneItemPerTick() throws Exception {
		ShippingBoxBlockEntity box = place(SB, AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get());
		MerchantOffer offer = wheatForEmerald();
		villager(-8, offer);
		box.setItem(0, stack(wheat, 30));
		game.tick(20);
		assertEquals("10 wheat", box.getItem(0).toString());
		assertEquals("1 emerald", box.getItem(27).toString());
		assertEquals(0, box.getEmeraldStock());
		assertEquals(1, offer.getUses());
		box.addEmeraldStock(70);
		game.tick(3);
		// One emerald was already paid, and three ticks add three more: 4.
		assertEquals("4 emerald", box.getItem(27).toString());
		game.tick(100);
		assertEquals(64, box.getItem(27).m_41613_());
		// 1 + 70 emeralds: 64 fill slot 27 and the other 7 stay in stock.
		assertEquals(7, box.getEmeraldStock());
	}
}
