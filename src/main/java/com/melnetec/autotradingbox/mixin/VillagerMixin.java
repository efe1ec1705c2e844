package com.melnetec.autotradingbox.mixin;

import com.melnetec.autotradingbox.AutoTradingBox;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Villager.class)
public abstract class VillagerMixin extends AbstractVillager {
    /**
     * The cast through Object compiles because this class only becomes Villager at runtime. It
     * holds the same object as this.
     */
    Villager villager = (Villager) (Object) this;

    public VillagerMixin(EntityType<? extends AbstractVillager> entityType, Level level) {
        super(entityType, level);
    }

    // While the villager has the trading effect, tell the player and bind them as the trading player.
    @Inject(method = "mobInteract", at = @At("HEAD"))
    public void VillagerDuringTrading(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // This runs at HEAD and never cancels, so vanilla mobInteract still runs afterwards with
        // the trading player set here.
        // A player who has the trading screen open keeps the villager.
        if (!villager.m_6616_().isEmpty() && !(villager.m_35306_() && villager.m_7962_().f_36096_ instanceof MerchantMenu)) {
            if (!villager.m_183595_() && villager.m_21124_(AutoTradingBox.DURING_TRADING.get()) != null) {
                player.m_5661_(Component.m_237115_("autotradingbox.villager.info"), false);
                villager.m_7189_(player);
            } else {
                // Clears the binding whenever the check above fails, but only when m_6616_() is
                // non-empty and no player has the trading screen open.
                villager.m_7189_(null);
            }
        }
    }
}
