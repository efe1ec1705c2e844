/*
 * Builds the auto trading box menu as 60 slots. First come 24 box slots in three rows; each row is
 * a lone slot at x = 8 followed by seven slots from x = 44. After them come 27 player inventory
 * slots and 9 hotbar slots. Slots 0, 8 and 16 lead the rows, slots 1 to 7 are OutSlot results, and
 * shift-clicked player items go to the rows that start at slots 8 and 16. The buffer constructor
 * looks up the block entity and pairs it with a fresh 24-slot container. m_7648_ routes
 * shift-clicks by menu index, and m_6875_ checks reach.
 */
package com.melnetec.autotradingbox.container;

import com.melnetec.autotradingbox.AutoTradingBox;
import com.melnetec.autotradingbox.blockentity.AutoTradingBoxBlockEntity;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

public class AutoTradingBoxContainer extends AbstractContainerMenu {
	 
	public final AutoTradingBoxBlockEntity blockEntity;
    private final Container container;
    private final ContainerLevelAccess canInteractWithCallable;

    public AutoTradingBoxContainer(final int windowId, final Inventory playerInventory, final AutoTradingBoxBlockEntity blockentity, Container storage) {
        super(AutoTradingBox.AUTOTRADING_BOX.get(), windowId);
        this.blockEntity = blockentity;
        this.container = storage;
        // Built once from the block entity and kept for the reach check against
        // AUTOTRADING_BOX_BLOCK in m_6875_.
        this.canInteractWithCallable = ContainerLevelAccess.m_39289_(blockentity.m_58904_(), blockentity.m_58899_());
        
        
        this.m_38897_(new Slot(storage,0,8,18));//触媒
        
        for(int i = 1; i < 8; ++i) {
          
        // Storage slots 1 to 7 sit at x = 26 + i*18, so i = 1 lands at 44 and i = 7 at 152; each
        // OutSlot gets the inventory's player for its take handling.
        m_38897_(new OutSlot(playerInventory.f_35978_,storage,i,26+i*18,18));//結果

        }
        
        this.m_38897_(new Slot(storage, 8, 8, 41)); 
        

        
        for(int i = 9; i < 16; ++i) {
            
          // The offset -118 puts storage 9 to 15 on the first row's columns: 9 gives x = 44 and 15
          // gives 152.
          this.m_38897_(new Slot(storage, i, -118+i*18, 41));
      }
        
        
        this.m_38897_(new Slot(storage, 16, 8, 59));
        
        
        
        for(int i = 17; i < 24; ++i) {
            
          // Likewise -262 maps storage 17 to 23 onto x = 44 through 152.
          this.m_38897_(new Slot(storage, i, -262+i*18, 59));
      }
        
        
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
               // Player inventory indices 9 to 35 become menu slots 24 to 50, in three rows
               // starting at y = 89.
               m_38897_(new Slot(playerInventory, (j) + (i) * 9 + 9, 8 + j * 18, ((i) * 18) + 89));
            }
        }

        for (int k = 0; k < 9; ++k) {
            // Hotbar indices 0 to 8 become menu slots 51 to 59, the range the shift-click code
            // treats as the hotbar.
            m_38897_(new Slot(playerInventory, k, 8 + k * 18, 147));
        }
    }
    
    public AutoTradingBoxContainer(int windowId, Inventory playerInventory, FriendlyByteBuf buffer) {
        // The client-side menu gets its own 24-slot container, enough for storage indices 0 to 23
        // used above.
        this(windowId, playerInventory, getTileEntity(playerInventory, buffer), new SimpleContainer(24));
    }

    /**
     * 受け取ったBlockPosを利用し、BlockEntityを取得する
     */
    private static AutoTradingBoxBlockEntity getTileEntity(final Inventory playerInventory, final FriendlyByteBuf data) {
        Objects.requireNonNull(playerInventory, "playerInventory cannot be null");
        final BlockEntity tileAtPos = playerInventory.f_35978_.m_9236_().m_7702_(data.m_130135_());
        // When no block entity is at the position, tileAtPos is null and fails this test, so the
        // exception below is thrown with null in its message.
        if (tileAtPos instanceof AutoTradingBoxBlockEntity) {
            return (AutoTradingBoxBlockEntity) tileAtPos;
        }
        throw new IllegalStateException("Tile entity is not correct! " + tileAtPos);
    }
    
    /**
     * shift+クリックでのアイテムの移動を行う
     */
     @Override
    public ItemStack m_7648_(@Nonnull Player playerIn, int index) {
        ItemStack result = ItemStack.f_41583_;
        final Slot slot = f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            final ItemStack stack = slot.m_7993_();
            // The copy is taken before anything moves, and the caller gets it back only when part
            // of the stack moved.
            result = stack.m_41777_();
            //触媒・結果スロットからプレイヤーインベントリに入れる
            if(index <= 7) {
                // Catalyst and result slots send their stack to the player slots, from the
                // container size to the end, filled from the last slot backwards.
                if (!m_38903_(stack, container.m_6643_(), f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            }
            //プレイヤーインベントリに入れる
            else if(index >= 7 && index <= 23) 
            {
                

                // Slots 8 to 23 also send their stack to the player slots, filled from the front.
                if (!m_38903_(stack, container.m_6643_(), f_38839_.size(), false)) {
                    return ItemStack.f_41583_;
                }
            }
           //プレイヤーインベントリからの移動
           else if(!f_38839_.get(8).m_7993_().m_41619_() && !(f_38839_.get(8).m_7993_().m_150930_(stack.m_41720_()))) {
        	   
           
        	   // Reached from a player slot when slot 8 holds a different item; slot 16 is then
        	   // tested the same way. For example, with wheat in slot 8 and slot 16 empty, a
        	   // shift-clicked potato goes to slots 16 to 23.
        	   if(!f_38839_.get(16).m_7993_().m_41619_() && !(f_38839_.get(16).m_7993_().m_150930_(stack.m_41720_()))){
        		 
        		   
               
                   // Both lead slots hold other items, so the stack only moves between the main
                   // inventory (up to menu slot 50) and the hotbar (51 to 59).
                   if (index >= container.m_6643_() && index < 51) {
                       // Inventory -> Hot Bar
                       if (!m_38903_(stack, 51, f_38839_.size(), false)) {
                           return ItemStack.f_41583_;
                       }
                   } else if (index >= 51 && index <= 59) {
                       // Hot Bar -> Inventory
                       if (!m_38903_(stack, container.m_6643_(), 51, false)) {
                           return ItemStack.f_41583_;
                       }
                   }
               }
           else {
        	   // Each pass starts one slot later and runs up to the container size, stopping once
        	   // the stack is empty; a pass that moves nothing returns an empty stack.
        	   for(int i=16;i<24 && !stack.m_41619_();i++) {
        		  
        		   if (!m_38903_(stack, i, container.m_6643_(), false)) {
                       return ItemStack.f_41583_;
                   }
        	   }
        	   
           }
           }
           else {
        	   // Slot 8 is empty or holds the same item, so the passes run over slots 8 to 15 in
        	   // the same way.
        	   for(int i=8;i<16 && !stack.m_41619_();i++) {
        		   
        	   
        		   if (!m_38903_(stack, i, 16, false)) {
                       return ItemStack.f_41583_;
                   }
        	   }
           }

            // A slot that was emptied is cleared explicitly; a partly moved slot gets m_6654_
            // instead.
            if (stack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
            // An unchanged count means nothing moved, so an empty stack is returned and m_142406_
            // is skipped.
            if (stack.m_41613_() == result.m_41613_()) {
                return ItemStack.f_41583_;
            }
            // For result slots this is OutSlot.m_142406_, which hands the removed count to the
            // stack.
            slot.m_142406_(playerIn, stack);
        }
        return result;
    }

    @Override
    public boolean m_6875_(Player playerIn) {
    	// The flag is set on every call, whatever the reach check returns.
    	blockEntity.closeflag = true;
        return m_38889_(canInteractWithCallable, playerIn, AutoTradingBox.AUTOTRADING_BOX_BLOCK.get());
    }
}
