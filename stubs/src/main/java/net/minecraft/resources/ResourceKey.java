// Stand-in for Minecraft's ResourceKey: a typed key naming a registry or an entry.
package net.minecraft.resources;

public final class ResourceKey<T> {
	private final ResourceLocation location;

	private ResourceKey(ResourceLocation location) { this.location = location; }

	public static <T> ResourceKey<T> createRegistryKey(ResourceLocation location) { return new ResourceKey<>(location); }

	public ResourceLocation location() { return location; }

	@Override
	public String toString() { return "ResourceKey[" + location + "]"; }
}
