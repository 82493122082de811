// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.PoseStack (only what RS Access Log uses).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of 2D poses: a point (x, y) maps to (pose.x + x * scaleX, pose.y + y * scaleY). */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(0, 0, 1, 1));
    }

    public void m_85836_() { poses.push(last()); }

    public void m_85849_() { poses.pop(); }

    /**
     * z is ignored, unlike Minecraft's matrix, which translates in three dimensions.
     */
    public void m_252880_(float x, float y, float z) {
        Pose p = poses.pop();
        poses.push(new Pose(p.x + x * p.scaleX, p.y + y * p.scaleY, p.scaleX, p.scaleY));
    }

    public void m_85841_(float x, float y, float z) {
        Pose p = poses.pop();
        poses.push(new Pose(p.x, p.y, p.scaleX * x, p.scaleY * y));
    }

    public Pose last() { return poses.peek(); }

    public record Pose(float x, float y, float scaleX, float scaleY) {
    }
}
