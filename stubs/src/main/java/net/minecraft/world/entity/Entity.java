// Stand-in for Minecraft's Entity: something in a level at a position.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;

public class Entity {
	private Level level;
	private double x, y, z;
	private UUID uuid = UUID.randomUUID();
	private boolean shiftKeyDown;

	public Entity(EntityType<?> type, Level level) {
		this.level = level;
	}

	public Level m_9236_() { return level; }

	public void setLevel(Level level) { this.level = level; }

	public UUID m_20148_() { return uuid; }

	public void setUUID(UUID uuid) { this.uuid = uuid; }

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public double distanceToSqr(double px, double py, double pz) { return (x - px) * (x - px) + (y - py) * (y - py) + (z - pz) * (z - pz); }

	public boolean m_6144_() { return shiftKeyDown; }

	public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

	/**
	 * Empty here, whereas Minecraft's Entity tick runs the base entity update.
	 */
	public void tick() {
	}
}
