/*
 * Result slot that refuses placed items and keeps a running total of the items that leave it. When
 * a stack is taken, the total is handed to m_41678_ on that stack and then reset to zero.
 */
package com.melnetec.autotradingbox.container;

import javax.annotation.Nonnull;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * 結果のスロット
 *
 */
public class OutSlot extends Slot {
	private final Player player;
    /**
     * Counts items removed since the last m_5845_ call, which sets it back to zero.
     */
    private int removeCount;

    public OutSlot(Player player, Container inventoryIn, int slotIndex, int xPosition, int yPosition) {
        super(inventoryIn, slotIndex, xPosition, yPosition);
        this.player = player;
    }

    /**
     * 指定されたアイテムスタックがこのスロットに配置できるかどうか
     */
    @Override
    public boolean m_5857_(ItemStack stack) {
  
    	return false;
    }

    /**
     * 取り出したアイテムの数を記録してから、スロットからアイテムを取り出す
     */
    @Nonnull
    @Override
    public ItemStack m_6201_(int amount) {
        if (this.m_6657_()) {
            // Clamped to the stack size, so asking for 64 from a stack of 10 adds 10.
            this.removeCount += Math.min(amount, this.m_7993_().m_41613_());
        }
        return super.m_6201_(amount);
    }

    /**
     * プレイヤーがアイテムを取り出したときに呼び出される
     */
    @Override
    public void m_142406_(Player thePlayer, ItemStack stack) {
        this.m_5845_(stack);
        super.m_142406_(thePlayer, stack);
    }

    /**
     * 取り出した数を加算し、スタック生成時の処理を行う
     */
    @Override
    protected void m_7169_(ItemStack stack, int amount) {
        this.removeCount += amount;
        this.m_5845_(stack);
    }

    /**
     * アイテムAdvancementの付与など、スタック生成時に呼び出される処理を行う。
     */
    @Override
    protected void m_5845_(ItemStack stack) {
    	// Uses the player fixed at construction, not the one passed to m_142406_.
    	stack.m_41678_(this.player.m_9236_(), this.player, this.removeCount);
        this.removeCount = 0;
    } 
}
