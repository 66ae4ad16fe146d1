/*
 * Draws the arcane lens item by building its mesh vertex by vertex instead of from a model. The
 * static block turns the two radii into six corner points per ring, and both draw methods share
 * them: drawGlass fills the inner hexagon with triangles, while drawFrame fills the ring between
 * the inner and outer corners with quads from addQuad. func_239207_a_ centres the stack, sets
 * blend, cull and depth state, draws the glass and then the frame with the same matrix, and
 * restores cull and blend afterwards.
 */
package dratabex.client.renderers.item;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.ItemStackTileEntityRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.opengl.GL11;

/**
 * Item renderer for the arcane lens.
 * <p>
 * Renders a translucent green hexagonal lens face encased in a gold
 * hexagonal frame.
 */
@OnlyIn(Dist.CLIENT)
public class ArcaneLensISTER extends ItemStackTileEntityRenderer {

    // Gold block texture
    private static final ResourceLocation GOLD_TEX =
        new ResourceLocation("minecraft", "textures/block/gold_block.png");

    private static final float DEPTH   = 0.05f;   // Total thickness of the lens along Z
    /**
     * Outer corner radius; with INNER_R the frame ring is 0.12 wide along each corner direction,
     * and the lens spans 0.9 from corner to opposite corner inside the unit block space.
     */
    private static final float OUTER_R = 0.45f;
    private static final float INNER_R = 0.33f;

    // Pre-computed hex outer/inner vertex positions (0° at East, counter-clockwise)
    private static final float[][] OUTER = new float[6][2];
    /**
     * INNER is both the rim of the glass and the inner edge of the frame, so the two meshes meet
     * without a gap.
     */
    private static final float[][] INNER = new float[6][2];
    static {
        for (int i = 0; i < 6; i++) {
            // Corner i lies at 60°·i; for i=1 the outer corner is (0.45·0.5, 0.45·0.866) = (0.225,
            // 0.390) and the inner corner is (0.165, 0.286).
            float a = (float)(Math.PI / 3.0 * i);
            OUTER[i][0] = MathHelper.func_76134_b(a) * OUTER_R;
            OUTER[i][1] = MathHelper.func_76126_a(a) * OUTER_R;
            INNER[i][0] = MathHelper.func_76134_b(a) * INNER_R;
            INNER[i][1] = MathHelper.func_76126_a(a) * INNER_R;
        }
    }

    // Fixed lightmap: applied manually so items stay lit regardless of combinedLight
    private static final int LU = 240, LV = 240;

    @Override
    public void func_239207_a_(ItemStack stack, ItemCameraTransforms.TransformType tt,
                                MatrixStack ms, IRenderTypeBuffer buf, int light, int overlay) {
        Minecraft mc = Minecraft.func_71410_x();
        // This call and func_227865_b_ at the end bracket the centring translation, so it does not
        // carry over into whatever the caller draws next.
        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.5, 0.5);  // Center of item/entity block space

        // ── Glass face (alpha blend) ──────────────────────────────────────────
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With culling off, both faces of each mesh show from either side; cull is switched back
        // on once both meshes are drawn.
        RenderSystem.disableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);

        mc.func_110434_K().func_110577_a(GOLD_TEX);
        drawGlass(ms.func_227866_c_().func_227870_a_());

        // ── Gold hex frame ────────────────────────────────────────────────────
        mc.func_110434_K().func_110577_a(GOLD_TEX);
        drawFrame(ms.func_227866_c_().func_227870_a_());

        // Only cull and blend are reset here; depth test and depth mask stay as they were set
        // above.
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        ms.func_227865_b_();
    }

    // ── Lens face ─────────────────────────────────────────────────────────────

    private void drawGlass(Matrix4f mat) {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // Each face is a fan of six triangles, and every triangle shares the centre vertex.
        buf.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_227852_q_);

        float hd = DEPTH * 0.5f;  // ±0.025 from origin

        // Front face: center vertex (brighter, more opaque) → ring (darker, more transparent)
        for (int i = 0; i < 6; i++) {
            // When i=5, j wraps to 0, so the last triangle closes the hexagon back at corner 0.
            int j = (i + 1) % 6;
            // The centre has alpha 160 and the ring has alpha 120, and colours are interpolated
            // across each triangle, so the face is more opaque in the middle. Every vertex uses UV
            // (0.5, 0.5), so the whole face samples one texel of the bound texture, tinted by the
            // vertex colour.
            buf.func_227888_a_(mat, 0, 0, hd)
               .func_225586_a_(40, 190, 65, 160)
               .func_225583_a_(0.5f, 0.5f)
               .func_225587_b_(LU, LV).func_181675_d();
            buf.func_227888_a_(mat, INNER[i][0], INNER[i][1], hd)
               .func_225586_a_(25, 140, 45, 120)
               .func_225583_a_(0.5f, 0.5f)
               .func_225587_b_(LU, LV).func_181675_d();
            buf.func_227888_a_(mat, INNER[j][0], INNER[j][1], hd)
               .func_225586_a_(25, 140, 45, 120)
               .func_225583_a_(0.5f, 0.5f)
               .func_225587_b_(LU, LV).func_181675_d();
        }

        // Back face: reversed winding
        for (int i = 0; i < 6; i++) {
            int j = (i + 1) % 6;
            buf.func_227888_a_(mat, 0, 0, -hd)
               .func_225586_a_(40, 190, 65, 160)
               .func_225583_a_(0.5f, 0.5f)
               .func_225587_b_(LU, LV).func_181675_d();
            // Corners come j before i, the reverse of the front loop, so the back triangles face
            // along -Z.
            buf.func_227888_a_(mat, INNER[j][0], INNER[j][1], -hd)
               .func_225586_a_(25, 140, 45, 120)
               .func_225583_a_(0.5f, 0.5f)
               .func_225587_b_(LU, LV).func_181675_d();
            buf.func_227888_a_(mat, INNER[i][0], INNER[i][1], -hd)
               .func_225586_a_(25, 140, 45, 120)
               .func_225583_a_(0.5f, 0.5f)
               .func_225587_b_(LU, LV).func_181675_d();
        }

        // This batch must finish before drawFrame begins another one with a different primitive
        // mode on the same shared buffer.
        tess.func_78381_a();
    }

    // ── Hex frame ─────────────────────────────────────────────────────────────

    private void drawFrame(Matrix4f mat) {
        float hd = DEPTH * 0.5f;
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buf = tess.func_178180_c();
        // QUADS: 4 quads per hex side
        buf.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_227852_q_);

        // Six sides of four quads each make 24 quads, or 96 vertices, in one batch. Each face type
        // gets a fixed shade (red 225 front, 205 outer wall, 185 back, 175 inner wall), because
        // the constant lightmap gives no lighting-based shading.
        for (int i = 0; i < 6; i++) {
            // The back rim and inner wall list their corners in the reverse order of the front rim
            // and outer wall, which flips the winding for the opposite-facing surface.
            int j = (i + 1) % 6;
            // Front rim (z=+hd, connects outer to inner)
            addQuad(buf, mat,
                OUTER[i][0], OUTER[i][1],  hd,
                OUTER[j][0], OUTER[j][1],  hd,
                INNER[j][0], INNER[j][1],  hd,
                INNER[i][0], INNER[i][1],  hd,
                225, 190, 60);
            // Back rim (z=-hd, connects outer to inner)
            addQuad(buf, mat,
                OUTER[j][0], OUTER[j][1], -hd,
                OUTER[i][0], OUTER[i][1], -hd,
                INNER[i][0], INNER[i][1], -hd,
                INNER[j][0], INNER[j][1], -hd,
                185, 155, 42);
            // Outer wall (z=-hd → z=+hd)
            addQuad(buf, mat,
                OUTER[i][0], OUTER[i][1], -hd,
                OUTER[j][0], OUTER[j][1], -hd,
                OUTER[j][0], OUTER[j][1],  hd,
                OUTER[i][0], OUTER[i][1],  hd,
                205, 172, 52);
            // Inner wall (toward lens center, z=-hd → z=+hd)
            addQuad(buf, mat,
                INNER[j][0], INNER[j][1], -hd,
                INNER[i][0], INNER[i][1], -hd,
                INNER[i][0], INNER[i][1],  hd,
                INNER[j][0], INNER[j][1],  hd,
                175, 145, 40);
        }

        tess.func_78381_a();
    }

    /**
     * Emits one opaque quad (alpha 255) in the caller's corner order and stretches the full 0..1
     * UV range across it: corners 1 to 4 get (0,0), (1,0), (1,1) and (0,1).
     */
    private void addQuad(BufferBuilder buf, Matrix4f mat,
                         float x1, float y1, float z1,
                         float x2, float y2, float z2,
                         float x3, float y3, float z3,
                         float x4, float y4, float z4,
                         int r, int g, int b) {
        buf.func_227888_a_(mat, x1, y1, z1).func_225586_a_(r, g, b, 255).func_225583_a_(0, 0).func_225587_b_(LU, LV).func_181675_d();
        buf.func_227888_a_(mat, x2, y2, z2).func_225586_a_(r, g, b, 255).func_225583_a_(1, 0).func_225587_b_(LU, LV).func_181675_d();
        buf.func_227888_a_(mat, x3, y3, z3).func_225586_a_(r, g, b, 255).func_225583_a_(1, 1).func_225587_b_(LU, LV).func_181675_d();
        buf.func_227888_a_(mat, x4, y4, z4).func_225586_a_(r, g, b, 255).func_225583_a_(0, 1).func_225587_b_(LU, LV).func_181675_d();
    }
}
