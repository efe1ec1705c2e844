/*
 * Trades with nearby villagers on the owner's behalf. Each server tick it looks within the
 * configured range for a villager offer whose result matches the item in slot 0, pays for it from
 * the request slots, and queues the result count in resultItem. tick runs the steps in order:
 * owner lookup, open sound, cooldown count, trade attempts, point transfer, then moving the queued
 * result into slots 1 to 7 and merging stacks. The pending count and all 24 slots are saved and
 * loaded with the block. Automation reaches the slots through side-specific item handlers, and
 * m_7155_ and m_7157_ decide what may go in and come out.
 */
package com.melnetec.autotradingbox.blockentity;

import com.melnetec.autotradingbox.AutoTradingBox;
import com.melnetec.autotradingbox.container.AutoTradingBoxContainer;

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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

/**
 * Slot layout: 0 holds the item the wanted offer must yield, 1 to 7 take results, 8 to 15 hold the
 * first request item and 16 to 23 the second. Only one trade is settled at a time: while
 * resultItem is above zero, trade refuses to start another.
 */
public class AutoTradingBoxBlockEntity extends BaseBlockEntity implements WorldlyContainer
{
    private int slots = 24;//スロット数

    /**
     * Holds the result count of the last paid offer while it waits for a free result slot. Zero
     * means nothing is pending, and the value is saved under resultitem so a pending result
     * survives a reload.
     */
    private int resultItem;

    /**
     * cooleTime counts ticks since the last paid trade, and cooleTimeMAX is how many are needed
     * before the next. With the default of 20, the counter is reset to 0 by a trade and allows
     * trading again once it reaches 20.
     */
    private int cooleTime;
    private int cooleTimeMAX;

    private NonNullList<ItemStack> items = NonNullList.m_122780_(slots, ItemStack.f_41583_);

    //ブロックエンティティ初期化
    public AutoTradingBoxBlockEntity(BlockPos pos, BlockState state) {
        super(AutoTradingBox.AUTOTRADING_BOX_BLOCK_ENTITY.get(), pos, state);
        this.cooleTimeMAX = 20;//CoolTimeの初期値
    }

    //Tick処理
    public static void tick(Level level,BlockPos pos,BlockState state, AutoTradingBoxBlockEntity ent)
    {
        ItemStack dummyitem = ent.items.get(0);

        if (level.f_46443_)
        {
            return;
        }

        ent.findOwner(level);//プレイヤーIDを常時確認

        //openflagがtrueでcloseflagがfalseの場合サウンドを再生
        if(ent.openflag)
        {
            // If closeflag is also set, the sound waits: closeflag is cleared but openflag stays
            // set, so the sound plays on the next tick.
            if(!ent.closeflag)
            {
                ent.playSound(state,SoundEvents.f_11724_);
                ent.openflag = false;
            }
            ent.closeflag = false;
        }

        // Counting stops once the counter passes the limit, so with a limit of 20 it rests at 21
        // while idle.
        if(ent.cooleTime <= ent.cooleTimeMAX)
        {
            ++ent.cooleTime;
        }
        if(!ent.redflag)//赤石でオフの場合処理を停止
        {
            // Pairs each slot2 from 23 down to 15 with each slot1 from 15 down to 8. Once a paid
            // trade sets resultItem, every later call in the same tick returns false at once.
            for(int slot2=23; slot2>14; slot2--) //取引の依頼品欄
            {
                for(int slot1=15; slot1>7; slot1--) //依頼品
                {
                    // trade returns true whenever an offer passes the cooldown check, whether or
                    // not requests were taken. The two autoSort calls then merge the first range
                    // up to slot 15 and the second up to slot 23.
                    if(ent.trade(slot1, slot2, level, pos, state))
                    {
                        ent.autoSort(slot1, 16, level, pos, state);
                        ent.autoSort(slot2, 24, level, pos, state);
                    }
                }
            }
        }
        //ポイントカードがある場合1回のみ付与
        for(int slot2=23; slot2>14; slot2--) //取引の依頼品欄
        {
            // givePoints sets point to zero after handing it out, so at most one card receives
            // points per tick. break leaves only the inner loop, and the later calls then see
            // zero.
            for (int slot1 = 15; slot1 > 7; slot1--)
            {
                if (ent.givePoints(slot1) || ent.givePoints(slot2)) break;
            }
        }
        //オートソートメイン
        for(int rslot=1; rslot<8; rslot++)  //結果品欄
        {
            // putOfferResult builds a new stack from the slot-0 item and clears resultItem once it
            // places it, so the first slot that fits takes the result and later slots skip it.
            // Example: with 3 pending and slot 1 holding 62 of a stack limited to 64, 65 exceeds
            // 64, so an empty slot 2 takes them. If no slot fits, the count stays pending and
            // blocks further trades.
            if(ent.resultItem > 0)
            {
                ent.putOfferResult(rslot, dummyitem.m_41777_(), ent.resultItem, level, pos, state);
            }
            ent.autoSort(rslot,8,level,pos,state);
        }
    }
    //アイテムをソート
    private void autoSort(int slot, int end, Level level, BlockPos pos, BlockState state)
    {
        // Merges forward: the stack in slot is topped up one item at a time from each later slot
        // before end that passes the comparison. It stops when the stack reaches its limit or the
        // source stack runs out.
        ItemStack item = items.get(slot);

        for(int slot2 = slot + 1; item.m_41613_() < item.m_41741_() && slot2 < end; ++slot2)
        {
            ItemStack item2 = items.get(slot2);

            if (!item2.m_150930_(Items.f_41852_) && ItemStack.m_150942_(item, item2) && item2.m_41613_() > 0)
            {
                while(item.m_41613_() < item.m_41741_() && item2.m_41613_() > 0)
                {
                    item.m_41769_(1);
                    item2.m_41774_(1);
                }
                inventoryChanged();
            }
        }
    }

    //取引上の処理
    private boolean trade(int slot, int slot2, Level level, BlockPos pos, BlockState state)
    {
        // The conditions below require an owner, a target in slot 0, something in the first
        // request slot and no pending result. The second request slot may be empty for offers with
        // a single cost.
        ItemStack dummyitem = items.get(0);
        ItemStack firstRequest = items.get(slot);
        ItemStack secondRequest = items.get(slot2);

        //そもそもプレイヤー名が検出されない場合処理しないようにメソッド内でreturn
        if(owner == null) return false;

        //依頼品が存在しない場合取引処理しない
        if(dummyitem.m_41619_()) return false;

        //1つ目の依頼が空の場合処理を行わない
        if(firstRequest.m_41619_()) return false;

        //結果品がある場合処理を行わない
        if(resultItem > 0) return false;

        boolean flag = false;

        //村人の検出処理
        AABB box = new AABB(pos).m_82400_(AutoTradingBox.autoTradingBoxRange);
        List<AbstractVillager> list = level.m_45976_(AbstractVillager.class, box);

        for(AbstractVillager merchant : list)
        {
            //オファーが存在する場合
            if(merchant.m_6616_().size() > 0)
            {
                for(MerchantOffer offer : merchant.m_6616_())
                {
                    ItemStack offerResult = offer.m_45368_();

                    //取引ができないか、結果品が満杯ならskip
                    if(offer.m_45380_() || getResultSlotfull()) continue;

                    //取引結果が取引的に正しいか検査
                    if(offerResult.m_150930_(dummyitem.m_41720_()) && offerResultSame(offerResult,dummyitem))
                    {
                        if(offer.m_45358_().m_41613_() <= offer.m_45352_().m_41613_())//取引品のチェック
                        {
                            if (cooleTime >= cooleTimeMAX)//クールタイムチェック
                            {
                                // reputation stays 0 for merchants that are not Villager instances.
                                int reputation = 0;
                                //Villagerのみの取引歴を検出
                                if(merchant instanceof Villager villager)reputation = villager.m_35532_(owner);

                                //ここで村人の特殊価格を更新
                                updateSpecialPrices(owner, offer, reputation);

                                //タスクの判定
                                if (!offer.m_45364_().m_41619_()) //2つ目の依頼品がある場合
                                {
                                    //2つの依頼品が足りるか検査
                                    if(offer.m_45358_().m_150930_(firstRequest.m_41720_()) && firstRequest.m_41613_() >= offer.m_45358_().m_41613_()
                                            && offer.m_45364_().m_150930_(secondRequest.m_41720_()) && secondRequest.m_41613_() >= offer.m_45364_().m_41613_())
                                    {
                                        //2つの依頼品を同時に減算
                                        firstRequest.m_41774_(offer.m_45358_().m_41613_());
                                        // Both items and both counts were checked first, so the
                                        // two request stacks shrink together or not at all.
                                        secondRequest.m_41774_(offer.m_45364_().m_41613_());
                                        flag = true;
                                        this.inventoryChanged();
                                    }
                                }
                                else
                                {
                                    //1つ目の依頼品で取引成功かの検査
                                    if(offer.m_45358_().m_150930_(firstRequest.m_41720_()) && firstRequest.m_41613_() >= offer.m_45358_().m_41613_())
                                    {
                                        firstRequest.m_41774_(offer.m_45358_().m_41613_());
                                        flag = true;
                                        this.inventoryChanged();
                                    }
                                }

                                if(flag)
                                {
                                    // A paid trade records a use and grants villager experience
                                    // only when levelup is set. It marks the merchant with
                                    // DURING_TRADING for 20 ticks, restarts the cooldown and
                                    // queues the result count. The points added are the sum of
                                    // both cost counts, for example 5 + 0 = 5 for a single-cost
                                    // offer.
                                    offer.m_45374_();//取引達成を記録

                                    //Villagerのみの取引の場
                                    if(merchant instanceof Villager villager) if(AutoTradingBox.levelup)villagerLevelUP(villager, offer);

                                    //エフェクト付加
                                    merchant.m_7292_(new MobEffectInstance(AutoTradingBox.DURING_TRADING.get(), 20, 0));

                                    cooleTime = 0;
                                    resultItem = offer.m_45368_().m_41613_();

                                    addPoint(offer.m_45358_().m_41613_() + offer.m_45364_().m_41613_());

                                    flag = false;
                                }
                                // Runs after every attempt that passed the cooldown check, paid or
                                // not, just before the scan ends with true.
                                offer.m_45376_();

                                return true;
                            }
                        }

                        //SellRequestsUPが有効で依頼品の数が基本値より多い場合
                        else if(offer.m_45358_().m_41613_() > offer.m_45352_().m_41613_() && AutoTradingBox.sell)
                        {
                            // Reached only when the first cost count exceeds the m_45352_ count
                            // and the sell setting is on. No trade is tried for this offer on this
                            // pass.
                            offer.m_45369_();
                        }
                    }
                }
            }
        }
        return false;
    }

    //取引品のソート
    private void putOfferResult(int slot, ItemStack stack, int count, Level level, BlockPos pos, BlockState state)
    {
        ItemStack item = items.get(slot);

        // A result slot is used only if it is empty or holds the same item; a slot holding another
        // item is passed over.
        if(item.m_41619_() || item.m_150930_(stack.m_41720_()))
        {
            if (item.m_41619_())    //依頼品が空の場合その品を入れる
            {
                //取引品がNBTタグ付きの場合
                if (stack.m_41783_() != null)
                {
                    //アイテムをセットして同時にNBTデータを付与してから結果品0と判断する
                    items.set(slot, new ItemStack(stack.m_41720_(), count));
                    items.get(slot).m_41751_(stack.m_41783_());
                    resultItem = 0;
                    this.inventoryChanged();
                } else    //通常アイテム
                {
                    items.set(slot, new ItemStack(stack.m_41720_(), count));
                    resultItem = 0;
                    this.inventoryChanged();
                }
            } else   //スタック数を増やす
            {
                //現在の数 + 追加数が最大スタック数を超える場合足し算を行わない
                if (!(item.m_41613_() + count > item.m_41741_()))
                {
                    if (item.m_41613_() < item.m_41741_())
                    {
                        // Adding to a partial stack is all or nothing: if the sum would exceed the
                        // limit, the slot and resultItem stay unchanged.
                        item.m_41769_(count);
                        resultItem = 0;
                        this.inventoryChanged();
                    }
                }
            }
        }
    }

    //取引的な確認
    private boolean offerResultSame(ItemStack offer, ItemStack dummy)
    {
        // The offer result passes when its tag text contains the slot-0 item's tag text as a
        // substring.
        String resultItemC = "";
        String dummyitemC = "";

        //オファー側NBTタグ確認
        if(offer.m_41783_() != null) resultItemC = offer.m_41783_().toString();

        //ダミーアイテムNBTタグ確認
        if(dummy.m_41783_()!=null) dummyitemC = dummy.m_41783_().toString();

        if(resultItemC.contains(dummyitemC)) return true;

        return false;
    }

    //アイテムが満杯以上ならtrue
    private boolean getResultSlotfull()
    {
        // Returns false at the first result slot that is empty or below its limit, so true means
        // all of slots 1 to 7 are full.
        for(int rslot=1; rslot<8; rslot++)
        {
            ItemStack resultitem = items.get(rslot);

            if(resultitem.m_41619_() || resultitem.m_41613_() < resultitem.m_41741_()) return false;
        }
        return true;
    }

    //ポイントカードにたまったポイントを付与
    private boolean givePoints(int slot)
    {
        ItemStack points = items.get(slot);

        // Matches when the item's string form equals this literal. The accumulated point is then
        // written onto that stack through addPoint, and the counter is set to zero.
        if(points.m_41720_().toString().equals("point_crad_item"))
        {
            if (point > 0)
            {
                addPoint(points,"point",point);

                point = 0;

                return true;
            }
        }
        return false;
    }

    //アイテムリストに変化があった場合の処理
    @Override
    protected void inventoryChanged()
    {
        super.m_6596_();
        if(this.f_58857_ != null) this.f_58857_.m_7260_(this.m_58899_(), this.m_58900_(), this.m_58900_(), 2);
    }

    //サウンド再生メソッド
    public void playSound(BlockState state,SoundEvent sound)
    {
        // The sound plays at the block's centre at volume 0.5. The pitch is 0.9 plus a tenth of a
        // random float, so a random value of 0.5 gives 0.95.
        double x = this.f_58858_.m_123341_() + 0.5D;
        double y = this.f_58858_.m_123342_() + 0.5D;
        double z = this.f_58858_.m_123343_() + 0.5D;

        this.f_58857_.m_6263_(null,x ,y, z, sound, SoundSource.BLOCKS, 0.5F, this.f_58857_.f_46441_.m_188501_() * 0.1F + 0.9F);
    }

    //クールタイムのゲッター
    public int getCooleTime()
    {
        // Returns the limit cooleTimeMAX, not the running counter.
        return cooleTimeMAX;
    }

    //クールタイムのアドゲッター
    public int addCooleTime(int add)
    {
        // Adds to the limit and returns the new value, so 20 plus 5 gives 25.
        return cooleTimeMAX += add;
    }

    //クールタイムのセッター
    public int setCooleTime(int set)
    {
        return cooleTimeMAX = set;
    }

    public NonNullList<ItemStack> getDroppableInventory()
    {
        // Returns the live list, so changing the list changes the block's contents.
        return this.items;
    }

    //上面とそれ以外の面で別のハンドラを使う
    LazyOptional<? extends IItemHandler>[] handlers =
            SidedInvWrapper.create(this, Direction.UP, Direction.DOWN, Direction.NORTH);
    @Override
    public @Nonnull <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side)
    {
        // A request from the top, or with no side, gets handlers[0], the UP wrapper. Any other
        // side gets handlers[1], the DOWN wrapper.
        if(cap.equals(ForgeCapabilities.ITEM_HANDLER))
        {
            if (side != null && !side.equals(Direction.UP))
            {
                return handlers[1].cast();
            }
            return handlers[0].cast();
        }
        return super.getCapability(cap, side);
    }

    //アンロード時の処理
    @Override
    public void m_7651_()
    {
        super.m_7651_();
    }

    //ロード時の処理
    @Override
    public void m_142466_(CompoundTag nbt)
    {
        super.m_142466_(nbt);
        // The resultitem key must match the one written in m_183515_.
        resultItem = nbt.m_128451_("resultitem");

        ContainerHelper.m_18980_(nbt,items);
    }

    @Override
    protected void m_183515_(CompoundTag nbt)
    {
        super.m_183515_(nbt);
        nbt.m_128405_("resultitem",resultItem);

        ContainerHelper.m_18973_(nbt,items);
    }

    @Override
    public int m_6643_()
    {
        return slots;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_()
    {
        return items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> stack)
    {
        items = stack;
    }

    @Override
    protected Component m_6820_()
    {
        return m_58900_().m_60734_().m_49954_();
    }

    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory player)
    {
        return new AutoTradingBoxContainer(id, player, this, this);
    }

    //どの面からも同じスロットを扱う
    @Override
    public int[] m_7071_(Direction side)
    {
        // Every side exposes all 24 slots, including slot 0. Only the two checks below decide what
        // may enter or leave.
        return IntStream.range(0, slots).toArray();
    }

    //入力処理
    @Override
    public boolean m_7155_(int slot, ItemStack stack, @Nullable Direction direction)
    {
        //依頼用入力
        if(items.get(8).m_41619_() || items.get(8).m_150930_(stack.m_41720_()))
        {
            // Slots 8 to 15 accept a stack only if slot 8 is empty or holds the same item, and
            // slots 16 to 23 follow slot 16 in the same way. Example: if slot 8 holds item A, item
            // B offered to slot 12 fails the first range, and 12 lies outside the second range, so
            // it is refused.
            for(int i=8; i < 16; i++)
            {
                if(slot == i) return true;
            }
        }
        //2つ目の依頼品入力
        if(items.get(16).m_41619_() || items.get(16).m_150930_(stack.m_41720_()))
        {
            for (int i=16; i < 24; i++)
            {
                if (slot == i) return true;
            }
        }
        return false;
    }

    //出力処理
    @Override
    public boolean m_7157_(int slot, ItemStack stack, Direction direction)
    {
        // Only the result slots 1 to 7 can be extracted, so automation cannot take from slot 0 or
        // either request range.
        return (slot > 0 && slot < 8);
    }
}
