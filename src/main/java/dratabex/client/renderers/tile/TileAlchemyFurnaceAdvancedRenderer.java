/*
 * Draws translucent glow panels on the four sides of the advanced furnace block, using one texture
 * at full brightness whatever the block's own light. Orange panels tilted 45 degrees appear while
 * heat exceeds 100 and grow more opaque toward maxPower; upright blue panels appear while mana is
 * above zero and rise, grow taller and grow more opaque as mana fills toward maxMana. When neither
 * holds, nothing is drawn. renderQuad emits every panel as one flat quad centred on the current
 * matrix origin.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileAlchemyFurnaceAdvanced;

@OnlyIn(Dist.CLIENT)
public class TileAlchemyFurnaceAdvancedRenderer extends TileEntityRenderer<TileAlchemyFurnaceAdvanced> {

    private static final ResourceLocation GLOW_TEX = new ResourceLocation("dratabex", "textures/misc/beam1.png");
    /**
     * Packed light with block and sky light both at the top level of 15 (15 << 4 = 0xF0 in each
     * 16-bit half), so the panels ignore combinedLight.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public TileAlchemyFurnaceAdvancedRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileAlchemyFurnaceAdvanced tile, float partialTicks,
                               MatrixStack ms, IRenderTypeBuffer buffer,
                               int combinedLight, int combinedOverlay) {
        if (tile.func_145831_w() == null) return;

        boolean hasHeat = tile.heat > 100;
        boolean hasMana = tile.mana > 0;
        if (!hasHeat && !hasMana) return;

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228642_d_(GLOW_TEX));
        ms.func_227860_a_();
        // Moves to the centre of the block's base so each side's turn pivots about the vertical
        // axis through the middle.
        ms.func_227861_a_(0.5, 0.0, 0.5);

        // Heat glow — orange panels when hot
        if (hasHeat) {
            // Capped at 1; e.g. heat 300 of maxPower 600 gives 0.5 and alpha 0.3 + 0.25 = 0.55, so
            // alpha stays between 0.3 and 0.8.
            float heatRatio = Math.min(1f, (float) tile.heat / tile.maxPower);
            float fireAlpha = 0.3f + heatRatio * 0.5f;

            for (int side = 0; side < 4; side++) {
                ms.func_227860_a_();
                ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90 * side));
                ms.func_227860_a_();
                // Sets the panel 0.51 out from the centre, just past the block face at 0.5, and
                // 0.15 up, then tilts it about its own x axis.
                ms.func_227861_a_(0, 0.15, 0.51);
                ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-45f));
                renderQuad(ms, vb, 0.4f, 0.3f, 1f, 0.6f, 0.2f, fireAlpha);
                ms.func_227865_b_();
                ms.func_227865_b_();
            }
        }

        // Mana glow — light blue when charged
        if (hasMana) {
            // Example: mana 50 of maxMana 100 gives 0.5, so alpha 0.4, panel centre height 0.5 +
            // 0.15 = 0.65 and half height 0.15 + 0.1 = 0.25.
            float fillRatio = (float) tile.mana / tile.maxMana;
            float manaAlpha = 0.2f + fillRatio * 0.4f;

            for (int side = 0; side < 4; side++) {
                ms.func_227860_a_();
                ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90 * side));
                ms.func_227860_a_();
                ms.func_227861_a_(0, 0.5 + fillRatio * 0.3, 0.505);
                renderQuad(ms, vb, 0.2f, 0.15f + fillRatio * 0.2f, 0.4f, 0.8f, 1f, manaAlpha);
                ms.func_227865_b_();
                ms.func_227865_b_();
            }
        }

        ms.func_227865_b_();
    }

    /**
     * Emits one quad in the local x-y plane centred on the origin, 2 × halfW wide and 2 × halfH
     * tall, with its normal along +z, the whole texture stretched over it, the fixed overlay and
     * full-bright light.
     */
    private void renderQuad(MatrixStack ms, IVertexBuilder vb,
                            float halfW, float halfH,
                            float r, float g, float b, float a) {
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Corners go bottom-left, bottom-right, top-right, top-left as seen from +z, and each v
        // coordinate is flipped relative to y so the texture's top lands at the top edge.
        vb.func_227888_a_(mat, -halfW, -halfH, 0.0f).func_227885_a_(r, g, b, a)
                .func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, halfW, -halfH, 0.0f).func_227885_a_(r, g, b, a)
                .func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, halfW, halfH, 0.0f).func_227885_a_(r, g, b, a)
                .func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, -halfW, halfH, 0.0f).func_227885_a_(r, g, b, a)
                .func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0, 0, 1).func_181675_d();
    }

    @Override
    public boolean func_188185_a(TileAlchemyFurnaceAdvanced tile) {
        // Returns false for every tile, whatever its state.
        return false;
    }
}
