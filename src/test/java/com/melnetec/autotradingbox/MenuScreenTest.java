/*
 * Opens each box's menu through game.use and checks the results on the client. The tests cover
 * which block entity the client menu holds, where moved stacks land, what the screens draw and
 * which players get a sync.
 */
package com.melnetec.autotradingbox;

import static org.junit.jupiter.api.Assertions.*;

import com.melnetec.autotradingbox.blockentity.AutoTradingBoxBlockEntity;
import com.melnetec.autotradingbox.blockentity.ShippingBoxBlockEntity;
import com.melnetec.autotradingbox.container.AutoTradingBoxContainer;
import com.melnetec.autotradingbox.container.ShippingBoxContainer;
import java.util.List;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class MenuScreenTest extends GameTest {
	@Test
	void clientMenuShowsTheClientsCopyOfTheBox() {
		ShippingBoxBlockEntity box = place(SB, AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get());
		box.addEmeraldStock(7);
		// One tick both syncs the client and pays out one emerald, so the client copy reads 7 - 1
		// = 6.
		game.tick(1);
		game.use(dev, SB);
		ShippingBoxContainer menu = (ShippingBoxContainer) game.minecraft.player.f_36096_;
		assertNotSame(box, menu.blockEntity);
		assertSame(game.minecraft.level.m_7702_(SB), menu.blockEntity);
		assertEquals(6, menu.blockEntity.getEmeraldStock());
		assertEquals(dev.m_20148_().toString(), menu.blockEntity.getStringUUID());
		assertEquals(64, menu.f_38839_.size());
	}

	@Test
	void shiftClickMovesRequestItemsInAndResultsOut() {
		AutoTradingBoxBlockEntity box = place(ATB, AutoTradingBox.AUTOTRADING_BOX_BLOCK_ITEM.get());
		dev.getInventory().setItem(9, stack(wheat, 30));
		box.setItem(1, stack(Items.f_42616_, 5));
		game.use(dev, ATB);
		AutoTradingBoxContainer menu = (AutoTradingBoxContainer) dev.f_36096_;
		// Inventory slot 9, first after the box's 24 menu slots, sends its wheat to box slot 8;
		// bread from slot 10 lands in box slot 16.
		menu.m_7648_(dev, 24);
		assertEquals("30 wheat", box.getItem(8).toString());
		dev.getInventory().setItem(10, stack(bread, 3));
		menu.m_7648_(dev, 25);
		assertEquals("3 bread", box.getItem(16).toString());
		// Moving menu slot 1 out empties box slot 1 and puts the emeralds in player inventory slot
		// 8.
		menu.m_7648_(dev, 1);
		assertTrue(box.getItem(1).m_41619_());
		assertEquals("5 emerald", dev.getInventory().getItem(8).toString());
		Slot result = menu.f_38839_.get(2);
		// Slot 2 refuses an emerald placed in, and taking 3 of its 4 emeralds counts 3 as crafted
		// for the player.
		assertFalse(result.m_5857_(stack(Items.f_42616_, 1)));
		box.setItem(2, stack(Items.f_42616_, 4));
		assertEquals("3 emerald", result.safeTake(3, 64, dev).toString());
		assertEquals(3, dev.crafted.get(Items.f_42616_));
		assertTrue(menu.m_6875_(dev));
	}

	@Test
	void shippingScreenDrawsItsTextureAndTheStock() {
		ShippingBoxBlockEntity box = place(SB, AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get());
		box.addEmeraldStock(100);
		game.tick(1);
		game.use(dev, SB);
		List<String> draws = game.render(0, 0);
		// The background spans 176 by 189 from 125,25. The stock line must come after it in the
		// draw list so that it is painted on top. 100 in stock less one tick's payout shows 99.
		int texture = draws.indexOf("blit autotradingbox:textures/gui/container/shipping_box.png 125,25 to 301,214 from 0,0 176x189 of 256x256");
		String stock = I18n.m_118938_("autotradingbox.emerald.info") + 99 + I18n.m_118938_("autotradingbox.emeraldcount.info");
		assertTrue(texture >= 0 && draws.indexOf("text \"" + stock + "\" 154,109 colour 407f10") > texture, draws::toString);
	}

	@Test
	void ownerPanelHeadAndNameFollowPlayerIDonGUI() {
		place(ATB, AutoTradingBox.AUTOTRADING_BOX_BLOCK_ITEM.get());
		game.tick(1);
		game.use(dev, ATB);
		String skin = "minecraft:skins/" + dev.m_20148_();
		// The mouse at 300,45 is over the 20 by 20 panel at 299,38. After the first draw, the list
		// holds the panel, the face and hat layers of the owner's skin scaled to 12 by 12, and the
		// name tooltip.
		assertEquals(List.of("blit autotradingbox:textures/gui/container/side_box.png 299,38 to 319,58 from 0,0 20x20 of 20x20",
				"blit " + skin + " 303,42 to 315,54 from 8,8 8x8 of 64x64", "blit " + skin + " 303,42 to 315,54 from 40,8 8x8 of 64x64",
				"tooltip [Dev] 300,45"), game.render(300, 45).subList(1, 5));
		assertFalse(game.render(0, 0).stream().anyMatch(d -> d.startsWith("tooltip")));
		// multimode is static and shared, so finally restores it for later tests.
		AutoTradingBox.multimode = false;
		try {
			assertFalse(game.render(300, 45).stream().anyMatch(d -> d.contains("side_box") || d.contains("skins") || d.startsWith("tooltip")));
		} finally {
			AutoTradingBox.multimode = true;
		}
	}

	@Test
	void syncReachesThePlayersWhoSeeTheChunk() {
		ShippingBoxBlockEntity box = place(SB, AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get());
		// Near, 40 blocks off, receives one packet; Far, 400 off, receives none.
		ServerPlayer near = game.join("Near", 40, 64, 0, false), far = game.join("Far", 400, 64, 0, false);
		box.addEmeraldStock(5);
		box.sync();
		assertEquals(1, near.f_8906_.sent.size());
		assertTrue(far.f_8906_.sent.isEmpty());
		assertEquals(5, ((ShippingBoxBlockEntity) game.minecraft.level.m_7702_(SB)).getEmeraldStock());
	}
}
