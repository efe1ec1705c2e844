// Stand-in for Minecraft's VillagerData: a villager's level, with the game's xp thresholds.
package net.minecraft.world.entity.npc;

public class VillagerData {
	private static final int[] NEXT_LEVEL_XP_THRESHOLDS = { 0, 10, 70, 150, 250 };
	private final int level;

	public VillagerData(int level) { this.level = level; }

	public int m_35576_() { return level; }

	public VillagerData setLevel(int level) { return new VillagerData(level); }

	public static boolean m_35582_(int level) { return level >= 1 && level < 5; }

	public static int m_35577_(int level) { return m_35582_(level) ? NEXT_LEVEL_XP_THRESHOLDS[level] : 0; }
}
