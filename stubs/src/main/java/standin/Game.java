// Stand-in for the host: the game that loads the mod as Forge does and plays the world, the players and the client around it.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.authlib.GameProfile;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

public final class Game {
	public static final EventBus modBus = new EventBus();
	public static List<ModConfig> configs;
	public static final Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new LinkedHashMap<>();
	public final ServerLevel level = new ServerLevel();
	public final Minecraft minecraft = new Minecraft();
	public final ServerPlayer player;

	private Game() {
		player = join("Dev", 0, 64, 0, true);
	}

	/** Starts the game: the first start in a run loads the mod on the class path (its config in gameDir/config); each start makes a new world with a player "Dev" on the client. */
	public static Game start(Path gameDir) throws Exception {
		if (configs == null) {
			load(gameDir);
		}
		return new Game();
	}

	private static void load(Path gameDir) throws Exception {
		List.of(Blocks.f_50016_, Items.f_41852_, MobEffects.f_19595_);
		URL modsToml = Game.class.getClassLoader().getResource("META-INF/mods.toml");
		Config toml = new TomlParser().parse(new InputStreamReader(modsToml.openStream()));
		String modId = toml.<List<Config>>get("mods").get(0).get("modId");
		Path root = Path.of(modsToml.toURI()).getParent().getParent();
		ModLoadingContext context = new ModLoadingContext(modId);
		new FMLJavaModLoadingContext(modBus);
		Map<String, Map<String, Object>> annotated = scan(root);
		for (var e : annotated.entrySet()) {
			if (modId.equals(e.getValue().get("Lnet/minecraftforge/fml/common/Mod;"))) {
				Class.forName(e.getKey()).getConstructor().newInstance();
			}
		}
		for (var e : annotated.entrySet()) {
			// Unlike Forge, which defaults a subscriber's mod id to the mod and checks its Dist
			// setting, this stub registers a subscriber only if it names the mod id, and ignores
			// Dist, so client-only subscribers are registered too.
			if (modId.equals(e.getValue().get("modid"))) {
				("MOD".equals(e.getValue().get("bus")) ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(e.getKey()));
			}
		}
		// Forge fires RegisterEvent for every registry, vanilla ones too; this stub fires it for
		// these five only, in this order.
		for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES, ForgeRegistries.MOB_EFFECTS)) {
			modBus.post(new RegisterEvent(registry));
		}
		for (ModConfig config : context.configs) {
			config.load(gameDir.resolve("config"), modBus);
		}
		configs = context.configs;
		// Forge fires common setup before client setup; this stub fires only client setup.
		modBus.post(new FMLClientSetupEvent());
		// Forge builds contents for every creative tab; only this one is built here.
		for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.f_256791_)) {
			BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
			modBus.post(event);
			tabs.put(tab, event.getEntries());
		}
	}

	private static Map<String, Map<String, Object>> scan(Path root) throws Exception {
		Map<String, Map<String, Object>> found = new LinkedHashMap<>();
		try (var files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
					Map<String, Object> values = found.computeIfAbsent(node.name.replace('/', '.'), k -> new LinkedHashMap<>());
					for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
						Object v = a.values.get(i + 1);
						values.put("value".equals(a.values.get(i)) ? a.desc : (String) a.values.get(i), v instanceof String[] en ? en[1] : v);
					}
				}
			}
		}
		return found;
	}

	/** A player joins at a position; with a client, they are the client's own player. Every client knows every player. */
	public ServerPlayer join(String name, double x, double y, double z, boolean withClient) {
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
		ServerPlayer p = new ServerPlayer(level, profile);
		p.setPos(x, y, z);
		if (withClient) {
			p.f_8906_ = new ServerGamePacketListenerImpl(minecraft.m_91403_());
			minecraft.player = new LocalPlayer(minecraft.level, profile);
			minecraft.player.setPos(x, y, z);
		}
		minecraft.m_91403_().addPlayer(profile);
		level.m_7967_(p);
		return p;
	}

	public void leave(ServerPlayer p) { level.entities.remove(p); }

	/**
	 * The game's BlockItem placement first checks that the spot can take the block and fires
	 * placement events; this stub places directly.
	 */
	public BlockState place(ServerPlayer p, BlockPos pos, ItemStack stack) {
		Block block = ((BlockItem) stack.m_41720_()).getBlock();
		BlockState state = block.m_5573_(new BlockPlaceContext(level, p, pos));
		level.m_7731_(pos, state, 3);
		block.m_6402_(level, pos, state, p, stack);
		stack.m_41774_(1);
		return state;
	}

	/**
	 * Forge fires a right-click block event before the block is used; this stub calls the block's
	 * use directly.
	 */
	public InteractionResult use(ServerPlayer p, BlockPos pos) {
		BlockState state = level.getBlockState(pos);
		return state.m_60734_().m_6227_(state, level, pos, p, InteractionHand.MAIN_HAND, new BlockHitResult(pos, Direction.UP));
	}

	public void breakBlock(BlockPos pos) { level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

	public void closeMenu(ServerPlayer p) {
		p.closeContainer();
		if (p.f_8906_.client != null) {
			minecraft.player.closeContainer();
			minecraft.screen = null;
		}
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) { level.tick(); }
	}

	public Villager spawnVillager(double x, double y, double z) {
		Villager villager = new Villager(EntityType.VILLAGER, level);
		villager.setPos(x, y, z);
		level.m_7967_(villager);
		return villager;
	}

	public InteractionResult interact(ServerPlayer p, Villager villager) { return villager.m_6071_(p, InteractionHand.MAIN_HAND); }

	/** Saves the block entity at pos, as a chunk unload does, and loads a new one from that tag. */
	public BlockEntity reloadBlockEntity(BlockPos pos) {
		CompoundTag saved = level.m_7702_(pos).saveWithoutMetadata();
		BlockState state = level.getBlockState(pos);
		BlockEntity loaded = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
		loaded.setLevel(level);
		loaded.m_142466_(saved);
		level.replaceBlockEntity(pos, loaded);
		return loaded;
	}

	/** Renders the client's open screen with the mouse at a point and returns what was drawn. */
	public List<String> render(int mouseX, int mouseY) {
		MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
		buffers.draws.clear();
		minecraft.screen.m_88315_(new GuiGraphics(minecraft, buffers), mouseX, mouseY, 0.0F);
		return List.copyOf(buffers.draws);
	}

	public static void reloadConfig() { configs.forEach(c -> c.reload(modBus)); }
}
