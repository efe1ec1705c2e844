/*
 * Checks what the boxes do in the world. Placing records the owner and the redstone state, using
 * plays barrel sounds and may pay out xp, and breaking drops everything. A signal pauses trading,
 * and saved data reloads unchanged.
 */
package com.melnetec.autotradingbox;

import static org.junit.jupiter.api.Assertions.*;

import com.melnetec.autotradingbox.blockentity.AutoTradingBoxBlockEntity;
import com.melnetec.autotradingbox.blockentity.ShippingBoxBlockEntity;
import com.melnetec.autotradingbox.blocks.AutoTradingBoxBlock;
import com.melnetec.autotradingbox.container.ShippingBoxContainer;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class WorldTest extends GameTest {
	List<String> sounds() {
		// Each recorded sound is cut at its first space, which leaves the sound id.
		return game.level.sounds.stream().map(s -> s.substring(0, s.indexOf(' '))).toList();
	}

	@Test
	void placingRecordsTheOwnerAndTheSignal() {
		// The signal east of the box is set before placing, so the placed state already has RED;
		// the Shipping Box, with no signal beside it, does not.
		game.level.setSignal(ATB.relative(net.minecraft.core.Direction.EAST), true);
		AutoTradingBoxBlockEntity box = place(ATB, AutoTradingBox.AUTOTRADING_BOX_BLOCK_ITEM.get());
		assertEquals(dev.m_20148_().toString(), box.getStringUUID());
		assertTrue(box.m_58900_().m_61143_(AutoTradingBoxBlock.RED));
		ShippingBoxBlockEntity other = place(SB, AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get());
		assertFalse(other.m_58900_().m_61143_(AutoTradingBoxBlock.RED));
	}

	@Test
	void openSoundThenOneCloseSoundOnceTheMenuIsClosed() {
		place(SB, AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get());
		assertEquals(InteractionResult.CONSUME, game.use(dev, SB));
		assertInstanceOf(ShippingBoxContainer.class, dev.f_36096_);
		game.tick(5);
		assertEquals(List.of("minecraft:block.barrel.open"), sounds());
		game.closeMenu(dev);
		game.tick(5);
		assertEquals(List.of("minecraft:block.barrel.open", "minecraft:block.barrel.close"), sounds());
		game.use(dev, SB);
		// Moving 25 blocks away closes the menu within two ticks, which adds the second open and
		// close sounds for 4 in all.
		dev.setPos(0, 64, 20);
		game.tick(2);
		assertNull(dev.f_36096_);
		assertEquals(4, sounds().size());
	}

	@Test
	void sneakUseAndBreakingPayOutXpAndContents() {
		ShippingBoxBlockEntity box = place(SB, AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get());
		dev.setShiftKeyDown(true);
		// With 1 xp stored, a sneaking use still opens the menu; with 7 stored, it pays all 7 out
		// as an orb and empties the store.
		box.setXP(1);
		game.use(dev, SB);
		assertNotNull(dev.f_36096_);
		game.closeMenu(dev);
		box.setXP(7);
		game.use(dev, SB);
		assertEquals(0, box.getXP());
		assertEquals(7, ((ExperienceOrb) game.level.entities.get(1)).getValue());
		box.setXP(3);
		box.addEmeraldStock(70);
		box.setItem(4, stack(wheat, 10));
		// Breaking removes both the server and client block entities, drops 3 xp as an orb, and
		// splits the stock of 70 into 64 and 6 emeralds ahead of the stored 10 wheat.
		game.breakBlock(SB);
		assertNull(game.level.m_7702_(SB));
		assertNull(game.minecraft.level.m_7702_(SB));
		assertEquals(3, ((ExperienceOrb) game.level.entities.get(2)).getValue());
		assertEquals(List.of("64 emerald", "6 emerald", "10 wheat"), game.level.entities.stream().filter(e -> e instanceof ItemEntity)
				.map(e -> ((ItemEntity) e).getItem().toString()).toList());
	}

	@Test
	void redstoneStopsAndResumesTrading() {
		AutoTradingBoxBlockEntity box = place(ATB, AutoTradingBox.AUTOTRADING_BOX_BLOCK_ITEM.get());
		villager(8, wheatForEmerald());
		BlockPos torch = ATB.relative(net.minecraft.core.Direction.EAST);
		game.level.setSignal(torch, true);
		game.level.setSignal(torch, false);
		// On, off and on ends powered, so redflag follows the current signal, not the first
		// change.
		game.level.setSignal(torch, true);
		assertTrue(box.redflag);
		box.setItem(0, stack(Items.f_42616_, 1));
		box.setItem(8, stack(wheat, 64));
		game.tick(30);
		// 30 ticks, more than the cool time of 20, pass with no trade while the box is powered.
		assertTrue(box.getItem(1).m_41619_());
		game.level.setSignal(torch, false);
		assertFalse(box.redflag);
		game.tick(1);
		// Once unpowered, the box trades on the next tick, because the cool time has already
		// passed.
		assertEquals("1 emerald", box.getItem(1).toString());
	}

	@Test
	void everythingTheBoxesHoldSurvivesSaveAndLoad() {
		ShippingBoxBlockEntity box = place(SB, AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get());
		box.addEmeraldStock(12);
		box.addXP(9);
		box.addPoint(15);
		box.setItem(3, stack(wheat, 33));
		ShippingBoxBlockEntity loaded = (ShippingBoxBlockEntity) game.reloadBlockEntity(SB);
		assertNotSame(box, loaded);
		// Comparing the saved tags covers every stored field, including the xp and points that are
		// not checked one by one.
		assertEquals(box.saveWithoutMetadata(), loaded.saveWithoutMetadata());
		assertEquals(12, loaded.getEmeraldStock());
		assertEquals("33 wheat", loaded.getItem(3).toString());
		assertEquals(dev.m_20148_().toString(), loaded.getStringUUID());
		AutoTradingBoxBlockEntity atb = place(ATB, AutoTradingBox.AUTOTRADING_BOX_BLOCK_ITEM.get());
		atb.setItem(17, stack(bread, 5));
		assertEquals(atb.saveWithoutMetadata(), game.reloadBlockEntity(ATB).saveWithoutMetadata());
	}
}
