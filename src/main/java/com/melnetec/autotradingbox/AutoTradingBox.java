/*
 * Registers the two boxes' blocks, block items, block entity types, menu types and a mob effect
 * through Forge deferred registers, and defines a common config whose values are copied into
 * public static fields. The constructor attaches each register and the config spec to the loading
 * mod. The static @SubscribeEvent methods run on the mod bus through the EventBusSubscriber
 * annotation. onLoad fills the static fields that the block entities read at tick time, so those
 * fields hold Java defaults until a config event arrives. On the client, onClientRegister binds
 * each menu type to its screen, and addCreative places both blocks in one creative tab.
 */
package com.melnetec.autotradingbox;

import com.melnetec.autotradingbox.blockentity.AutoTradingBoxBlockEntity;
import com.melnetec.autotradingbox.blockentity.ShippingBoxBlockEntity;
import com.melnetec.autotradingbox.blocks.AutoTradingBoxBlock;
import com.melnetec.autotradingbox.blocks.ShippingBoxBlock;
import com.melnetec.autotradingbox.container.AutoTradingBoxContainer;
import com.melnetec.autotradingbox.container.ShippingBoxContainer;
import com.melnetec.autotradingbox.effect.DuringTrading;
import com.melnetec.autotradingbox.gui.AutoTradingBoxGUI;
import com.melnetec.autotradingbox.gui.ShippingBoxGUI;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Takes its id from MODID; the subscriber annotation and every DeferredRegister use that
 * constant.
 */
@Mod(AutoTradingBox.MODID)
@Mod.EventBusSubscriber(modid = AutoTradingBox.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class AutoTradingBox
{
    public static final String MODID = "autotradingbox";

    //コンフィグ
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Both range values default to 20.0 and are limited to 1.0 through 128.0. onLoad copies them
     * into autoTradingBoxRange and shippingBoxRange, and the trading box grows its villager search
     * box around its own position by that amount.
     */
    private static final ForgeConfigSpec.DoubleValue AUTOTRADING_BOX_RANGE= BUILDER
            .comment("Villager detection range setting")
            .defineInRange("AutoTradingBoxRange",20.0,1.0, 128.0);
    private static final ForgeConfigSpec.DoubleValue SHIPPING_BOX_RANGE= BUILDER
            .comment("Villager detection range setting")
            .defineInRange("ShippingBoxRange",20.0,1.0, 128.0);

    /**
     * The config key and the field differ: SellRequestsUP is held in EXPENSIVE_SELL and ends up in
     * the static field sell.
     */
    private static final ForgeConfigSpec.BooleanValue EXPENSIVE_SELL = BUILDER
            .comment("Do not increase the number of trade requests")
            .define("SellRequestsUP", true);
    private static final ForgeConfigSpec.BooleanValue VILLAGER_LEVEL_UP = BUILDER
            .comment("Villagers gain experience points.")
            .define("VillagerLevelUP", true);
    /**
     * The PlayerIDonGUI key ends up in the static field multimode.
     */
    private static final ForgeConfigSpec.BooleanValue MULTI_MODE = BUILDER
            .comment("Display player ID on GUI.")
            .define("PlayerIDonGUI", true);

    /**
     * Accepts a list entry only if it is a String that names a key in the item registry, so the
     * config spec rejects an unregistered id.
     */
    private static boolean validateItemName(final Object obj)
    {
        return obj instanceof final String itemName
                && ForgeRegistries.ITEMS.containsKey(new ResourceLocation(itemName));
    }
    /**
     * The default list has one entry, an empty list is allowed, and validateItemName checks each
     * element.
     */
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS = BUILDER
            .comment("Configuring trading items for shipping boxes")
            .defineListAllowEmpty("items", List.of("minecraft:emerald"), AutoTradingBox::validateItemName);

    /**
     * Static fields initialise in text order, so every define above has already been added when
     * build runs. A define placed below this line would not be part of SPEC.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * These mirror the config values and only onLoad writes them. Before the first config event
     * they are 0.0, false and null.
     */
    public static double autoTradingBoxRange;
    public static double shippingBoxRange;
    public static boolean sell;
    public static boolean multimode;
    public static boolean levelup;
    public static Set<Item> items;

    //ブロックレジスター
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    //アイテムレジスター
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    //ブロックとアイテムの登録
    public static final RegistryObject<Block> AUTOTRADING_BOX_BLOCK = BLOCKS.register("autotrading_box_block", AutoTradingBoxBlock::new);
    /**
     * The supplier runs only when the item registry is being filled, after the blocks are
     * registered, so AUTOTRADING_BOX_BLOCK.get() has a value by then.
     */
    public static final RegistryObject<BlockItem> AUTOTRADING_BOX_BLOCK_ITEM = ITEMS.register("autotrading_box_block_item",
            () -> new BlockItem(AUTOTRADING_BOX_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Block> SHIPPING_BOX_BLOCK = BLOCKS.register("shipping_box_block", ShippingBoxBlock::new);
    public static final RegistryObject<BlockItem> SHIPPING_BOX_BLOCK_ITEM = ITEMS.register("shipping_box_block_item",
            () -> new BlockItem(SHIPPING_BOX_BLOCK.get(), new Item.Properties()));

    //ブロックエンティティレジスタ
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);

    //ブロックエンティティ登録
    public static final RegistryObject<BlockEntityType<AutoTradingBoxBlockEntity>> AUTOTRADING_BOX_BLOCK_ENTITY
            = BLOCK_ENTITY_TYPES.register("autotrading_box",() -> BlockEntityType.Builder.m_155273_(AutoTradingBoxBlockEntity::new,
            AUTOTRADING_BOX_BLOCK.get()).m_58966_(null));

    /**
     * Each block entity type is bound to exactly one block, so only that block's placed instances
     * can carry this type.
     */
    public static final RegistryObject<BlockEntityType<ShippingBoxBlockEntity>> SHIPPING_BOX_BLOCK_ENTITY
            = BLOCK_ENTITY_TYPES.register("shipping_box",() -> BlockEntityType.Builder.m_155273_(ShippingBoxBlockEntity::new,
            SHIPPING_BOX_BLOCK.get()).m_58966_(null));

    //メニュータイプ登録
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.Keys.MENU_TYPES, MODID);
    /**
     * IForgeMenuType.create builds a menu type whose client-side factory also receives pData, the
     * extra buffer written when the server opens the menu.
     */
    public static final RegistryObject<MenuType<AutoTradingBoxContainer>> AUTOTRADING_BOX = MENU_TYPES.register("autotrading_box",
            () -> IForgeMenuType.create((pWindowID, pInventory, pData) -> new AutoTradingBoxContainer(pWindowID, pInventory, pData)));
    public static final RegistryObject<MenuType<ShippingBoxContainer>> SHIPPING_BOX = MENU_TYPES.register("shipping_box",
            () -> IForgeMenuType.create((pWindowID, pInventory, pData) -> new ShippingBoxContainer(pWindowID, pInventory, pData)));

    //エフェクト追加
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MODID);

    //エフェクト登録
    public static final RegistryObject<MobEffect> DURING_TRADING = EFFECTS.register("during_trading",() -> new DuringTrading());

    /**
     * Registers the spec as COMMON so that it is loaded and onLoad receives its events, then
     * attaches every deferred register to the mod bus.
     */
    public AutoTradingBox()
    {
        //イベントフック用
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        //イベント登録
        MinecraftForge.EVENT_BUS.register(this);

        //コンフィグを登録
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);

        //事前登録
        BLOCKS.register(modEventBus);
        // Each DeferredRegister must be attached here, before the registry events fire. If a
        // register is left out, its RegistryObject has no value when get() is called on it.
        BLOCK_ENTITY_TYPES.register(modEventBus);
        MENU_TYPES.register(modEventBus);
        ITEMS.register(modEventBus);
        EFFECTS.register(modEventBus);

        //クリエイティブタブに登録の為
        modEventBus.addListener(this::addCreative);
    }

    //コンフィグ変数をフィールドに入れる
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event)
    {
        // ModConfigEvent covers both loading and reloading, so each reload overwrites all six
        // fields.
        autoTradingBoxRange = AUTOTRADING_BOX_RANGE.get();
        shippingBoxRange = SHIPPING_BOX_RANGE.get();
        sell = EXPENSIVE_SELL.get();
        multimode = MULTI_MODE.get();
        levelup = VILLAGER_LEVEL_UP.get();

        // Each validated id is looked up in the item registry and gathered into a new Set, so a
        // repeated id collapses to one entry. The new set replaces the old one rather than
        // updating it in place.
        items = ITEM_STRINGS.get().stream()
                .map(itemName -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName)))
                .collect(Collectors.toSet());
    }

    //クライアント側の登録
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onClientRegister(FMLClientSetupEvent event)
    {
        // Tells the client which screen to build for each menu type when that menu opens. Each
        // lambda receives the menu, the player inventory and the title.
        MenuScreens.m_96206_(AUTOTRADING_BOX.get(),
                (AutoTradingBoxContainer menu, Inventory inventory, Component title) -> new AutoTradingBoxGUI(menu, inventory, title));
        MenuScreens.m_96206_(SHIPPING_BOX.get(),
                (ShippingBoxContainer menu, Inventory inventory, Component title) -> new ShippingBoxGUI(menu, inventory, title));
    }

    //クリエイティブタブに登録
    private void addCreative(BuildCreativeModeTabContentsEvent event)
    {
        // Both blocks go only into the tab whose key matches this constant, and events for every
        // other tab are ignored.
        if(event.getTabKey() == CreativeModeTabs.f_256791_)
        {
            event.accept(AUTOTRADING_BOX_BLOCK);
            event.accept(SHIPPING_BOX_BLOCK);
        }
    }
}
