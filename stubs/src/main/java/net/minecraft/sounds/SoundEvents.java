// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
	public static final SoundEvent f_11724_ = new SoundEvent(new ResourceLocation("block.barrel.close"));
	public static final SoundEvent f_11725_ = new SoundEvent(new ResourceLocation("block.barrel.open"));
}
