// Stand-in for Minecraft's net.minecraft.network.Connection: the network connection a packet came through.
package net.minecraft.network;

public class Connection {
}
