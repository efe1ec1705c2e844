// Stand-in for Forge's Capability: names a kind of capability.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
	private final String name;

	public Capability(String name) { this.name = name; }

	@Override
	public String toString() { return name; }
}
