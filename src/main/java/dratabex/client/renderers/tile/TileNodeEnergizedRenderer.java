/*
 * Draws a glowing, animated star formation for an energized node block each frame, built entirely
 * from textured, camera-facing quads written into one shared buffer. The main render method first
 * stops if the tile or its aspect list gives nothing to draw. It then derives a time value and a
 * base alpha from the node modifier. Next it emits one three-quad star per aspect, tinted by that
 * aspect's color, followed by a central core, a halo and flickering sparks. Every quad goes
 * through the private quad helper, which positions, orients and writes four vertices.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.NodeModifier;
import dratabex.common.tiles.TileNodeEnergized;

@OnlyIn(Dist.CLIENT)
public class TileNodeEnergizedRenderer extends TileEntityRenderer<TileNodeEnergized> {


    /**
     * The single texture behind every quad this renderer draws, so all layers share one render
     * type and one buffer.
     */
    private static final ResourceLocation GLOW_TEX =
        new ResourceLocation("dratabex", "textures/misc/beam1.png");

    /**
     * Constant light value written into every vertex in place of the light argument passed to the
     * render method.
     */
    private static final int LIGHT = 0xF000F0;

    public TileNodeEnergizedRenderer(TileEntityRendererDispatcher disp) {
        super(disp);
    }

    @Override
    public void func_225616_a_(TileNodeEnergized tile, float partialTicks, MatrixStack ms,
                               IRenderTypeBuffer buf, int light, int overlay) {
        // Nothing is drawn while this call returns null.
        if (tile.func_145831_w() == null) return;

        AspectList aspects = tile.getAspects();

        // An empty or null aspect list skips the whole effect, including the core and halo.
        if (aspects == null || aspects.size() == 0) return;

        // Falls back to zero ticks when the field is null; adding partialTicks then lets the
        // animation advance smoothly between whole ticks.
        int tickCount = Minecraft.func_71410_x().field_71439_g != null
            ? Minecraft.func_71410_x().field_71439_g.field_70173_aa : 0;
        float gt = tickCount + partialTicks;

        // Modifier influences visibility — fading oscillates. BRIGHT stays
        // saturated; PALE dims slightly.
        tile.getNodeType();
        NodeModifier mod = tile.getNodeModifier();
        // Applies when there is no modifier or the modifier matches none of the cases below.
        float baseAlpha = 0.9f;
        if (mod != null) {
            switch (mod) {
                case BRIGHT: baseAlpha = 1.0f; break;
                case PALE: baseAlpha = 0.6f; break;
                case FADING:
                    // FADING makes the alpha time-varying: 0.45 plus 0.25 times an oscillating
                    // term of gt.
                    baseAlpha = 0.45f + (net.minecraft.util.math.MathHelper.func_76126_a(gt / 3.0f) * 0.25f);
                    break;
            }
        }

        Quaternion cam = field_228858_b_.field_217666_g.func_227995_f_();
        // One buffer holds every quad below, so all layers use the same texture and blending.
        RenderType rt = RenderType.func_228642_d_(GLOW_TEX);
        IVertexBuilder vb = buf.getBuffer(rt);
        // Camera-facing sprites around the cube, one group per aspect,
        // tinted with the aspect's color and sized by its amount.
        int idx = 0;
        for (dratabex.api.aspects.Aspect a : aspects.getAspects()) {
            // A null aspect is skipped without advancing idx, so the next aspect takes its orbit
            // slot.
            if (a == null) continue;
            int amt = aspects.getAmount(a);
            // Grows with the amount and is capped at 0.65. For example, amt 30 gives 0.18 + 0.5 *
            // 0.35 = 0.355, and any amt of 81 or more reaches the cap.
            float baseScale = 0.18f + (amt / 60.0f) * 0.35f;
            baseScale = Math.min(baseScale, 0.65f);
            // Each aspect orbits the node center at a different angle and
            // speed, so the formation reads as a swirl rather than a static
            // shell. Per-aspect bias adds asymmetry so two adjacent aspects
            // on the same emitter don't perfectly overlap.
            float phase = (gt + idx * 137.0f) * (1.0f + idx * 0.3f);
            // Angle in degrees. For idx 1, phase is (gt + 137) * 1.3, so later aspects start
            // further round and turn faster.
            float angle = phase % 360.0f;
            // The orbit radius widens with idx (0.05, 0.09, 0.13, ...), and the vertical offset
            // uses half that radius.
            float wobbleX = 0.05f + idx * 0.04f;
            float angleRad = (float) Math.toRadians(angle);
            float xOff = MathHelper.func_76126_a(angleRad) * wobbleX;
            float yOff = MathHelper.func_76134_b(angleRad * 0.7f) * wobbleX * 0.5f;

            int color = a.getColor();
            // Splits a 0xRRGGBB color into 0..1 channels. For example, 0xFF8000 gives r 1.0, g
            // about 0.502 and b 0.
            float cR = ((color >> 16) & 0xFF) / 255f;
            float cG = ((color >> 8) & 0xFF) / 255f;
            float cB = (color & 0xFF) / 255f;

            // 3 layered quads per aspect rotated 60° apart — a low-poly
            // 3D star burst at this aspect's orbit position.
            for (int q = 0; q < 3; q++) {
                // All three quads share one position and alpha and are rotated by angle, angle +
                // 60 and angle + 120 degrees.
                quad(ms, vb, cam, 0.5f + xOff, 0.5f + yOff, 0.5f, baseScale,
                    angle + q * 60.0f, cR, cG, cB, baseAlpha * 0.55f);
            }
            idx++;
        }

        // ── Central core ──────────────────────────────────────────────
        // Bright star at the cube's center. Smoothly pulses size so
        // the node looks alive.
        float coreBase = 0.15f;
        // Core size is 0.15 plus 0.04 times a slowly oscillating term.
        float corePulse = coreBase + net.minecraft.util.math.MathHelper.func_76126_a(gt * 0.15f) * 0.04f;
        for (int q = 0; q < 3; q++) {
            quad(ms, vb, cam, 0.5f, 0.5f, 0.5f, corePulse, q * 60.0f,
                0.6f, 0.8f, 1.0f, baseAlpha * 0.8f);  // pure baby-blue core
        }

        // Soft outer halo (3 quads, bigger than the core)
        float haloSize = 0.5f + net.minecraft.util.math.MathHelper.func_76126_a(gt * 0.07f) * 0.1f;
        // The halo quads sit at 0, 45 and 90 degrees, and the last one uses a lower alpha (0.15
        // rather than 0.2).
        quad(ms, vb, cam, 0.5f, 0.5f, 0.5f, haloSize,  0f,   0.5f, 0.7f, 1.0f, baseAlpha * 0.2f);  // thin blue halo
        quad(ms, vb, cam, 0.5f, 0.5f, 0.5f, haloSize, 45f,   0.5f, 0.7f, 1.0f, baseAlpha * 0.2f);
        quad(ms, vb, cam, 0.5f, 0.5f, 0.5f, haloSize, 90f,   0.5f, 0.7f, 1.0f, baseAlpha * 0.15f);

        // ── Static crackle: faint flickering sparks around the cube ──
        // 4 small blue-white quads circling the center, with position and
        // alpha driven by time so they flicker; faint ones are skipped.
        float crackleT = gt * 0.3f;
        for (int i = 0; i < 4; i++) {
            // The four sparks start 90 degrees apart and drift together as crackleT grows.
            float a = crackleT + i * 90.0f;
            float len = 0.2f + net.minecraft.util.math.MathHelper.func_76126_a(gt * 0.5f + i * 1.7f) * 0.1f;
            float cx = MathHelper.func_76126_a((float) Math.toRadians(a)) * len;
            float cz = MathHelper.func_76134_b((float) Math.toRadians(a)) * len;
            float cy = net.minecraft.util.math.MathHelper.func_76126_a(gt * 0.4f + i * 2.3f) * 0.15f;
            float crackleAlpha = 0.15f + net.minecraft.util.math.MathHelper.func_76126_a(gt * 2.0f + i * 3.14f) * 0.15f;
            // The 0.05 cutoff means a spark is drawn only when its oscillating term exceeds -2/3.
            if (crackleAlpha > 0.05f) {
                quad(ms, vb, cam, 0.5f + cx, 0.5f + cy, 0.5f + cz, 0.06f, a * 3f,
                    0.8f, 0.9f, 1.0f, crackleAlpha);
            }
        }
    }

    /**
     * Writes one square of half-width size centred at (cx, cy, cz), oriented with the camera
     * quaternion plus a fixed 180 degree turn and an optional in-plane spin of angle degrees.
     */
    private void quad(MatrixStack ms, IVertexBuilder vb, Quaternion cam,
                      float cx, float cy, float cz, float size, float angle,
                      float r, float g, float b, float a) {
        ms.func_227860_a_();
        ms.func_227861_a_(cx, cy, cz);
        ms.func_227863_a_(cam);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180));
        // A zero angle skips the extra rotation, as for the first core quad.
        if (angle != 0) ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(angle));

        Matrix4f pose = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // The four corners run from -size to size in the local z = 0 plane. Each uses the same
        // color, the LIGHT constant and an up normal, with UVs covering the whole texture.
        vb.func_227888_a_(pose, -size, -size, 0).func_227885_a_(r, g, b, a).func_225583_a_(0, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(pose, size, -size, 0).func_227885_a_(r, g, b, a).func_225583_a_(1, 1).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(pose, size,  size, 0).func_227885_a_(r, g, b, a).func_225583_a_(1, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(pose, -size,  size, 0).func_227885_a_(r, g, b, a).func_225583_a_(0, 0).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT).func_227887_a_(norm, 0, 1, 0).func_181675_d();

        ms.func_227865_b_();
    }

    @Override
    public boolean func_188185_a(TileNodeEnergized tile) {
        // Always answers false for every tile.
        return false;
    }
}
