/*
 * Exposes setters for two private Villager fields, letting other code write them on a Villager
 * cast to this interface.
 */
package com.melnetec.autotradingbox.mixin;

import net.minecraft.world.entity.npc.Villager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Villager.class)
public interface VillagerAccessor {
    @Accessor("updateMerchantTimer")
    void updateMerchantTimer(int v);

    @Accessor("increaseProfessionLevelOnUpdate")
    void increaseProfessionLevelOnUpdate(boolean v);
}
