// Stand-in for net.minecraft.client.renderer.model.ModelRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Keeps the pose, texture offset/size, box count and children; render draws nothing but walks the children.
package net.minecraft.client.renderer.model;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

public class ModelRenderer {
    public float field_78797_d;
    public float field_78798_e;
    public float field_78795_f;
    public float field_78796_g;
    public float field_78808_h;
    private float rotationPointX;
    private int textureWidth = 64;
    private int textureHeight = 32;
    private int textureOffsetX;
    private int textureOffsetY;
    private int boxes;
    private final List<ModelRenderer> children = new ArrayList<>();

    public ModelRenderer(Model model) {
        this.func_78787_b(model.field_78090_t, model.field_78089_u);
    }

    public ModelRenderer(Model model, int textureOffsetX, int textureOffsetY) {
        this(model.field_78090_t, model.field_78089_u, textureOffsetX, textureOffsetY);
    }

    public ModelRenderer(int textureWidth, int textureHeight, int textureOffsetX, int textureOffsetY) {
        this.func_78787_b(textureWidth, textureHeight);
        this.func_78784_a(textureOffsetX, textureOffsetY);
    }

    public ModelRenderer func_78784_a(int x, int y) {
        this.textureOffsetX = x;
        this.textureOffsetY = y;
        return this;
    }

    public ModelRenderer func_78787_b(int width, int height) {
        this.textureWidth = width;
        this.textureHeight = height;
        return this;
    }

    /**
     * Only counts the box. Minecraft builds a cube from these arguments, but this stub ignores
     * them.
     */
    public ModelRenderer func_228300_a_(float x, float y, float z, float width, float height, float depth) {
        boxes++;
        return this;
    }

    public void func_228301_a_(float x, float y, float z, float width, float height, float depth, float delta) {
        boxes++;
    }

    public void func_78793_a(float x, float y, float z) {
        this.rotationPointX = x;
        this.field_78797_d = y;
        this.field_78798_e = z;
    }

    public void func_78792_a(ModelRenderer child) {
        children.add(child);
    }

    public void func_228308_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay) {
        this.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Minecraft translates and rotates by this part's pose and writes its boxes to the buffer.
     * This stub does neither and only walks the children.
     */
    public void func_228309_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        matrixStack.func_227860_a_();
        for (ModelRenderer child : children) {
            child.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        matrixStack.func_227865_b_();
    }

    /** Host-internal: boxes in this part and its children. */
    public int boxCount() {
        int total = boxes;
        for (ModelRenderer child : children) {
            total += child.boxCount();
        }
        return total;
    }
}
