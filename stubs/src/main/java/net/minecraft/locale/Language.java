// Stand-in for Minecraft's Language: en_us translations from every assets/*/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class Language {
	private static Language instance;
	private final Map<String, String> table = new HashMap<>();

	public static Language getInstance() {
		if (instance == null) {
			instance = new Language();
			try {
				for (URL assets : java.util.Collections.list(Language.class.getClassLoader().getResources("assets"))) {
					// Assets inside jar files are skipped; Minecraft reads lang files from every
					// resource pack.
					if (!"file".equals(assets.getProtocol())) {
						continue;
					}
					try (var dirs = Files.list(Path.of(assets.toURI()))) {
						for (Path lang : dirs.map(d -> d.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
							try (var reader = new InputStreamReader(Files.newInputStream(lang), StandardCharsets.UTF_8)) {
								instance.table.putAll(new Gson().<Map<String, String>>fromJson(reader, Map.class));
							}
						}
					}
				}
			} catch (Exception e) { throw new IllegalStateException("cannot read the lang files", e); }
		}
		return instance;
	}

	public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
