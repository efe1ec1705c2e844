/*
 * Client screen for the shipping box menu. It draws the box texture and an emerald stock line read
 * from the block entity. With multimode on and a non-empty UUID string, it also draws the same
 * side tab, player head and name tooltip as the auto trading screen.
 */
package com.melnetec.autotradingbox.gui;

import com.google.common.collect.Lists;
import com.melnetec.autotradingbox.AutoTradingBox;
import com.melnetec.autotradingbox.PlayerRender;
import com.melnetec.autotradingbox.blockentity.ShippingBoxBlockEntity;
import com.melnetec.autotradingbox.container.ShippingBoxContainer;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ShippingBoxGUI extends AbstractContainerScreen<ShippingBoxContainer> {
	private static final ResourceLocation SHIPPING_GUI_TEXTURE = new ResourceLocation(AutoTradingBox.MODID, "textures/gui/container/shipping_box.png");
	private static final ResourceLocation SIDE_GUI_TEXTURE = new ResourceLocation(AutoTradingBox.MODID, "textures/gui/container/side_box.png");
	
    private ShippingBoxBlockEntity entity;

    public ShippingBoxGUI(ShippingBoxContainer container, Inventory inv, Component title) {
        super(container, inv, title);
        this.entity = container.blockEntity;
        // 189 - 93 puts f_97731_ at 96.
        this.f_97727_ = 189;
        this.f_97731_ = this.f_97727_ - 93;
    }

    @Override
    public void m_88315_(@Nonnull GuiGraphics guiGraphics, final int mouseX, final int mouseY, final float partialTicks) {
        // m_280273_ comes before the superclass render and m_280072_ after it, so the last call
        // draws on top.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics,mouseX, mouseY);
    }
    
    @Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int x, int y) {
    	
    	// Same centring: a 400-wide screen and a 176-wide panel give left = 112.
    	int left = (f_96543_ - f_97726_) / 2;
		int top = (f_96544_ - f_97727_) / 2;
		
    	if(AutoTradingBox.multimode && !"".equals(entity.getStringUUID())) {
    		
             
                
            	// A 20x20 tab at +174, +3; the head below is inset 4 px inside it at +178, +7.
            	guiGraphics.m_280163_(SIDE_GUI_TEXTURE,left+174,top+3,0,0,20,20,20,20);
            	
            	// stringUUID has to parse as a UUID, or UUID.fromString throws
            	// IllegalArgumentException.
            	PlayerRender.renderPlayerHead(UUID.fromString(entity.stringUUID), guiGraphics.m_280168_(), left+178, top+7,12,12);
            
            	// The tooltip shows while the cursor is over the 18x20 area at panel coordinates
            	// 175, 3.
            	if(m_6774_(175,3,18,20,x,y)) {
                	List<Component> list = Lists.newArrayList();  
                	list.add(Component.m_237115_(String.valueOf(PlayerRender.getPlayerUserName(UUID.fromString(entity.stringUUID)))));
                	guiGraphics.m_280666_(f_96547_, list, x, y);
            	
                }
        	}
    	
    	  // The main texture is drawn after the side tab, with the full panel size.
    	  guiGraphics.m_280218_(SHIPPING_GUI_TEXTURE, left, top, 0, 0,f_97726_, f_97727_);
    	
    	// The line joins the translated emerald label, the stock value and the translated count
    	// suffix, drawn at left+29, top+84 in colour 0x407F10; it comes after the background
    	// texture so it shows on top of it.
    	guiGraphics.m_280488_(this.f_96547_, I18n.m_118938_("autotradingbox.emerald.info")+ entity.getEmeraldStock()+I18n.m_118938_("autotradingbox.emeraldcount.info")  , left+29, top+84, 0x407F10);
    }

}
