/*
 * Declares a beneficial mob effect with colour 0x59C106, overriding nothing.
 */
package com.melnetec.autotradingbox.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class DuringTrading extends MobEffect{

	public DuringTrading() {
		super(MobEffectCategory.BENEFICIAL,0x59C106);
	
	}

}
