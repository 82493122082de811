// Stand-in for Minecraft 1.20.1's com.mojang.blaze3d.vertex.PoseStack (only what RS Access Log uses).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A stack of 2D poses (translation and scale; no rotation, as the GUI here needs none). A point
 * (x, y) maps to (translateX + x * scaleX, translateY + y * scaleY).
 */
public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(0, 0, 0, 1, 1, 1));
    }

    /** Push a copy of the current pose. */
    public void m_85836_() {
        poses.addLast(last().copy());
    }

    /** Pop the current pose. */
    public void m_85849_() {
        if (poses.size() <= 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        poses.removeLast();
    }

    /** Translate (in the current scale). */
    public void m_252880_(float x, float y, float z) {
        Pose p = last();
        p.translateX += x * p.scaleX;
        p.translateY += y * p.scaleY;
        p.translateZ += z * p.scaleZ;
    }

    public void translate(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** Scale. */
    public void m_85841_(float x, float y, float z) {
        Pose p = last();
        p.scaleX *= x;
        p.scaleY *= y;
        p.scaleZ *= z;
    }

    public Pose last() {
        return poses.getLast();
    }

    public boolean clear() {
        return poses.size() == 1;
    }

    /** One pose: translation and scale. */
    public static final class Pose {
        public float translateX;
        public float translateY;
        public float translateZ;
        public float scaleX;
        public float scaleY;
        public float scaleZ;

        Pose(float tx, float ty, float tz, float sx, float sy, float sz) {
            translateX = tx;
            translateY = ty;
            translateZ = tz;
            scaleX = sx;
            scaleY = sy;
            scaleZ = sz;
        }

        Pose copy() {
            return new Pose(translateX, translateY, translateZ, scaleX, scaleY, scaleZ);
        }

        public float x(float x) {
            return translateX + x * scaleX;
        }

        public float y(float y) {
            return translateY + y * scaleY;
        }
    }
}
