// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots, moving stacks between them, and its validity.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> f_38839_ = NonNullList.create();
	@Nullable
	private final MenuType<?> menuType;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
	}

	public MenuType<?> getType() { return menuType; }

	protected Slot m_38897_(Slot slot) {
		slot.index = f_38839_.size();
		f_38839_.add(slot);
		return slot;
	}

	public abstract ItemStack m_7648_(Player player, int index);

	public abstract boolean m_6875_(Player player);

	protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
		return access.evaluate((level, pos) -> level.getBlockState(pos).m_60713_(block)
				&& player.distanceToSqr(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D, true);
	}

	protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
			for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
				Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
				ItemStack held = slot.m_7993_();
				int max = slot.getMaxStackSize(stack);
				// This check also skips merging, whereas in Minecraft mayPlace only gates placing
				// into empty slots and merging needs a stackable item.
				if (!slot.m_5857_(stack)) { continue; }
				if (pass == 0 && !held.m_41619_() && ItemStack.m_150942_(stack, held) && held.m_41613_() < max) {
					int add = Math.min(stack.m_41613_(), max - held.m_41613_());
					held.m_41769_(add);
					stack.m_41774_(add);
					slot.m_6654_();
					moved = true;
				} else if (pass == 1 && held.m_41619_()) {
					slot.set(stack.split(max));
					moved = true;
					break;
				}
			}
		}
		return moved;
	}
}
