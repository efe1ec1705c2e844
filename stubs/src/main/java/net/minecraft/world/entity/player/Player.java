// Stand-in for Minecraft's Player: a player with an inventory, an open menu and the messages shown to them.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	public AbstractContainerMenu f_36096_;
	public final List<Component> messages = new ArrayList<>();
	public final Map<Item, Integer> crafted = new HashMap<>();

	protected Player(Level level, GameProfile profile) {
		super(EntityType.PLAYER, level);
		setUUID(profile.getId());
	}

	public Inventory getInventory() { return inventory; }

	/**
	 * Only records the message, and actionBar is ignored.
	 */
	public void m_5661_(Component message, boolean actionBar) { messages.add(message); }

	/**
	 * Sets the menu to null, whereas Minecraft points it back at the player's inventory menu.
	 */
	public void closeContainer() { f_36096_ = null; }

	@Override
	public void tick() {
		super.tick();
		if (f_36096_ != null && !f_36096_.m_6875_(this)) { closeContainer(); }
	}
}
