/*
 * Draws a tapered, segmented column for an infusion pillar tile that grows taller, thinner and
 * more bent toward the tile's matrix position as getMatrixStartUp() rises. func_225616_a_ turns
 * the matrix position into a unit XZ direction and uses lerp to turn the factor into a half-width
 * and a height. It then stacks SEGMENTS box-shaped slices whose centres follow a quadratic curve.
 * Every face of each slice is a solidQuad call into one buffer for TEX, all between func_227860_a_
 * and func_227865_b_ on the matrix stack.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;

import dratabex.common.tiles.TileInfusionPillar;

public class TileInfusionPillarRenderer extends TileEntityRenderer<TileInfusionPillar> {

    /**
     * The only texture used; every face of the column is drawn with it.
     */
    private static final ResourceLocation TEX = new ResourceLocation("minecraft", "textures/block/iron_block.png");

    // Number of segments along the pillar height (more = smoother curve)
    private static final int SEGMENTS = 10;
    // Height range
    private static final float INACTIVE_HEIGHT = 0.25f;
    /**
     * Column height runs from INACTIVE_HEIGHT at startUp 0 to ACTIVE_HEIGHT at 1; at 0.5 it is
     * 0.25 + 0.5 × 2.05 = 1.275 blocks.
     */
    private static final float ACTIVE_HEIGHT = 2.3f;
    // Cross-section half-width range
    private static final float INACTIVE_HALF_WIDTH = 0.5f;
    /**
     * Half-width shrinks from 0.5 (a full block wide) to 0.1875 as startUp goes from 0 to 1; at
     * 0.5 it is 0.34375.
     */
    private static final float ACTIVE_HALF_WIDTH = 0.1875f;
    // Max lateral offset for the upward curve
    private static final float MAX_CURVE_OFFSET = 0.85f;

    public TileInfusionPillarRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileInfusionPillar tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer, int light, int overlay) {
        // Nothing is drawn when func_145831_w returns null.
        if (tile.func_145831_w() == null) return;

        float startUp = tile.getMatrixStartUp();
        BlockPos matrixPos = tile.getMatrixPos();
        BlockPos pillarPos = tile.func_174877_v();

        // Direction from pillar toward matrix center (XZ plane)
        float dirX = 0, dirZ = 0;
        // With no matrix position the direction stays (0,0), so the column rises straight with no
        // bend.
        if (matrixPos != null) {
            dirX = (matrixPos.func_177958_n() + 0.5f) - (pillarPos.func_177958_n() + 0.5f);
            dirZ = (matrixPos.func_177952_p() + 0.5f) - (pillarPos.func_177952_p() + 0.5f);
            float len = (float) Math.sqrt(dirX * dirX + dirZ * dirZ);
            // Both values are block centres, so their difference is whole numbers and len is
            // either 0 (matrix in the same column) or at least 1. The zero case skips the division
            // and leaves no bend.
            if (len > 0.001f) {
                dirX /= len;
                dirZ /= len;
            }
        }

        // lerp does not clamp, so a startUp outside 0..1 extrapolates both width and height.
        float hw = lerp(startUp, INACTIVE_HALF_WIDTH, ACTIVE_HALF_WIDTH);
        float totalHeight = lerp(startUp, INACTIVE_HEIGHT, ACTIVE_HEIGHT);

        // Dark purple color
        float cr = 0.25f, cg = 0.10f, cb = 0.35f;

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228634_a_(TEX));

        ms.func_227860_a_();

        // Moves the origin to the centre of the block's bottom, so each slice's ±hw square is
        // centred on the block column.
        ms.func_227861_a_(0.5, 0.0, 0.5);

        // Fetched after the translation, so every vertex includes it.
        Matrix4f pose = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Generate segmented tapered column with quadratic upward curve
        for (int i = 0; i < SEGMENTS; i++) {
            // Slice i spans fractions i/10 to (i+1)/10 of the height. Adjacent slices compute
            // their shared edge from the same t, so they meet without gaps.
            float t0 = (float) i / SEGMENTS;
            float t1 = (float)(i + 1) / SEGMENTS;

            float y0 = t0 * totalHeight;
            float y1 = t1 * totalHeight;

            // Quadratic curve in dynamic XZ direction toward matrix
            float curve0 = t0 * t0 * startUp; // quadratic, scaled by startUp
            // At the top slice with startUp 1, curve1 = 1, so the centre shifts 0.85 blocks toward
            // the matrix and w1 = 0.7 × hw. With startUp 0 every curve term is 0, so the column is
            // straight and untapered.
            float curve1 = t1 * t1 * startUp;
            float ox0 = dirX * curve0 * MAX_CURVE_OFFSET;
            float oz0 = dirZ * curve0 * MAX_CURVE_OFFSET;
            float ox1 = dirX * curve1 * MAX_CURVE_OFFSET;
            float oz1 = dirZ * curve1 * MAX_CURVE_OFFSET;

            // Taper: width shrinks by up to 30% along the curve
            float widthScale0 = 1.0f - curve0 * 0.3f;
            float widthScale1 = 1.0f - curve1 * 0.3f;
            float w0 = hw * widthScale0;
            float w1 = hw * widthScale1;

            float v0 = t0;
            // V runs from 0 at the base to 1 at the top across all slices, so the texture is
            // stretched once over the full height.
            float v1 = t1;

            // X sides are darkened to 85% and the bottom cap to 70%, giving fixed shading that
            // does not depend on light.
            float sideShade = 0.85f;

            // +Z face (front)
            solidQuad(vb, pose, norm,
                    ox0 - w0, y0, oz0 + w0,
                    ox0 + w0, y0, oz0 + w0,
                    ox1 + w1, y1, oz1 + w1,
                    ox1 - w1, y1, oz1 + w1,
                    0, v0, 1, v1, 0, 0, 1, cr, cg, cb, light, overlay);

            // -Z face (back)
            solidQuad(vb, pose, norm,
                    ox0 + w0, y0, oz0 - w0,
                    ox0 - w0, y0, oz0 - w0,
                    ox1 - w1, y1, oz1 - w1,
                    ox1 + w1, y1, oz1 - w1,
                    0, v0, 1, v1, 0, 0, -1, cr, cg, cb, light, overlay);

            // +X face (right)
            solidQuad(vb, pose, norm,
                    ox0 + w0, y0, oz0 + w0,
                    ox0 + w0, y0, oz0 - w0,
                    ox1 + w1, y1, oz1 - w1,
                    ox1 + w1, y1, oz1 + w1,
                    0, v0, 1, v1, 1, 0, 0, cr * sideShade, cg * sideShade, cb * sideShade, light, overlay);

            // -X face (left)
            solidQuad(vb, pose, norm,
                    ox0 - w0, y0, oz0 - w0,
                    ox0 - w0, y0, oz0 + w0,
                    ox1 - w1, y1, oz1 + w1,
                    ox1 - w1, y1, oz1 - w1,
                    0, v0, 1, v1, -1, 0, 0, cr * sideShade, cg * sideShade, cb * sideShade, light, overlay);

            // Top cap (only on last segment)
            if (i == SEGMENTS - 1) {
                // Only the last slice gets a top cap and only the first a bottom cap, so the
                // boundaries between slices have no faces.
                solidQuad(vb, pose, norm,
                        ox1 - w1, y1, oz1 - w1,
                        ox1 - w1, y1, oz1 + w1,
                        ox1 + w1, y1, oz1 + w1,
                        ox1 + w1, y1, oz1 - w1,
                        0, 0, 1, 1, 0, 1, 0, cr, cg, cb, light, overlay);
            }

            // Bottom cap (only on first segment)
            if (i == 0) {
                solidQuad(vb, pose, norm,
                        ox0 + w0, y0, oz0 - w0,
                        ox0 + w0, y0, oz0 + w0,
                        ox0 - w0, y0, oz0 + w0,
                        ox0 - w0, y0, oz0 - w0,
                        0, 0, 1, 1, 0, -1, 0, cr * 0.7f, cg * 0.7f, cb * 0.7f, light, overlay);
            }
        }

        // Pops the entry pushed above so the translation does not carry over to whatever draws
        // next.
        ms.func_227865_b_();
    }

    private static void solidQuad(IVertexBuilder vb, Matrix4f pose, Matrix3f norm,
                                   float x0, float y0, float z0,
                                   float x1, float y1, float z1,
                                   float x2, float y2, float z2,
                                   float x3, float y3, float z3,
                                   float u0, float v0, float u1, float v1,
                                   float nx, float ny, float nz,
                                   float r, float g, float b, int light, int overlay) {
        // Corners take UVs (u0,v0), (u1,v0), (u1,v1), (u0,v1) in that order, so callers pass
        // corners in the order that maps the texture rectangle onto the quad. Alpha is always 1,
        // and one axis-aligned normal is shared by all four vertices even when the slice is
        // shifted along the curve.
        vb.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r, g, b, 1).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(pose, x1, y1, z1).func_227885_a_(r, g, b, 1).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(pose, x2, y2, z2).func_227885_a_(r, g, b, 1).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(pose, x3, y3, z3).func_227885_a_(r, g, b, 1).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
    }

    private static float lerp(float t, float a, float b) {
        // t = 0 gives a and t = 1 gives b; for example, lerp(0.25, 0.25, 2.3) = 0.25 + 0.25 × 2.05
        // = 0.7625.
        return a + t * (b - a);
    }
}
