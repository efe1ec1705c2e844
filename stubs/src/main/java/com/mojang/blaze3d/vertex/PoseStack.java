// Stand-in for Blaze3D's PoseStack: a stack of transformation matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f())));

	public void m_85836_() { poses.addLast(new Pose(new Matrix4f(m_85850_().m_252922_()))); }

	public void m_85849_() { poses.removeLast(); }

	public Pose m_85850_() { return poses.getLast(); }

	public void m_85837_(double x, double y, double z) { m_85850_().m_252922_().translate((float) x, (float) y, (float) z); }

	public void m_85841_(float x, float y, float z) { m_85850_().m_252922_().scale(x, y, z); }

	public void m_252931_(Matrix4f matrix) { m_85850_().m_252922_().mul(matrix); }

	/**
	 * Holds only the pose matrix; the real Pose also keeps a normal matrix.
	 */
	public record Pose(Matrix4f m_252922_) {
	}
}
