// Stand-in for Minecraft's EntityType: the kinds of entity the game spawns here.
package net.minecraft.world.entity;

import net.minecraft.world.entity.npc.Villager;

public class EntityType<T extends Entity> {
	public static final EntityType<Villager> VILLAGER = new EntityType<>();
	public static final EntityType<Entity> PLAYER = new EntityType<>();
	public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>();
	public static final EntityType<Entity> ITEM = new EntityType<>();
}
