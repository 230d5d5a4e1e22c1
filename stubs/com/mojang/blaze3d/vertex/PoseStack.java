// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.*;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Pose(new Matrix4f())); }

    public void m_85836_() { poses.push(new Pose(new Matrix4f(poses.peek().pose))); }
    public void m_85849_() { poses.pop(); }
    public void m_85837_(double x, double y, double z) { poses.peek().pose.translate((float) x, (float) y, (float) z); }
    public void m_252781_(Quaternionf rotation) { poses.peek().pose.rotate(rotation); }
    public void m_85841_(float x, float y, float z) { poses.peek().pose.scale(x, y, z); }
    public Pose m_85850_() { return poses.peek(); }

    /**
     * Holds only the pose matrix; Minecraft's entry also carries a normal matrix.
     */
    public record Pose(Matrix4f pose) {
        public Matrix4f m_252922_() { return pose; }
    }
}
