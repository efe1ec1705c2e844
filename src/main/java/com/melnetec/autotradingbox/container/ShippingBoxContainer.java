/*
 * Builds the shipping box menu. Menu slot 0 is an OutSlot on storage index 27, and menu slots 1 to
 * 27 form a 9x3 grid over storage 0 to 26; 27 player inventory slots and 9 hotbar slots follow.
 * Because the output comes first, grid menu index n maps to storage index n - 1. The buffer
 * constructor finds the block entity from the position in the buffer and gives the menu a fresh
 * 28-slot container. m_7648_ moves shift-clicked stacks between the box and the player.
 */
package com.melnetec.autotradingbox.container;

import com.melnetec.autotradingbox.AutoTradingBox;
import com.melnetec.autotradingbox.blockentity.ShippingBoxBlockEntity;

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

public class ShippingBoxContainer extends AbstractContainerMenu {
	 
	public final ShippingBoxBlockEntity blockEntity;
    private final Container container;
    private final ContainerLevelAccess canInteractWithCallable;

    public ShippingBoxContainer(final int windowId, final Inventory playerInventory, final ShippingBoxBlockEntity blockentity, Container storage) {
        super(AutoTradingBox.SHIPPING_BOX.get(), windowId);
        this.blockEntity = blockentity;
        this.container = storage;
        this.canInteractWithCallable = ContainerLevelAccess.m_39289_(blockentity.m_58904_(), blockentity.m_58899_());
        
        
        
        	// Added first, so the output is menu slot 0 even though it uses the last storage
        	// index, 27.
        	m_38897_(new OutSlot(playerInventory.f_35978_,storage,27,8,76));//結果
        	
        	for(int i = 0; i < 9; i++) {
            m_38897_(new Slot(storage, i, 8+i*18, 18));}
        	
        	
            for(int i = 9; i < 18; ++i) {
                
                // The offset -154 maps storage 9 to 17 onto x = 8 through 152, the columns of the
                // first row.
                this.m_38897_(new Slot(storage, i, -154+i*18, 36));
            }
            
            for(int i = 18; i < 27; ++i) {
            
                // The offset -316 does the same for storage 18 to 26: 18 gives x = 8.
                this.m_38897_(new Slot(storage, i, -316+i*18, 54));
            }
        
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 9; ++j) {
               // Player inventory becomes menu slots 28 to 54, starting at y = 107, with the
               // hotbar below at y = 165.
               m_38897_(new Slot(playerInventory, (j) + (i) * 9 + 9, 8 + j * 18, ((i) * 18) + 107));
            }
        }

        for (int k = 0; k < 9; ++k) {
            m_38897_(new Slot(playerInventory, k, 8 + k * 18, 165));
        }
    }
    
    public ShippingBoxContainer(int windowId, Inventory playerInventory, FriendlyByteBuf buffer) {
        // 28 slots cover the 27 grid indices plus output index 27.
        this(windowId, playerInventory, getTileEntity(playerInventory, buffer), new SimpleContainer(28));
    }

    /**
     * 受け取ったBlockPosを利用し、BlockEntityを取得する
     */
    private static ShippingBoxBlockEntity getTileEntity(final Inventory playerInventory, final FriendlyByteBuf data) {
        Objects.requireNonNull(playerInventory, "playerInventory cannot be null");
        final BlockEntity tileAtPos = playerInventory.f_35978_.m_9236_().m_7702_(data.m_130135_());
        // tileAtPos is null when no block entity is there, which also ends in the exception.
        if (tileAtPos instanceof ShippingBoxBlockEntity) {
            return (ShippingBoxBlockEntity) tileAtPos;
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
            result = stack.m_41777_();
            //プレイヤーインベントリに入れる
            if(index < container.m_6643_()) {
                // With a 28-slot container, menu slots 0 to 27 are the box, so output and grid
                // stacks go to the player slots, filled from the end.
                if (!m_38903_(stack, container.m_6643_(), f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            }
            //コンテナ内のインベントリに入れる
            else {
                // Player stacks start at menu slot 1, so shift-click never puts anything into the
                // output slot.
                if (!m_38903_(stack, 1, container.m_6643_(), false)) {
                    return ItemStack.f_41583_;
                } 
            }
            
            
            if (stack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        		
            
        }
        // A copy of the original stack, returned whenever the slot had items and the move reported
        // success.
        return result;
    }

    @Override
    public boolean m_6875_(Player playerIn) {
    	blockEntity.closeflag = true;
        return m_38889_(canInteractWithCallable, playerIn, AutoTradingBox.SHIPPING_BOX_BLOCK.get());
    }
}
