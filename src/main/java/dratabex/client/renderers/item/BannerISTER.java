/*
 * Draws the cultist banner item from three boxes built once in the constructor: a pole, a crossbar
 * and a cloth. All three sample one 256×128 texture through a single vertex consumer taken from
 * the caller's buffer, and the caller's light and overlay are passed through to them.
 */
package dratabex.client.renderers.item;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Item renderer for the cultist banner.
 * Renders a pole, crossbar and cloth model with the cultist banner texture.
 */
@OnlyIn(Dist.CLIENT)
public class BannerISTER extends ItemStackTileEntityRenderer {

    private static final ResourceLocation BANNER_TEX =
            new ResourceLocation("dratabex", "textures/models/banner_cultist.png");

    private final ModelRenderer pole;
    private final ModelRenderer crossbar;
    private final ModelRenderer cloth;

    public BannerISTER() {
        // Texture origins at rows 0, 30 and 34 stack the box layouts down the sheet: the pole's
        // layout is depth+height = 2+28 = 30 rows tall and the crossbar's is 2+2 = 4 rows.
        pole = new ModelRenderer(256, 128, 0, 0);
        pole.func_228301_a_(-1.0F, -28.0F, -1.0F, 2.0F, 28.0F, 2.0F, 0.0F);
        pole.func_78793_a(0.0F, 0.0F, 0.0F);

        crossbar = new ModelRenderer(256, 128, 0, 30);
        // The crossbar spans y -30..-28, resting on the pole's end at -28, and the cloth hangs
        // from -28 to -12 at z 0..1, overlapping the front half of the pole.
        crossbar.func_228301_a_(-10.0F, -30.0F, -1.0F, 20.0F, 2.0F, 2.0F, 0.0F);
        crossbar.func_78793_a(0.0F, 0.0F, 0.0F);

        cloth = new ModelRenderer(256, 128, 0, 34);
        cloth.func_228301_a_(-10.0F, -28.0F, 0.0F, 20.0F, 16.0F, 1.0F, 0.0F);
        cloth.func_78793_a(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void func_239207_a_(ItemStack stack, ItemCameraTransforms.TransformType transformType,
                                MatrixStack ms, IRenderTypeBuffer buffer,
                                int combinedLight, int combinedOverlay) {
        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228638_b_(BANNER_TEX));

        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.5, 0.5); // center of block space
        ms.func_227862_a_(0.4f, 0.4f, 0.4f); // scale down to fit a block
        // In block units the model's y range -30..0 becomes -1.875..0, and the 0.4 scale makes it
        // -0.75..0. This lift is applied after scaling, so it moves the model 0.32 and leaves it
        // at -0.43..0.32 around the block centre.
        ms.func_227861_a_(0.0, 0.8, 0.0); // raise the model

        pole.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        crossbar.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        cloth.func_228308_a_(ms, vb, combinedLight, combinedOverlay);

        ms.func_227865_b_();
    }
}
