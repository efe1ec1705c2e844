// Stand-in for Minecraft's MobEffects: the vanilla effects the mod names.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
	public static final MobEffect f_19595_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x44FF44);

	static { ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("hero_of_the_village"), f_19595_); }
}
