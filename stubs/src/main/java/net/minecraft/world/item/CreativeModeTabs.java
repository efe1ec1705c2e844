// Stand-in for Minecraft's CreativeModeTabs: the keys of the tabs the mod names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> f_256791_ = ResourceKey.createRegistryKey(new ResourceLocation("functional_blocks"));
}
