/*
 * Looks up a player by UUID in the client's connection, then either returns their profile name or
 * draws their face onto a GUI. Both paths go through getPlayerInfo, so an unknown player, or no
 * connection, gives a null name and draws nothing.
 */
package com.melnetec.autotradingbox;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * GUIにオーナーの名前と顔を表示する（クライアント専用）
 */
@OnlyIn(Dist.CLIENT)
public class PlayerRender
{
    //クライアントのプレイヤーリストから情報を取得
    @Nullable
    private static PlayerInfo getPlayerInfo(UUID uuid)
    {
        ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
        return connection == null ? null : connection.m_104949_(uuid);
    }

    //プレイヤー名、知らないプレイヤーならnull
    @Nullable
    public static String getPlayerUserName(UUID uuid)
    {
        PlayerInfo info = getPlayerInfo(uuid);
        return info == null ? null : info.m_105312_().getName();
    }

    //スキンの顔と帽子レイヤーを指定の矩形に描画
    public static void renderPlayerHead(UUID uuid, PoseStack poseStack, int x, int y, int width, int height)
    {
        PlayerInfo info = getPlayerInfo(uuid);
        if (info == null) return;

        Minecraft minecraft = Minecraft.m_91087_();
        RenderSystem.m_157456_(0, info.m_105337_());
        // This push and the pop at the end keep the translate and scale off the caller's stack.
        poseStack.m_85836_();
        poseStack.m_85837_(x, y, 0.0D);
        // 顔は8x8なので矩形の大きさに合わせて拡大する
        poseStack.m_85841_(width / 8.0F, height / 8.0F, 1.0F);
        GuiGraphics graphics = new GuiGraphics(minecraft, minecraft.m_91269_().m_110104_());
        // A new GuiGraphics starts from its own pose, so the caller's matrix is multiplied in to
        // carry the position and the scale.
        graphics.m_280168_().m_252931_(poseStack.m_85850_().m_252922_());
        // Drawn at 0,0 with size 8, then moved by the matrix: x 303 with width 12 scales by 1.5
        // and covers 303 to 315, as MenuScreenTest expects.
        PlayerFaceRenderer.m_280354_(graphics, info.m_105337_(), 0, 0, 8);
        poseStack.m_85849_();
    }
}
