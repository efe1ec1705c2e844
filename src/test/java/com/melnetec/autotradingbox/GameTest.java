package com.melnetec.autotradingbox;

import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import standin.Game;

/** Each test gets a new world of the stand-in game; the mod is loaded once per run. */
abstract class GameTest {
	static final Path DIR = Path.of("target/test-run");
	static final BlockPos ATB = new BlockPos(0, 64, 5), SB = new BlockPos(0, 64, -5);
	static Item wheat, bread, card;
	Game game;
	ServerPlayer dev;

	@BeforeEach
	void startGame() throws Exception {
		game = Game.start(DIR);
		dev = game.player;
		if (wheat == null) {
			wheat = item("wheat");
			bread = item("bread");
			card = item("point_crad_item");
		}
	}

	static Item item(String name) {
		Item item = new Item(new Item.Properties());
		ForgeRegistries.ITEMS.register(new ResourceLocation("othermod", name), item);
		return item;
	}

	static ItemStack stack(Item item, int count) {
		return new ItemStack(item, count);
	}

	/** The player places a box and the block entity there is returned. */
	@SuppressWarnings("unchecked")
	<T> T place(BlockPos pos, Item boxItem) {
		game.place(dev, pos, new ItemStack(boxItem));
		return (T) game.level.m_7702_(pos);
	}

	/** An offer of one emerald for 20 wheat. */
	static MerchantOffer wheatForEmerald() {
		return new MerchantOffer(stack(wheat, 20), ItemStack.f_41583_, stack(Items.f_42616_, 1), 12, 2, 0.05F);
	}

	Villager villager(double z, MerchantOffer offer) {
		Villager villager = game.spawnVillager(0, 64, z);
		villager.m_6616_().add(offer);
		return villager;
	}
}
