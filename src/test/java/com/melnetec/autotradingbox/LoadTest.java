/*
 * Checks that the mod's registrations, config file and villager hook work once the game has
 * started. The config test edits the shared file and reloads it, then restores both in finally.
 * This is needed because the mod loads once per run and its static values carry into every later
 * test.
 */
package com.melnetec.autotradingbox;

import static org.junit.jupiter.api.Assertions.*;

import com.melnetec.autotradingbox.mixin.VillagerAccessor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Game;

class LoadTest extends GameTest {
	@Test
	void modRegistersItsEntriesAndTabContents() {
		// Each block is registered under its id, and its item under the id plus _item.
		for (String id : List.of("autotrading_box_block", "shipping_box_block")) {
			assertTrue(ForgeRegistries.BLOCKS.containsKey(new ResourceLocation(AutoTradingBox.MODID, id)));
			assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation(AutoTradingBox.MODID, id + "_item")));
		}
		for (String id : List.of("autotrading_box", "shipping_box")) {
			assertTrue(ForgeRegistries.BLOCK_ENTITY_TYPES.containsKey(new ResourceLocation(AutoTradingBox.MODID, id)));
			assertTrue(ForgeRegistries.MENU_TYPES.containsKey(new ResourceLocation(AutoTradingBox.MODID, id)));
		}
		assertSame(AutoTradingBox.DURING_TRADING.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(AutoTradingBox.MODID, "during_trading")));
		// Only the two box items, in this order, go into this creative tab.
		assertEquals(List.of(AutoTradingBox.AUTOTRADING_BOX_BLOCK_ITEM.get(), AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get()), Game.tabs.get(CreativeModeTabs.f_256791_));
	}

	@Test
	void configIsWrittenCorrectedAndReloaded() throws Exception {
		Path file = DIR.resolve("config/autotradingbox-common.toml");
		String written = Files.readString(file);
		assertTrue(written.contains("AutoTradingBoxRange = 20.0") && written.contains("items = [\"minecraft:emerald\"]"), written);
		try {
			// 500 lies above the allowed range and 0.25 below it, and gold_coin names no
			// registered item. The asserts below show that the reload clamps these to 128 and 1,
			// drops the unknown item and writes the corrected values back.
			Files.writeString(file, written.replace("AutoTradingBoxRange = 20.0", "AutoTradingBoxRange = 500.0")
					.replace("ShippingBoxRange = 20.0", "ShippingBoxRange = 0.25").replace("PlayerIDonGUI = true", "PlayerIDonGUI = false")
					.replace("\"minecraft:emerald\"", "\"nomod:gold_coin\", \"autotradingbox:shipping_box_block_item\""));
			Game.reloadConfig();
			assertEquals(128.0, AutoTradingBox.autoTradingBoxRange);
			assertEquals(1.0, AutoTradingBox.shippingBoxRange);
			assertFalse(AutoTradingBox.multimode);
			assertEquals(Set.of(AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get()), AutoTradingBox.items);
			String corrected = Files.readString(file);
			assertTrue(corrected.contains("AutoTradingBoxRange = 128.0") && corrected.contains("ShippingBoxRange = 1.0")
					&& corrected.contains("items = [\"autotradingbox:shipping_box_block_item\"]"), corrected);
		} finally {
			Files.writeString(file, written);
			Game.reloadConfig();
		}
	}

	@Test
	void villagerWithTradingEffectTellsThePlayerAndBindsThem() {
		Villager villager = villager(3, wheatForEmerald());
		// Other is handed to the villager before each interact, so each one shows whether dev
		// takes the villager over.
		ServerPlayer other = game.join("Other", 1, 64, 1, false);
		villager.m_7189_(other);
		game.interact(dev, villager);
		// Without the trading effect, dev takes over with no message.
		assertTrue(dev.messages.isEmpty());
		assertSame(dev, villager.m_7962_());
		villager.m_7189_(other);
		// With the effect, dev gets one info message and still ends up bound.
		villager.m_7292_(new MobEffectInstance(AutoTradingBox.DURING_TRADING.get(), 20, 0));
		game.interact(dev, villager);
		assertEquals(List.of(I18n.m_118938_("autotradingbox.villager.info")), dev.messages.stream().map(Component::getString).toList());
		// The message must be the translated text, not the raw key.
		assertNotEquals("autotradingbox.villager.info", dev.messages.get(0).getString());
		assertSame(dev, villager.m_7962_());
		// Villager implements the mod's accessor interface, so the mixin was applied.
		assertInstanceOf(VillagerAccessor.class, villager);
	}
}
