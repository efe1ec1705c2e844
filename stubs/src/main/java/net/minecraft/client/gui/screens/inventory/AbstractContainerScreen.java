// Stand-in for Minecraft's AbstractContainerScreen: a menu's screen with its background, slots, labels and tooltip.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	protected int f_97726_ = 176;
	protected int f_97727_ = 166;
	protected int f_97731_;
	protected int leftPos;
	protected int topPos;
	protected final T menu;
	protected final Component playerInventoryTitle = Component.m_237115_("container.inventory");
	private Slot hoveredSlot;

	public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		this.menu = menu;
		this.f_97731_ = f_97727_ - 94;
	}

	@Override
	protected void init() {
		leftPos = (f_96543_ - f_97726_) / 2;
		topPos = (f_96544_ - f_97727_) / 2;
	}

	protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		m_7286_(graphics, partialTick, mouseX, mouseY);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_85837_(leftPos, topPos, 0.0D);
		hoveredSlot = null;
		// Unlike Minecraft, the hovered slot gets no highlight and no carried stack is drawn.
		for (Slot slot : menu.f_38839_) {
			if (slot.m_6657_()) { graphics.renderItem(slot.m_7993_(), slot.x, slot.y); }
			if (m_6774_(slot.x, slot.y, 16, 16, mouseX, mouseY)) { hoveredSlot = slot; }
		}
		graphics.m_280488_(f_96547_, title.getString(), 8, 6, 0x404040);
		graphics.m_280488_(f_96547_, playerInventoryTitle.getString(), 8, f_97731_, 0x404040);
		graphics.m_280168_().m_85849_();
	}

	protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
		if (hoveredSlot != null && hoveredSlot.m_6657_()) {
			// Shows the item's toString as a translation key; Minecraft shows the stack's full
			// tooltip lines.
			graphics.m_280666_(f_96547_, java.util.List.of(Component.m_237115_(hoveredSlot.m_7993_().m_41720_().toString())), mouseX, mouseY);
		}
	}

	protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
		mouseX -= leftPos;
		mouseY -= topPos;
		return mouseX >= x - 1 && mouseX < x + width + 1 && mouseY >= y - 1 && mouseY < y + height + 1;
	}
}
