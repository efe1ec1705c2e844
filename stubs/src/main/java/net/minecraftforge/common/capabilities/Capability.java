// Stand-in for Forge's Capability: names a kind of capability.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
