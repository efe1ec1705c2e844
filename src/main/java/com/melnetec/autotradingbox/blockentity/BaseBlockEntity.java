/*
 * Shared base for the mod's container block entities. It keeps an owner UUID string, a point
 * counter, an xp counter and a reset flag, saves them to NBT, and sends the same full saved tag to
 * clients in update packets. Subclasses supply the slot list, size, name and menu, and call the
 * protected helpers from their own ticks. findOwner resolves the owner Player from the stored
 * UUID, updateSpecialPrices sets a discount on an offer before a trade, villagerLevelUP credits
 * villager and box experience, and inventoryChanged marks the entity changed and notifies the
 * level.
 */
package com.melnetec.autotradingbox.blockentity;

import com.melnetec.autotradingbox.mixin.VillagerAccessor;

import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public abstract class BaseBlockEntity extends RandomizableContainerBlockEntity {
	/**
	 * Public flags that are set from outside and read by the subclass tick.
	 */
	public boolean openflag;
	public boolean closeflag;
	public boolean redflag;

	/** Data **/
	protected int point;
	protected int xp;
	/**
	 * Caps checked in addPoint(int) and addXP. The check comes before the addition, so a stored
	 * value can pass its cap by one call's amount.
	 */
	private final int pointMAX = 20000000;
	private final int xpMAX = 20000000;

	protected boolean resetSpecialPriceDiff;
	protected boolean hasOwner;
	public Player owner;
	public String stringUUID = "";

	public BaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
		super(type, pos, state);
	}

	/**
	 * Runs only on a server level. It finds the chunk holding this block and sends the packet from
	 * m_58483_ to each player returned for that chunk position.
	 */
	public void sync() {
		if (this.f_58857_ instanceof ServerLevel serverLevel) {
			LevelChunk chunk = serverLevel.m_46745_(this.m_58899_());
			if (chunk.m_62953_().m_7726_() instanceof ServerChunkCache chunkCache) {
				chunkCache.f_8325_.m_183262_(chunk.m_7697_(), false).forEach(this::syncContents);
			}
		}
	}

	public void syncContents(ServerPlayer pPlayer) {
		pPlayer.f_8906_.m_9829_(m_58483_());
	}

	@Override
	public Packet<ClientGamePacketListener> m_58483_() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
		// An absent tag is skipped, so such a packet leaves client state unchanged.
		if (pkt.m_131708_() != null) {
			handleUpdateTag(pkt.m_131708_());
		}
	}

	@Override
	public CompoundTag m_5995_() {
		CompoundTag updateTag = new CompoundTag();
		m_183515_(updateTag);
		return updateTag;
	}

	@Override
	public abstract int m_6643_();

	@Override
	protected abstract NonNullList<ItemStack> m_7086_();

	/**
	 * Left empty here, so replacing the slot list has no effect unless a subclass overrides it.
	 */
	@Override
	protected void m_6520_(NonNullList<ItemStack> p_18943_) {
	}

	@Override
	protected abstract Component m_6820_();

	@Override
	protected abstract AbstractContainerMenu m_6555_(int id, Inventory playerInventory);

	/**
	 * The entity is marked changed first. The level is notified, with identical old and new
	 * states, only when a level is attached.
	 */
	protected void inventoryChanged() {
		super.m_6596_();
		if (f_58857_ != null) {
			f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 2);
		}
	}

	/**
	 * Resolves the owner only once, and only when a UUID string is stored. The result stays null
	 * while no player with that UUID is found, so callers must handle a null owner. A malformed
	 * stored string makes UUID.fromString throw.
	 */
	protected void findOwner(Level level) {
		if (owner == null && level instanceof ServerLevel sl && !stringUUID.isEmpty()) {
			this.owner = sl.m_46003_(UUID.fromString(stringUUID));
			inventoryChanged();
		}
	}

	// 評判と村の英雄による割引を取引に反映する
	protected void updateSpecialPrices(Player player, MerchantOffer offer, int reputation) {
		int reputationDiff = 0;
		int heroDiff = 0;
		if (reputation != 0) {
			// The reputation discount is reputation times the offer's multiplier, negated. For
			// example, reputation 20 with multiplier 0.2 gives -4.
			reputationDiff = -Mth.m_14143_(reputation * offer.m_45378_());
		}

		if (player.m_21023_(MobEffects.f_19595_)) {
			MobEffectInstance heroEffect = player.m_21124_(MobEffects.f_19595_);
			int amplifier = heroEffect.m_19564_();
			// Example: amplifier 0 gives 0.3. With an m_45352_ count of 20 that is floor(6.0) = 6,
			// so heroDiff is -6. A count of 2 gives floor(0.6) = 0, which is raised to the minimum
			// discount of 1.
			double fraction = 0.3D + 0.0625D * amplifier;
			int discount = (int) Math.floor(fraction * offer.m_45352_().m_41613_());
			heroDiff = -Math.max(discount, 1);
		}
		// Both parts are combined into one value. With reputation 0 and no effect, the call
		// receives 0.
		offer.m_45359_(reputationDiff + heroDiff);
	}

	/**
	 * An existing tag is reused, so other keys on the stack are kept. A stack without a tag gets a
	 * new tag holding only this key.
	 */
	protected void addPoint(ItemStack stack, String key, int amount) {
		CompoundTag tag = stack.m_41783_();

		if (tag == null) {
			tag = new CompoundTag();
		}

		// The current value under key is read, and the sum is written back under key.
		int point = getPointData(stack, key);
		point += amount;

		tag.m_128405_(key, point);

		stack.m_41751_(tag);
	}

	/**
	 * A stack without a tag, or a tag without key, reads as 0.
	 */
	private int getPointData(ItemStack itemstack, String key) {
		int point = 0;
		CompoundTag tag = itemstack.m_41783_();

		if (tag != null) {
			point = tag.m_128451_(key);
		}
		return point;
	}

	// 村人に取引経験値を加え、必要ならレベルアップさせる
	protected void villagerLevelUP(Villager villager, MerchantOffer offer) {
		Random rnd = new Random();
		int xpReward = 3 + rnd.nextInt(4);
		villager.m_35546_(villager.m_7809_() + offer.m_45379_());
		if (shouldIncreaseLevel(villager)) {
			((VillagerAccessor) villager).updateMerchantTimer(40);
			((VillagerAccessor) villager).increaseProfessionLevelOnUpdate(true);
			xpReward += 5;
		}
		if (offer.m_45383_()) {
			addXP(xpReward);
		}
	}

	/**
	 * Both conditions must hold: the static VillagerData check on the current level, and
	 * experience at least the threshold returned for that level.
	 */
	protected boolean shouldIncreaseLevel(Villager villager) {
		int i = villager.m_7141_().m_35576_();
		return VillagerData.m_35582_(i) && villager.m_7809_() >= VillagerData.m_35577_(i);
	}

	public boolean setResetSpecialPriceDiff(boolean rest) {
		this.resetSpecialPriceDiff = rest;
		return rest;
	}

	public boolean getResetSpecialPriceDiff() {
		return this.resetSpecialPriceDiff;
	}

	public void setPlayerUUID(Player player) {
		this.stringUUID = player.m_20148_().toString();
	}

	public boolean hasOwner() {
		return hasOwner;
	}

	public boolean setHasOwner(boolean hasOwner) {
		this.hasOwner = hasOwner;
		return hasOwner;
	}

	public String getStringUUID() {
		return this.stringUUID;
	}

	public void addPoint(int p) {
		// Example: at 19999999, addPoint(10) still runs and gives 20000009, and every later call
		// is ignored. Negative amounts are not rejected.
		if (point <= pointMAX) {
			point += p;
		}
	}

	public void addXP(int Xp) {
		if (xp <= xpMAX) {
			xp += Xp;
		}
	}

	public void setXP(int Xp) {
		this.xp = Xp;
	}

	public int getXP() {
		return this.xp;
	}

	@Override
	public void m_142466_(CompoundTag nbt) {
		super.m_142466_(nbt);
		// These keys must match those written in m_183515_. hasOwner is stored under "uuidisnull".
		// Missing keys read as an empty string, false or 0, and an empty stringUUID makes
		// findOwner do nothing.
		this.stringUUID = nbt.m_128461_("stringuuid");
		this.hasOwner = nbt.m_128471_("uuidisnull");
		this.resetSpecialPriceDiff = nbt.m_128471_("resetspecialpricediff");
		this.point = nbt.m_128451_("points");
		this.xp = nbt.m_128451_("xp");
	}

	@Override
	protected void m_183515_(CompoundTag nbt) {
		super.m_183515_(nbt);
		nbt.m_128359_("stringuuid", this.stringUUID);
		nbt.m_128379_("uuidisnull", this.hasOwner);
		nbt.m_128379_("resetspecialpricediff", this.resetSpecialPriceDiff);
		nbt.m_128405_("points", point);
		nbt.m_128405_("xp", this.xp);
	}
}
