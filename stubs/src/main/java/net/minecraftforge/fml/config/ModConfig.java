// Stand-in for Forge's ModConfig: one mod's TOML config file, read and corrected with night-config.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class ModConfig {
	public enum Type { COMMON }

	private final Type type;
	private final ForgeConfigSpec spec;
	private final String modId;
	private Path file;

	public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
		this.type = type;
		this.spec = spec;
		this.modId = modId;
	}

	public String getFileName() { return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"; }

	public void load(Path configDir, IEventBus modBus) {
		file = configDir.resolve(getFileName());
		read();
		modBus.post(new ModConfigEvent.Loading(this));
	}

	/**
	 * Runs only when called, unlike Forge, which watches the file and posts Reloading on its own.
	 */
	public void reload(IEventBus modBus) {
		if (file == null) { throw new IllegalStateException("Config not loaded yet: " + getFileName()); }
		read();
		modBus.post(new ModConfigEvent.Reloading(this));
	}

	private void read() {
		try {
			Files.createDirectories(file.getParent());
		} catch (IOException e) { throw new UncheckedIOException(e); }
		try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().build()) {
			config.load();
			if (spec.correct(config)) { config.save(); }
		}
	}
}
