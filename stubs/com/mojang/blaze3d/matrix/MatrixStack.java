// Stand-in for com.mojang.blaze3d.matrix.MatrixStack (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps a real stack of entries; translate/rotate multiply the top pose matrix, scale only records nothing.
package com.mojang.blaze3d.matrix;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;

public class MatrixStack {
    private final Deque<Entry> stack = new ArrayDeque<>();

    public MatrixStack() {
        Matrix4f m = new Matrix4f();
        m.func_226591_a_();
        stack.addLast(new Entry(m, new Matrix3f()));
    }

    public void func_227861_a_(double x, double y, double z) {
        stack.getLast().matrix.func_226595_a_(Matrix4f.func_226599_b_((float) x, (float) y, (float) z));
    }

    public void func_227862_a_(float x, float y, float z) {
    }

    /**
     * Leaves the normal matrix alone, whereas Minecraft rotates it too.
     */
    public void func_227863_a_(Quaternion q) {
        stack.getLast().matrix.func_226596_a_(q);
    }

    public void func_227860_a_() {
        Entry top = stack.getLast();
        // The new entry shares the normal matrix rather than copying it as Minecraft does.
        stack.addLast(new Entry(top.matrix.func_226601_d_(), top.normal));
    }

    public void func_227865_b_() {
        // A pop at depth zero is ignored; Minecraft removes the entry regardless.
        if (stack.size() > 1) {
            stack.removeLast();
        }
    }

    public Entry func_227866_c_() {
        return stack.getLast();
    }

    /** Host-internal: current push depth (0 when balanced). */
    public int depth() {
        return stack.size() - 1;
    }

    public static final class Entry {
        private final Matrix4f matrix;
        private final Matrix3f normal;

        Entry(Matrix4f matrix, Matrix3f normal) {
            this.matrix = matrix;
            this.normal = normal;
        }

        public Matrix4f func_227870_a_() {
            return matrix;
        }

        public Matrix3f func_227872_b_() {
            return normal;
        }
    }
}
