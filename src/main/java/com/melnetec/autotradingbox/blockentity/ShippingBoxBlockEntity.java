/*
 * Trades items placed in slots 0 to 26 with merchants near the block and collects the results in a
 * stock counter, which it releases one item per tick into slot 27. Each server tick first resolves
 * the owner and handles the sound flags, then advances a cooldown. Next, unless redflag is set, it
 * tries a trade for each input slot from 26 down and compacts matching stacks after a trade.
 * Finally it moves the point counter onto a point card stack and refills slot 27. Trades need a
 * resolved owner Player, and all slots share one cooldown that restarts after each completed
 * trade.
 */
package com.melnetec.autotradingbox.blockentity;

import com.melnetec.autotradingbox.AutoTradingBox;
import com.melnetec.autotradingbox.container.ShippingBoxContainer;

import java.util.List;
import java.util.stream.IntStream;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

public class ShippingBoxBlockEntity extends BaseBlockEntity implements WorldlyContainer {
	/**
	 * Slots 0 to 26 are inputs and slot 27 is the output. The same count sets the container size
	 * and the slots listed for each face.
	 */
	private int slots = 28;
	private int emerald;
	private int cooleTime;
	private int cooleTimeMAX;
	private NonNullList<ItemStack> items;

	public ShippingBoxBlockEntity(BlockPos pos, BlockState state) {
		super(AutoTradingBox.SHIPPING_BOX_BLOCK_ENTITY.get(), pos, state);
		this.items = NonNullList.m_122780_(this.slots, ItemStack.f_41583_);
		this.cooleTimeMAX = 20;
	}

	public static void tick(Level level, BlockPos pos, BlockState state, ShippingBoxBlockEntity ent) {
		// Read before the client check. It is the live stack that is grown later in this tick when
		// slot 27 is not empty.
		ItemStack emeraldItem = ent.items.get(27);

		if (level.f_46443_) {
			return;
		}

		ent.findOwner(level);

		// When closeflag is not set, the sound plays once and openflag clears. When closeflag is
		// also set, only closeflag clears and the sound waits for a later tick.
		if (ent.openflag) {
			if (!ent.closeflag) {
				ent.playSound(state, SoundEvents.f_11724_);
				ent.openflag = false;
			}
			ent.closeflag = false;
		}

		// The counter stops one past cooleTimeMAX (21 with the default 20). After a reset to 0 it
		// reaches 20 again 20 ticks later, which allows the next trade.
		if (ent.cooleTime <= ent.cooleTimeMAX) {
			ent.cooleTime++;
		}

		if (!ent.redflag) {
			// Only a slot whose trade returned true is compacted. The cooldown reset inside trade
			// keeps later slots from trading in the same tick.
			for (int slot = 26; slot >= 0; slot--) {
				if (ent.trade(slot, level, pos, state)) {
					ent.autoSort(slot, level, pos, state);
				}
			}
		}

		for (int slot = 26; slot >= 0; slot--) {
			ItemStack points = ent.items.get(slot);
			// Only the first matching card from slot 26 down receives the whole counter, under key
			// "point". The counter then resets, so one card is credited per tick.
			if (points.m_41720_().toString().equals("point_crad_item") && ent.point > 0) {
				ent.addPoint(points, "point", ent.point);
				ent.point = 0;
				break;
			}
		}

		// At most one item moves per tick. Example: stock 5 into an empty slot 27 takes 5 ticks,
		// and it stalls while slot 27 holds a full or different stack.
		if (ent.emerald > 0) {
			if (emeraldItem.m_41619_()) {
				ent.items.set(27, AutoTradingBox.items.iterator().next().m_7968_());
				ent.emerald--;
				ent.inventoryChanged();
			} else if (emeraldItem.m_150930_(AutoTradingBox.items.iterator().next()) && emeraldItem.m_41613_() < emeraldItem.m_41741_()) {
				emeraldItem.m_41769_(1);
				ent.emerald--;
				ent.inventoryChanged();
			}
		}
	}

	/**
	 * Pulls matching stacks from later input slots into this one until it reaches its maximum
	 * size. The slot2 < 27 bound keeps the output slot out. Example: 10 in slot 3 and 60 in slot
	 * 5, with a maximum of 64, end as 64 and 6.
	 */
	private void autoSort(int slot, Level level, BlockPos pos, BlockState state) {
		ItemStack item = this.items.get(slot);
		for (int slot2 = slot + 1; item.m_41613_() < item.m_41741_() && slot2 < 27; slot2++) {
			ItemStack item2 = this.items.get(slot2);
			if (!item2.m_150930_(Items.f_41852_)) {
				if (ItemStack.m_150942_(item, item2)) {
					if (item2.m_41613_() > 0) {
						while (item.m_41613_() < item.m_41741_() && item2.m_41613_() > 0) {
							item.m_41769_(1);
							item2.m_41774_(1);
						}
						inventoryChanged();
					}
				}
			}
		}
	}

	/**
	 * Searches merchants within AutoTradingBox.shippingBoxRange for an offer whose m_45368_ is the
	 * first AutoTradingBox.items item, whose m_45364_ is air, that fails m_45380_, and whose
	 * m_45358_ matches this slot. It returns true once such an offer passes the price and cooldown
	 * checks, even when the slot holds too few items to pay.
	 */
	private boolean trade(int slot, Level level, BlockPos pos, BlockState state) {
		ItemStack item = this.items.get(slot);
		if (owner == null) {
			return false;
		}

		if (item.m_41619_()) {
			return false;
		}

		AABB box = new AABB(pos).m_82400_(AutoTradingBox.shippingBoxRange);
		List<AbstractVillager> list = level.m_45976_(AbstractVillager.class, box);
		for (AbstractVillager merchant : list) {
			for (MerchantOffer offer : merchant.m_6616_()) {
				if (offer.m_45368_().m_150930_(AutoTradingBox.items.iterator().next())) {
					if (offer.m_45364_().m_150930_(Blocks.f_50016_.m_5456_())) {
						if (!offer.m_45380_()) {
							if (offer.m_45358_().m_150930_(item.m_41720_())) {
								// When neither condition holds, the else branch may call m_45369_
								// (only when AutoTradingBox.sell is true) and the search moves on.
								if (resetSpecialPriceDiff || offer.m_45358_().m_41613_() <= offer.m_45352_().m_41613_()) {
									if (cooleTime >= cooleTimeMAX) {
										int reputation = 0;
										if (merchant instanceof Villager villager) {
											// Only a Villager contributes reputation. Other
											// merchants trade with reputation 0.
											reputation = villager.m_35532_(this.owner);
										}
										this.updateSpecialPrices(this.owner, offer, reputation);
										// The count compared here is read after
										// updateSpecialPrices has run on the offer.
										if (item.m_41613_() >= offer.m_45358_().m_41613_()) {
											offer.m_45374_();
											if (merchant instanceof Villager villager && AutoTradingBox.levelup) {
												this.villagerLevelUP(villager, offer);
											}
											merchant.m_7292_(new MobEffectInstance(AutoTradingBox.DURING_TRADING.get(), 20, 0));
											// The result count is added to stock, and the same
											// cost leaves the slot and is added to the point
											// counter.
											this.emerald += offer.m_45368_().m_41613_();
											item.m_41774_(offer.m_45358_().m_41613_());
											this.addPoint(offer.m_45358_().m_41613_());
											this.cooleTime = 0;
											this.inventoryChanged();
										}
										// Called whether or not the trade completed.
										offer.m_45376_();
										return true;
									}
								} else {
									if (offer.m_45358_().m_41613_() > offer.m_45352_().m_41613_() && AutoTradingBox.sell) {
										offer.m_45369_();
									}
								}
							}
						}
					}
				}
			}
		}

		return false;
	}

	public void playSound(BlockState state, SoundEvent sound) {
		double x = this.f_58858_.m_123341_() + 0.5D;
		double y = this.f_58858_.m_123342_() + 0.5D;
		double z = this.f_58858_.m_123343_() + 0.5D;
		this.f_58857_.m_6263_(null, x, y, z, sound, SoundSource.BLOCKS, 0.5F, this.f_58857_.f_46441_.m_188501_() * 0.1F + 0.9F);
	}

	public int getEmeraldStock() {
		return this.emerald;
	}

	public int addEmeraldStock(int add) {
		return this.emerald += add;
	}

	public int getCooleTime() {
		// Returns the cooldown length, not the running counter.
		return this.cooleTimeMAX;
	}

	public int addCooleTime(int add) {
		return this.cooleTimeMAX += add;
	}

	public int setCooleTime(int set) {
		this.cooleTimeMAX = set;
		return set;
	}

	public NonNullList<ItemStack> getDroppableInventory() {
		return this.items;
	}

	/** ホッパー対応 **/
	LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);

	@Nonnull
	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
		// A null or UP side gets the UP wrapper and every other side gets the DOWN wrapper, so the
		// NORTH wrapper is never returned.
		if (cap.equals(ForgeCapabilities.ITEM_HANDLER)) {
			if (side == null || side.equals(Direction.UP)) {
				return handlers[0].cast();
			}
			return handlers[1].cast();
		}
		return super.getCapability(cap, side);
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
	}

	@Override
	public void m_142466_(CompoundTag nbt) {
		super.m_142466_(nbt);
		// The emerald counter and slots are read with the same keys written in m_183515_, after
		// the base fields.
		this.emerald = nbt.m_128451_("emerald");
		ContainerHelper.m_18980_(nbt, this.items);
	}

	@Override
	protected void m_183515_(CompoundTag nbt) {
		super.m_183515_(nbt);
		nbt.m_128405_("emerald", this.emerald);
		ContainerHelper.m_18973_(nbt, this.items);
	}

	@Override
	public int m_6643_() {
		return this.slots;
	}

	@Override
	protected NonNullList<ItemStack> m_7086_() {
		return this.items;
	}

	@Override
	protected void m_6520_(NonNullList<ItemStack> strack) {
		this.items = strack;
	}

	@Override
	protected Component m_6820_() {
		return m_58900_().m_60734_().m_49954_();
	}

	@Override
	protected AbstractContainerMenu m_6555_(int id, Inventory player) {
		return new ShippingBoxContainer(id, player, this, this);
	}

	@Override
	public int[] m_7071_(Direction direction) {
		// Every face lists slots 0 to 27.
		return IntStream.range(0, this.slots).toArray();
	}

	@Override
	public boolean m_7155_(int slot, ItemStack item, Direction direction) {
		// Every slot except the output slot 27 passes this check.
		return slot != 27;
	}

	@Override
	public boolean m_7157_(int slot, ItemStack item, Direction dir) {
		// Only the output slot 27 passes this check.
		return slot == 27;
	}
}
