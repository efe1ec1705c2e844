// Stand-in for Minecraft's Connection: the network connection a packet came through.
package net.minecraft.network;

public class Connection {
}
