package dratabex.client.renderers.models;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * Jar model: the glass body (core), 10 wide and 12 high, and the lid on top of it, in the block's
 * sixteenths with the origin at the bottom centre.
 */
public class ModelJar extends Model {

    public final ModelRenderer core;
    public final ModelRenderer lid;

    public ModelJar() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.core = new ModelRenderer(this, 0, 0);
        // Spans y -12 to 0. Model y grows downward, so the body stands above the origin.
        this.core.func_228301_a_(-5.0F, -12.0F, -5.0F, 10.0F, 12.0F, 10.0F, 0.0F);
        this.core.func_78793_a(0.0F, 0.0F, 0.0F);

        // The lid sits on the glass, narrower and 2 high.
        this.lid = new ModelRenderer(this, 0, 22);
        // The lid spans y -14 to -12 and meets the core's top at -12, with no gap or overlap.
        this.lid.func_228301_a_(-3.0F, -14.0F, -3.0F, 6.0F, 2.0F, 6.0F, 0.0F);
        this.lid.func_78793_a(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // Core before lid. Both take the caller's light, overlay and colour.
        this.core.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        this.lid.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
