/*
 * Draws sixteen textured cubes around the block as one lattice, each cube being an opaque box plus
 * a slightly larger translucent shell, and blends their layout, spin, tilt and glow by the tile's
 * startUp value. func_225616_a_ reads startUp, active, instability and craftCount from the
 * TileInfusionMatrix and sets one transform for the whole lattice. It then runs two loops of eight
 * cubes; each cube opens its own stack entry, is placed, and hands the current matrices to
 * drawCube. GRID_POSITIONS, filled once in a static block, gives each of the 16 indices a compact
 * target point, and CUBE_TEXTURES gives it a texture; the loops use indices 0-7 and 8-15.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileInfusionMatrix;

/**
 * 16-cube rotating lattice, driven by
 * {@code TileInfusionMatrix.startUp} as the start-up ramp.
 *
 * <p><b>Start-up envelope ({@code startUp} 0 -> 1)</b>:
 * <ul>
 *   <li>Rotation speed ramps <b>0.5x &rarr; 3x</b> of the general spin rate
 *       via {@link MathHelper#func_219799_g}.</li>
 *   <li>Inner ring expands from a dense inward clump to a wide active
 *       ring ({@link #INNER_OFFSET_INACTIVE} &rarr;
 *       {@link #INNER_OFFSET_ACTIVE}).</li>
 *   <li>Glow intensity and cube vibration also ramp with {@code startUp}.</li>
 * </ul>
 * Once the matrix becomes {@code active}, instability and craft count drive
 * additional jitter on top.
 */
@OnlyIn(Dist.CLIENT)
public class TileRunicMatrixRenderer extends TileEntityRenderer<TileInfusionMatrix> {
    // Three block textures, cycled across the cubes.
    private static final ResourceLocation TEX_EMERALD  =
        new ResourceLocation("minecraft", "textures/block/emerald_block.png");
    private static final ResourceLocation TEX_GOLD     =
        new ResourceLocation("minecraft", "textures/block/gold_block.png");
    private static final ResourceLocation TEX_OBSIDIAN =
        new ResourceLocation("minecraft", "textures/block/obsidian.png");

    /**
     * Sixteen entries, one per cube index 0-15 across both render loops, repeating every three:
     * index i gets emerald when i % 3 == 0, gold when it is 1 and obsidian when it is 2, so index
     * 13 is gold and index 15 is emerald.
     */
    private static final ResourceLocation[] CUBE_TEXTURES = {
        TEX_EMERALD,  TEX_GOLD, TEX_OBSIDIAN,
        TEX_EMERALD,  TEX_GOLD, TEX_OBSIDIAN,
        TEX_EMERALD,  TEX_GOLD, TEX_OBSIDIAN,
        TEX_EMERALD,  TEX_GOLD, TEX_OBSIDIAN,
        TEX_EMERALD,  TEX_GOLD, TEX_OBSIDIAN,
        TEX_EMERALD
    };

    /**
     * Vertex colour for the opaque cubes only; the glow shells pass their own fixed colour
     * 0.7/0.2/1.0 inline.
     */
    private static final float  TINT_R = 0.5f, TINT_G = 0.75f, TINT_B = 1.0f;
    /**
     * Half the edge of each opaque cube, so cubes are 0.20 wide; the shell uses 0.10 * GLOW_SCALE
     * = 0.106.
     */
    private static final float  CUBE_HALF = 0.10f;
    /**
     * Passed as the light value for every vertex in place of combinedLight, so the cubes do not
     * use the block's light input.
     */
    private static final int    FULL_BRIGHT = 0x00F000F0;

    /**
     * Corner distance baked into GRID_POSITIONS for the compact layout; the axis points there sit
     * at twice this, 0.22.
     */
    private static final float INNER_OFFSET_INACTIVE = 0.11f;
    /**
     * Per-axis corner distance of the spread inner layout, blended against GRID_POSITIONS[0..7] by
     * startUp.
     */
    private static final float INNER_OFFSET_ACTIVE   = 0.25f;
    private static final float GRID_COL_OFFSET       = 0.22f;
    /**
     * Radius of the circle the outer eight cubes travel on in their spread layout.
     */
    private static final float OUTER_RADIUS          = 0.5f;
    /**
     * Spread-layout height of the outer cubes: even i sits at +0.15, odd i at -0.15.
     */
    private static final float OUTER_Y_ALT           = 0.15f;
    /**
     * Passed with ramp to func_219799_g; the result multiplies gameTime to give the lattice's Y
     * angle.
     */
    private static final float ROT_SPEED_INACTIVE    = 0.5f;
    private static final float ROT_SPEED_ACTIVE      = 3.0f;
    /**
     * The lattice's vertical bob is func_76126_a(gameTime * BOB_SPEED) times this amplitude,
     * applied to the whole lattice before the spin.
     */
    private static final float BOB_AMPLITUDE         = 0.03f;
    private static final float BOB_SPEED             = 0.04f;

    /**
     * Base shell alpha at the two ends of the ramp; each shell then adds a per-cube term scaled by
     * 0.08, and the result is clamped at 0.
     */
    private static final float GLOW_ALPHA_INACTIVE = 0.05f;
    private static final float GLOW_ALPHA_ACTIVE   = 0.35f;
    /**
     * Shell-to-cube size ratio, so the shell is drawn slightly larger than the opaque cube around
     * the same centre.
     */
    private static final float GLOW_SCALE          = 1.06f;

    /**
     * Compact target point for each cube index; it is filled once by the static block below and
     * only read afterwards.
     */
    private static final float[][] GRID_POSITIONS = new float[16][3];
    static {
        // Indices 0-7 are the eight corners at ±r. They are filled with x in the outer loop and z
        // innermost, so idx = 4*(x>0) + 2*(y>0) + (z>0); for example, idx 5 is (+0.11, -0.11,
        // +0.11). The inner render loop decodes i with the same bit order, so this nesting order
        // must stay as it is.
        float r = INNER_OFFSET_INACTIVE;
        int idx = 0;
        for (int x = -1; x <= 1; x += 2)
            for (int y = -1; y <= 1; y += 2)
                for (int z = -1; z <= 1; z += 2) {
                    GRID_POSITIONS[idx][0] = x * r;
                    GRID_POSITIONS[idx][1] = y * r;
                    GRID_POSITIONS[idx][2] = z * r;
                    idx++;
                }
        // Indices 8-13 are the six axis points at ±0.22, and 14-15 are two diagonal points in the
        // XY plane. These rows replace the ones allocated by new float[16][3].
        float axisR = r * 2;
        GRID_POSITIONS[8]  = new float[]{ axisR, 0, 0 };
        GRID_POSITIONS[9]  = new float[]{ -axisR, 0, 0 };
        GRID_POSITIONS[10] = new float[]{ 0, axisR, 0 };
        GRID_POSITIONS[11] = new float[]{ 0, -axisR, 0 };
        GRID_POSITIONS[12] = new float[]{ 0, 0, axisR };
        GRID_POSITIONS[13] = new float[]{ 0, 0, -axisR };
        GRID_POSITIONS[14] = new float[]{ r, r, 0 };
        GRID_POSITIONS[15] = new float[]{ -r, -r, 0 };
    }

    public TileRunicMatrixRenderer(TileEntityRendererDispatcher rendererDispatcherIn) {
        super(rendererDispatcherIn);
    }

    /**
     * Every func_227860_a_ here is matched by a func_227865_b_: one pair wraps the whole lattice
     * and one pair wraps each cube, so the stack leaves this method at the depth it entered.
     */
    @Override
    public void func_225616_a_(TileInfusionMatrix matrix, float partialTicks,
                               MatrixStack matrixStack, IRenderTypeBuffer buffer,
                               int combinedLight, int combinedOverlay) {
        matrixStack.func_227860_a_();
        matrixStack.func_227861_a_(0.5D, 0.5D, 0.5D);

        // gameTime stays 0 when Minecraft.func_71410_x().field_71439_g is null, so every
        // time-driven term is evaluated at time 0. Otherwise it is that object's field_70173_aa
        // plus partialTicks, which gives a value between ticks.
        float gameTime = 0f;
        if (Minecraft.func_71410_x().field_71439_g != null) {
            gameTime = Minecraft.func_71410_x().field_71439_g.field_70173_aa + partialTicks;
        }

        // startUp is read once per frame and used as the weight for speed, tilt, layout and glow;
        // the thresholds below (1e-3 and 0.01) treat values near 0 as idle.
        float ramp = matrix.startUp;

        // --- Bob, spin and tilt scaled by the ramp (0 → 1) ----------------
        float bob        = MathHelper.func_76126_a(gameTime * BOB_SPEED) * BOB_AMPLITUDE;
        // % applies after the multiply, so the product wraps to below 360 in magnitude: a factor
        // of 3 at gameTime 250 gives 750 % 360 = 30 degrees.
        float spinYDeg   = MathHelper.func_219799_g(ramp, ROT_SPEED_INACTIVE, ROT_SPEED_ACTIVE) * gameTime % 360f;
        matrixStack.func_227861_a_(0, bob, 0);
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(spinYDeg));
        // The two extra tilts of 35*ramp and 45*ramp degrees apply only once ramp passes 0.001; at
        // ramp 0.5 they are 17.5 and 22.5.
        if (ramp > 1e-3f) {
            matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(35f * ramp));
            matrixStack.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(45f * ramp));
        }

        // Instability jitter on top of the start-up envelope once active.
        float threatMul = Math.min(6.0f,
                1.0f + (matrix.instability * 0.66f * (Math.min(matrix.craftCount, 50) / 50.0f)));

        // Above, craftCount is capped at 50 and scaled to 0..1, so instability 5 with craftCount
        // 25 gives threatMul = 1 + 5*0.66*0.5 = 2.65, and 0 crafts leaves it at 1. The cap of 6
        // keeps every wobble divisor (12-16 minus threatMul/2) at 9 or more.
        float glowA = MathHelper.func_219799_g(ramp, GLOW_ALPHA_INACTIVE, GLOW_ALPHA_ACTIVE);

        // ---- 8 inner corners, ring expanded by ramp ----------------------
        for (int i = 0; i < 8; i++) {
            // Splits i into three bits in the same order the static block used, so each spread
            // corner lands in the same octant as its compact corner: i = 5 gives sx 1, sy 0, sz 1,
            // i.e. (+0.25, -0.25, +0.25) against (+0.11, -0.11, +0.11).
            int sx = (i >> 2) & 1, sy = (i >> 1) & 1, sz = i & 1;
            float fromX = (sx == 0 ? -1 : 1) * INNER_OFFSET_ACTIVE;
            float fromY = (sy == 0 ? -1 : 1) * INNER_OFFSET_ACTIVE;
            float fromZ = (sz == 0 ? -1 : 1) * INNER_OFFSET_ACTIVE;
            float toX = GRID_POSITIONS[i][0];
            float toY = GRID_POSITIONS[i][1];
            float toZ = GRID_POSITIONS[i][2];

            // Each axis goes through func_219799_g with ramp, the compact GRID_POSITIONS value and
            // the spread value, in that order; this is the same call used for the spin factor and
            // glowA.
            float x0 = MathHelper.func_219799_g(ramp, toX, fromX);
            float y0 = MathHelper.func_219799_g(ramp, toY, fromY);
            float z0 = MathHelper.func_219799_g(ramp, toZ, fromZ);

            // Wobble amplitude scales with current vigour.
            float wobA = 0, wobB = 0, wobC = 0;
            // Wobble runs only while the tile is active and ramp exceeds 0.01. Each axis has its
            // own per-cube phase (i*10, i*13, i*17) and divisor, so the cubes drift out of step.
            // The amplitude 0.010 * ramp * threatMul reaches 0.06 at ramp 1 with threatMul at its
            // cap.
            if (matrix.active && ramp > 0.01f) {
                wobA = MathHelper.func_76126_a((gameTime + i * 10) / (15F - threatMul / 2F)) * 0.010f * ramp * threatMul;
                wobB = MathHelper.func_76126_a((gameTime + i * 13) / (14F - threatMul / 2F)) * 0.010f * ramp * threatMul;
                wobC = MathHelper.func_76126_a((gameTime + i * 17) / (13F - threatMul / 2F)) * 0.010f * ramp * threatMul;
            }
            // Per-cube entry: the offset below applies to this cube only and is dropped by the
            // matching call at the end of the loop body.
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(x0 + wobA, y0 + wobB, z0 + wobC);
            // Both draws of this cube share these matrices, which are taken after the offset.
            Matrix4f m  = matrixStack.func_227866_c_().func_227870_a_();
            Matrix3f mn = matrixStack.func_227866_c_().func_227872_b_();
            IVertexBuilder opaque = buffer.getBuffer(
                    RenderType.func_228634_a_(CUBE_TEXTURES[i]));
            // The opaque cube is drawn first, with the TINT colour at alpha 1; the shell follows
            // around the same centre.
            drawCube(m, mn, opaque, 0, 0, 0, CUBE_HALF,
                    FULL_BRIGHT, combinedOverlay, TINT_R, TINT_G, TINT_B, 1.0f);
            // Shell alpha varies around glowA by up to 0.08, with phase i*3 and divisor 4.
            // Math.max keeps it from going negative, since a base of 0.05 minus 0.08 would be
            // below 0.
            float a = Math.max(0f, glowA + MathHelper.func_76126_a((gameTime + i * 3) / 4f) * 0.08f);
            IVertexBuilder glow = buffer.getBuffer(
                    RenderType.func_228644_e_(CUBE_TEXTURES[i]));
            drawCube(m, mn, glow, 0, 0, 0, CUBE_HALF * GLOW_SCALE,
                    FULL_BRIGHT, combinedOverlay, 0.7f, 0.2f, 1.0f, a);
            matrixStack.func_227865_b_();
        }

        // ---- 8 orbiting outer cubes, ring expanded by ramp ---------------
        for (int i = 0; i < 8; i++) {
            // Outer cubes use indices 8-15 for both GRID_POSITIONS and CUBE_TEXTURES, while i
            // (0-7) drives their angle, height and phases.
            int idx = 8 + i;
            // Eight start angles spaced π/4 apart, all advancing by 0.03 per unit of gameTime; for
            // example, i = 2 starts at π/2.
            float angle = (float) (i * (Math.PI * 2.0 / 8)) + gameTime * 0.03f;
            float fromX = MathHelper.func_76134_b(angle) * OUTER_RADIUS;
            float fromZ = MathHelper.func_76126_a(angle) * OUTER_RADIUS;
            float fromY = (i % 2 == 0 ? 1 : -1) * OUTER_Y_ALT;
            float toX = GRID_POSITIONS[idx][0];
            float toY = GRID_POSITIONS[idx][1];
            float toZ = GRID_POSITIONS[idx][2];

            // Same blend as the inner loop, here between the axis and diagonal points of
            // GRID_POSITIONS and the point on the moving circle.
            float x0 = MathHelper.func_219799_g(ramp, toX, fromX);
            float y0 = MathHelper.func_219799_g(ramp, toY, fromY);
            float z0 = MathHelper.func_219799_g(ramp, toZ, fromZ);

            float wobA = 0, wobB = 0, wobC = 0;
            if (matrix.active && ramp > 0.01f) {
                // Outer wobble uses a larger 0.015 base and phases i*7, i*11 and i*13; its
                // smallest divisor, 12 - threatMul/2, stays at 9 or more because threatMul is
                // capped at 6.
                wobA = MathHelper.func_76126_a((gameTime + i * 7)  / (16F - threatMul / 2F)) * 0.015f * ramp * threatMul;
                wobB = MathHelper.func_76126_a((gameTime + i * 11) / (14F - threatMul / 2F)) * 0.015f * ramp * threatMul;
                wobC = MathHelper.func_76126_a((gameTime + i * 13) / (12F - threatMul / 2F)) * 0.015f * ramp * threatMul;
            }
            matrixStack.func_227860_a_();
            matrixStack.func_227861_a_(x0 + wobA, y0 + wobB, z0 + wobC);
            // Each outer cube gets its own turn, gameTime * (1.5 + 0.3*i) * ramp, so i = 7 turns
            // at 3.6 times gameTime at full ramp, plus a fixed i*45*ramp tilt. Both are skipped
            // below ramp 0.01 and come after the offset, so they turn the cube where it stands.
            if (ramp > 0.01f) {
                matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(gameTime * (1.5f + i * 0.3f) * ramp));
                matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(i * 45f * ramp));
            }
            Matrix4f m  = matrixStack.func_227866_c_().func_227870_a_();
            Matrix3f mn = matrixStack.func_227866_c_().func_227872_b_();
            IVertexBuilder opaque = buffer.getBuffer(
                    RenderType.func_228634_a_(CUBE_TEXTURES[idx]));
            drawCube(m, mn, opaque, 0, 0, 0, CUBE_HALF,
                    FULL_BRIGHT, combinedOverlay, TINT_R, TINT_G, TINT_B, 1.0f);
            // Shell alpha uses phase i*5 and divisor 5, unlike the inner loop's i*3 and 4, so the
            // two rings flicker independently.
            float a = Math.max(0f, glowA + MathHelper.func_76126_a((gameTime + i * 5) / 5f) * 0.08f);
            IVertexBuilder glow = buffer.getBuffer(
                    RenderType.func_228644_e_(CUBE_TEXTURES[idx]));
            drawCube(m, mn, glow, 0, 0, 0, CUBE_HALF * GLOW_SCALE,
                    FULL_BRIGHT, combinedOverlay, 0.7f, 0.2f, 1.0f, a);
            matrixStack.func_227865_b_();
        }

        // Closes the entry opened at the top, dropping the lattice offset, bob, spin and tilt.
        matrixStack.func_227865_b_();
    }

    /**
     * Emits a box of half-size h around (cx, cy, cz) as six quads of four vertices, each vertex
     * carrying colour, UV, overlay, light and a face normal. Faces come in the order +Z, -Z, +Y,
     * -Y, +X, -X, each with UVs (0,1), (1,1), (1,0), (0,0), so every face shows the whole texture.
     * Both callers pass a centre of 0, leaving placement to m.
     */
    private void drawCube(Matrix4f m, Matrix3f mn, IVertexBuilder v,
                          float cx, float cy, float cz, float h,
                          int light, int overlay, float r, float g, float b, float a) {
        float x0 = cx - h, x1 = cx + h;
        float y0 = cy - h, y1 = cy + h;
        float z0 = cz - h, z1 = cz + h;
        v.func_227888_a_(m, x0, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,0,1).func_181675_d();
        v.func_227888_a_(m, x1, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,0,1).func_181675_d();
        v.func_227888_a_(m, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,0,1).func_181675_d();
        v.func_227888_a_(m, x0, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,0,1).func_181675_d();
        // The -Z face lists its corners in mirrored x order relative to +Z and pairs them with the
        // opposite normal.
        v.func_227888_a_(m, x1, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,0,-1).func_181675_d();
        v.func_227888_a_(m, x0, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,0,-1).func_181675_d();
        v.func_227888_a_(m, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,0,-1).func_181675_d();
        v.func_227888_a_(m, x1, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,0,-1).func_181675_d();
        v.func_227888_a_(m, x0, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,1,0).func_181675_d();
        v.func_227888_a_(m, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,1,0).func_181675_d();
        v.func_227888_a_(m, x1, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,1,0).func_181675_d();
        v.func_227888_a_(m, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,1,0).func_181675_d();
        v.func_227888_a_(m, x0, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,-1,0).func_181675_d();
        v.func_227888_a_(m, x1, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,-1,0).func_181675_d();
        v.func_227888_a_(m, x1, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,-1,0).func_181675_d();
        v.func_227888_a_(m, x0, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 0,-1,0).func_181675_d();
        v.func_227888_a_(m, x1, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 1,0,0).func_181675_d();
        v.func_227888_a_(m, x1, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 1,0,0).func_181675_d();
        v.func_227888_a_(m, x1, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 1,0,0).func_181675_d();
        v.func_227888_a_(m, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, 1,0,0).func_181675_d();
        v.func_227888_a_(m, x0, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, -1,0,0).func_181675_d();
        v.func_227888_a_(m, x0, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, -1,0,0).func_181675_d();
        v.func_227888_a_(m, x0, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, -1,0,0).func_181675_d();
        v.func_227888_a_(m, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(mn, -1,0,0).func_181675_d();
    }

    /**
     * Returns false for every tile, whatever its state.
     */
    @Override
    public boolean func_188185_a(TileInfusionMatrix te) { return false; }
}
