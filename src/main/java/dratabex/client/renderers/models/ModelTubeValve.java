package dratabex.client.renderers.models;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.model.Model;
import net.minecraft.client.renderer.model.ModelRenderer;

/**
 * Valve wheel on a tube: a square rim of four bars on two spokes, on a short stem, all in the
 * plane across the model's Y axis, centred on the origin.
 */
public class ModelTubeValve extends Model {

    private final ModelRenderer stem;
    private final ModelRenderer wheel;

    public ModelTubeValve() {
        this.field_78090_t = 64;
        this.field_78089_u = 32;

        this.stem = new ModelRenderer(this, 0, 10);
        // The stem spans y 2 to 4, and the wheel's plane starts at 4, so the two touch.
        this.stem.func_228301_a_(-1.0F, 2.0F, -1.0F, 2.0F, 2.0F, 2.0F, 0.0F);
        this.stem.func_78793_a(0.0F, 0.0F, 0.0F);

        this.wheel = new ModelRenderer(this, 0, 0);
        this.wheel.func_78793_a(0.0F, 0.0F, 0.0F);
        // Rim
        this.wheel.func_78784_a(0, 0).func_228301_a_(-3.0F, 4.0F, -3.0F, 6.0F, 1.0F, 1.0F, 0.0F);
        // With the bar above, these cover z -3 to -2 and 2 to 3 across x -3 to 3. The side bars
        // fill z -2 to 2, closing a 6x6 square with no overlap at the corners.
        this.wheel.func_78784_a(0, 0).func_228301_a_(-3.0F, 4.0F, 2.0F, 6.0F, 1.0F, 1.0F, 0.0F);
        this.wheel.func_78784_a(0, 2).func_228301_a_(-3.0F, 4.0F, -2.0F, 1.0F, 1.0F, 4.0F, 0.0F);
        this.wheel.func_78784_a(0, 2).func_228301_a_(2.0F, 4.0F, -2.0F, 1.0F, 1.0F, 4.0F, 0.0F);
        // Spokes
        this.wheel.func_78784_a(14, 0).func_228301_a_(-2.0F, 4.0F, -0.5F, 4.0F, 1.0F, 1.0F, 0.0F);
        // The spokes cross at the centre. Each runs from -2 to 2 and meets the rim's inner edge.
        this.wheel.func_78784_a(14, 2).func_228301_a_(-0.5F, 4.0F, -2.0F, 1.0F, 1.0F, 4.0F, 0.0F);
        // As a child of the stem, the wheel turns with any rotation of the stem. Drawing the wheel
        // on its own as well would draw it twice.
        this.stem.func_78792_a(this.wheel);
    }

    /**
     * An untinted draw: full colour and full opacity.
     */
    public void render(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay) {
        this.render(matrixStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void render(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        this.func_225598_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        // The wheel is a child of the stem and draws with it.
        this.stem.func_228309_a_(matrixStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
