// Stand-in for Forge's ModLoadingContext: the mod being constructed, and the configs it registers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
	private static ModLoadingContext current;
	private final String modId;
	public final List<ModConfig> configs = new ArrayList<>();

	public ModLoadingContext(String modId) {
		this.modId = modId;
		current = this;
	}

	public static ModLoadingContext get() { return current; }

	public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { configs.add(new ModConfig(type, spec, modId)); }
}
