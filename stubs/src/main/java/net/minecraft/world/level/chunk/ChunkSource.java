// Stand-in for Minecraft's ChunkSource: where a level's chunks come from.
package net.minecraft.world.level.chunk;

public abstract class ChunkSource {
}
