/*
 * Checks which slots of each box a hopper may fill or empty through the item handler the block
 * entity gives for a side. No menu is opened for this.
 */
package com.melnetec.autotradingbox;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import org.junit.jupiter.api.Test;

class HopperTest extends GameTest {
	static IItemHandler handler(BlockEntity box, Direction side) {
		return box.getCapability(ForgeCapabilities.ITEM_HANDLER, side).orElse(null);
	}

	/** What is left over when a hopper puts the stack into slot i. */
	static int insert(IItemHandler handler, int i, ItemStack stack) {
		// With false the insert really happens, and the count of what did not fit is returned.
		return handler.insertItem(i, stack, false).m_41613_();
	}

	@Test
	void autoTradingBoxTakesRequestItemsAndGivesResults() {
		BlockEntity box = place(ATB, AutoTradingBox.AUTOTRADING_BOX_BLOCK_ITEM.get());
		IItemHandler top = handler(box, Direction.UP), side = handler(box, Direction.NORTH);
		assertEquals(24, top.getSlots());
		for (int i = 0; i < 8; i++) {
			// Slots 0 to 7 refuse hopper input, each returning its one wheat.
			assertEquals(1, insert(top, i, stack(wheat, 1)));
		}
		assertEquals(0, insert(top, 8, stack(wheat, 60)));
		// Slot 8 already holds 60, so only 4 of 10 fit under 64 and 6 come back.
		assertEquals(6, insert(top, 8, stack(wheat, 10)));
		// From the side, slots 9 and 17 refuse these stacks while 15, 16 and 23 take theirs.
		assertEquals(5, insert(side, 9, stack(bread, 5)));
		assertEquals(0, insert(side, 15, stack(wheat, 5)));
		assertEquals(0, insert(side, 16, stack(bread, 5)));
		assertEquals(5, insert(side, 17, stack(wheat, 5)));
		assertEquals(0, insert(side, 23, stack(bread, 5)));
		((Container) box).setItem(3, stack(Items.f_42616_, 7));
		assertTrue(side.extractItem(9, 64, false).m_41619_());
		// Simulating leaves slot 3 full, so the top view can still take all 7 emeralds.
		assertEquals("7 emerald", side.extractItem(3, 64, true).toString());
		assertEquals("7 emerald", top.extractItem(3, 64, false).toString());
		assertTrue(((Container) box).getItem(3).m_41619_());
	}

	@Test
	void shippingBoxTakesGoodsAndGivesOnlyThePayment() {
		BlockEntity box = place(SB, AutoTradingBox.SHIPPING_BOX_BLOCK_ITEM.get());
		IItemHandler top = handler(box, null), bottom = handler(box, Direction.DOWN);
		assertEquals(0, insert(top, 26, stack(wheat, 5)));
		// From below, emeralds cannot go into payment slot 27 but can be taken out; slot 26 gives
		// nothing.
		assertEquals(5, insert(bottom, 27, stack(Items.f_42616_, 5)));
		((Container) box).setItem(27, stack(Items.f_42616_, 3));
		assertTrue(bottom.extractItem(26, 64, false).m_41619_());
		assertEquals("3 emerald", bottom.extractItem(27, 64, false).toString());
	}
}
