// The game's part, played by the stand-in: starts the game with the mod loaded, and lets a player use both boxes near a villager.
package example;

import com.melnetec.autotradingbox.AutoTradingBox;
import com.melnetec.autotradingbox.blockentity.AutoTradingBoxBlockEntity;
import com.melnetec.autotradingbox.blockentity.ShippingBoxBlockEntity;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

public class Example {
	public static void main(String[] args) throws Exception {
		// Builds a world under target/run with the mod loaded; everything below acts on
		// game.player and game.level from it.
		Game game = Game.start(Path.of("target/run"));
		// Prints what the mod registered, so a missing block, item, menu or effect shows in the
		// output.
		System.out.println("blocks: " + ForgeRegistries.BLOCKS.getEntries().keySet());
		System.out.println("items: " + ForgeRegistries.ITEMS.getEntries().keySet());
		System.out.println("block entity types: " + ForgeRegistries.BLOCK_ENTITY_TYPES.getEntries().keySet());
		System.out.println("menu types: " + ForgeRegistries.MENU_TYPES.getEntries().keySet());
		System.out.println("effects: " + ForgeRegistries.MOB_EFFECTS.getEntries().keySet());
		Game.tabs.forEach((tab, items) -> System.out.println("tab " + tab.location() + ": " + items));
		// These values come from the common config file; by default both ranges are 20 (LoadTest
		// reads the written file).
		System.out.println("config: AutoTradingBoxRange=" + AutoTradingBox.autoTradingBoxRange + " ShippingBoxRange=" + AutoTradingBox.shippingBoxRange
				+ " SellRequestsUP=" + AutoTradingBox.sell + " VillagerLevelUP=" + AutoTradingBox.levelup + " PlayerIDonGUI=" + AutoTradingBox.multimode
				+ " items=" + AutoTradingBox.items);

		// Another mod's item, a villager who buys it for emeralds, and a player holding some.
		Item wheat = new Item(new Item.Properties());
		ForgeRegistries.ITEMS.register(new ResourceLocation("example", "wheat"), wheat);
		Villager villager = game.spawnVillager(0, 64, 3);
		// The villager wants 20 wheat and gives 1 emerald, for up to 12 uses, 2 villager xp each,
		// with a 0.05 price multiplier.
		MerchantOffer offer = new MerchantOffer(new ItemStack(wheat, 20), ItemStack.f_41583_, new ItemStack(Items.f_42616_), 12, 2, 0.05F);
		villager.m_6616_().add(offer);
		ServerPlayer dev = game.player;
		// Two full stacks: the first goes into the Auto Trading Box, the second into the Shipping
		// Box.
		dev.getInventory().setItem(9, new ItemStack(wheat, 64));
		dev.getInventory().setItem(10, new ItemStack(wheat, 64));

		// The villager at 0,64,3 is about 3.6 blocks from each box, well inside the default range
		// of 20.
		BlockPos atb = new BlockPos(2, 64, 0), sb = new BlockPos(-2, 64, 0);
		game.place(dev, atb, new ItemStack(AutoTradingBox.AUTOTRADING_BOX_BLOCK_ITEM.get()));
		game.place(dev, sb, new ItemStack(AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get()));
		game.tick(1);

		// The Auto Trading Box wants emeralds and pays with wheat; the Shipping Box sells wheat.
		game.use(dev, atb);
		// Menu slot 0 is box slot 0, where TradeTest also puts the wanted emerald.
		dev.f_36096_.f_38839_.get(0).set(new ItemStack(Items.f_42616_));
		// Menu slot 24 is player inventory slot 9, because the box's 24 slots come first; its 64
		// wheat move into box slot 8, as in MenuScreenTest.
		dev.f_36096_.m_7648_(dev, 24);
		game.tick(2);
		System.out.println("Auto Trading Box screen:");
		// The mouse at 300,40 lies over the owner panel (299,38 to 319,58), so the draw list
		// includes the owner tooltip.
		game.render(300, 40).forEach(d -> System.out.println("  " + d));
		game.closeMenu(dev);
		game.use(dev, sb);
		// The Shipping Box menu has 64 slots, 28 of them its own, so menu slot 29 is inventory
		// slot 10, the second wheat stack.
		dev.f_36096_.m_7648_(dev, 29);
		game.tick(2);
		game.closeMenu(dev);
		// Trades wait on a cool time of 20 ticks, so 100 ticks give the Shipping Box several sales
		// and time to pay its emeralds out one per tick.
		game.tick(100);
		System.out.println("Shipping Box screen:");
		game.use(dev, sb);
		game.render(0, 0).forEach(d -> System.out.println("  " + d));
		game.closeMenu(dev);
		game.tick(1);

		// These are the server's block entities; the client keeps its own copies (MenuScreenTest).
		var atbEntity = (AutoTradingBoxBlockEntity) game.level.m_7702_(atb);
		var sbEntity = (ShippingBoxBlockEntity) game.level.m_7702_(sb);
		System.out.println("Auto Trading Box holds " + atbEntity.getDroppableInventory() + ", xp " + atbEntity.getXP());
		System.out.println("Shipping Box holds " + sbEntity.getDroppableInventory() + ", emerald stock " + sbEntity.getEmeraldStock() + ", xp " + sbEntity.getXP());
		System.out.println("villager: uses " + offer.getUses() + ", xp " + villager.m_7809_() + ", level " + villager.m_7141_().m_35576_());

		// A hopper above the Shipping Box feeds it, one below takes the emeralds.
		IItemHandler top = sbEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).orElse(null);
		// Each side gives its own view: goods go in from above, and only the payment slot gives
		// items from below (HopperTest).
		IItemHandler bottom = sbEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).orElse(null);
		// insertItem returns what did not fit, so an empty stack means all 5 went in.
		System.out.println("hopper puts 5 wheat in from the top, left over: " + top.insertItem(0, new ItemStack(wheat, 5), false));
		// Every slot is tried, but the others give nothing, so only the payment is printed.
		for (int i = 0; i < bottom.getSlots(); i++) {
			ItemStack taken = bottom.extractItem(i, 64, false);
			if (!taken.m_41619_()) {
				System.out.println("hopper takes from below: " + taken);
			}
		}

		// Sneaking makes a use pay the box's stored xp out as an orb instead of opening the menu,
		// once enough is stored (WorldTest: 7 does, 1 opens the menu).
		dev.setShiftKeyDown(true);
		game.use(dev, atb);
		// Breaking drops the contents, the stored xp as an orb, and the emerald stock as stacks of
		// at most 64; the loop below prints them.
		game.breakBlock(sb);
		System.out.println("sounds: " + game.level.sounds);
		game.level.entities.forEach(e -> System.out.println("entity " + e.getClass().getSimpleName() + " at " + e.getX() + ", " + e.getY() + ", " + e.getZ()
				+ (e instanceof net.minecraft.world.entity.ExperienceOrb o ? " xp " + o.getValue() : "")
				+ (e instanceof net.minecraft.world.entity.item.ItemEntity i ? " " + i.getItem() : "")));
	}
}
