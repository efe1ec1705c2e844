// The game's part, played by the stand-in: starts the game with the mod loaded, and lets a player use both boxes near a villager.
package example;

import com.melnetec.autotradingbox.AutoTradingBox;
import java.nio.file.Path;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Game;

public class Example {
    public static void main(String[] args) throws Exception {
        Game game = Game.start(Path.of("target/run"));
        System.out.println("blocks: " + ForgeRegistries.BLOCKS.getEntries().keySet());
        System.out.println("items: " + ForgeRegistries.ITEMS.getEntries().keySet());
        System.out.println("block entity types: " + ForgeRegistries.BLOCK_ENTITY_TYPES.getEntries().keySet());
        System.out.println("menu types: " + ForgeRegistries.MENU_TYPES.getEntries().keySet());
        System.out.println("effects: " + ForgeRegistries.MOB_EFFECTS.getEntries().keySet());
        game.tabs.forEach((tab, items) -> System.out.println("tab " + tab.location() + ": " + items));
        System.out.println("config: AutoTradingBoxRange=" + AutoTradingBox.autoTradingBoxRange + " ShippingBoxRange=" + AutoTradingBox.shippingBoxRange
                + " SellRequestsUP=" + AutoTradingBox.sell + " VillagerLevelUP=" + AutoTradingBox.levelup + " PlayerIDonGUI=" + AutoTradingBox.multimode
                + " items=" + AutoTradingBox.items);
    }
}
