package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderState;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.opengl.GL11;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.nodes.INode;
import dratabex.api.nodes.IRevealer;
import dratabex.api.nodes.NodeModifier;
import dratabex.api.nodes.NodeType;
import dratabex.common.items.tools.ItemArcaneLens;
import dratabex.common.tiles.TileNode;

/**
 * Renders aspect nodes in the world as floating energy orbs.
 *
 * ── Full-reveal nodes (revealing helmet or arcane lens) ────────────────────
 *  • Translucent halo quads in the weighted aspect blend colour; size grows
 *    with the total aspect amount.
 *  • Three spinning core quads whose colour depends on the node type.
 *  • One orbiting strip (plus a faint trail) per aspect.
 *  • Node modifier and mana fullness control the overall brightness.
 *
 * ── Faint nodes ────────────────────────────────────────────────────────────
 *  • Dim core quads cross-fading between the sorted aspect colours.
 *  • A faint halo in the blend colour.
 */
@OnlyIn(Dist.CLIENT)
public class TileNodeRenderer extends TileEntityRenderer<TileNode> {

    // ── Constants ──────────────────────────────────────────────────────────────

    private static final ResourceLocation GLOW_TEX =
            new ResourceLocation("dratabex", "textures/misc/beam1.png");

    private static final int LIGHT = 0xF000F0;

    private static final RenderType NODE_GLOW = NodeGlowRenderType.createNodeGlow(GLOW_TEX);

    private static final double NODE_RENDER_MAX_SQ = 64.0 * 64.0;

    // ── Custom render layer ─────────────────────────────────────────────────────

    private static class NodeGlowRenderType extends RenderType {
        private NodeGlowRenderType(String s, VertexFormat vf, int drawMode, int bufSize,
                                   boolean useDelegate, boolean needsSorting, Runnable setup, Runnable clear) {
            super(s, vf, drawMode, bufSize, useDelegate, needsSorting, setup, clear);
        }
        static RenderType createNodeGlow(ResourceLocation tex) {
            return RenderType.func_228633_a_("dratabex_node_glow",
                    DefaultVertexFormats.field_227849_i_,
                    GL11.GL_QUADS, 256, true, true,
                    RenderType.State.func_228694_a_()
                            .func_228724_a_(new RenderState.TextureState(tex, false, false))
                            .func_228726_a_(field_228515_g_)
                            .func_228716_a_(field_228532_x_)
                            .func_228713_a_(field_228517_i_)
                            .func_228714_a_(field_228491_A_)
                            .func_228719_a_(field_228528_t_)
                            .func_228722_a_(field_228530_v_)
                            .func_228727_a_(field_228496_F_)
                            .func_228728_a_(true));
        }
    }

    // ── Constructor ────────────────────────────────────────────────────────────

    public TileNodeRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    // ── Main render method ─────────────────────────────────────────────────────

    @Override
    public void func_225616_a_(TileNode tile, float partialTicks, MatrixStack ms,
                               IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        if (!(tile instanceof INode)) return;
        INode node = (INode) tile;

        PlayerEntity player = Minecraft.func_71410_x().field_71439_g;
        if (player == null) return;

        double dx = tile.func_174877_v().func_177958_n() + 0.5 - player.func_226277_ct_();
        double dy = tile.func_174877_v().func_177956_o() + 0.5 - player.func_226278_cu_();
        double dz = tile.func_174877_v().func_177952_p() + 0.5 - player.func_226281_cx_();
        // Nodes beyond 64 blocks (squared distance 4096) are skipped before any aspect lookup;
        // compare squared values so no square root is taken per frame.
        if (dx * dx + dy * dy + dz * dz > NODE_RENDER_MAX_SQ) return;

        AspectList currentAspects = node.getAspects();
        AspectList maxAspects     = node.getAspectsBase();
        NodeType   nodeType       = node.getNodeType();
        NodeModifier modifier     = node.getNodeModifier();

        if (currentAspects == null || currentAspects.size() == 0) return;

        boolean fullReveal = false;
        // Armour slot 3 is the head slot; a revealing helmet takes precedence over a lens held in
        // the main hand.
        ItemStack helmet = player.field_71071_by.field_70460_b.get(3);
        if (!helmet.func_190926_b() && helmet.func_77973_b() instanceof IRevealer
                && ((IRevealer) helmet.func_77973_b()).showNodes(helmet, player)) {
            fullReveal = true;
        } else if (!player.field_71071_by.func_70448_g().func_190926_b()
                && player.field_71071_by.func_70448_g().func_77973_b() instanceof ItemArcaneLens) {
            fullReveal = true;
        }

        // ── Capture animation ─────────────────────────────────────────────────
        // While the node is being captured into a jar (captureTimer>0), it
        // drifts downward and shrinks over the 80-tick capture window.
        if (tile.captureTimer > 0 && tile.captureJarPos != null) {
            // Normalised time: 0=start of animation, 1=finished
            float t = (80 - tile.captureTimer + partialTicks) / 80f;
            t = MathHelper.func_76131_a(t, 0f, 1f);

            // Move by up to 1.16 blocks during the middle half of the animation
            float riseT   = MathHelper.func_76131_a((t - 0.25f) / 0.5f, 0f, 1f);
            float yOffset = -riseT * 1.16f;

            // Shrink to 60% of current render scale
            float scale = 1.0f - riseT * 0.40f;

            ms.func_227861_a_(0.5, 0.5 + yOffset, 0.5);
            ms.func_227862_a_(scale, scale, scale);
            ms.func_227861_a_(-0.5, -0.5, -0.5);
        }

        // ── Derived values ────────────────────────────────────────────────
        float manaFullness = calcManaFullness(currentAspects, maxAspects);
        // The returned array is the shared scratch buffer and is overwritten on the next call, so
        // it must be consumed within this render pass and not stored.
        float[] blendColor = calcWeightedBlendColor(currentAspects);

        IVertexBuilder vb = buffer.getBuffer(NODE_GLOW);
        Quaternion camRot = this.field_228858_b_.field_217666_g.func_227995_f_();
        // Tick wraps every 7200 game ticks so float precision in the sine and angle terms does not
        // degrade over long play sessions; any animation period not dividing 7200 will jump once
        // at the wrap.
        float tick = (player.field_70173_aa % 7200) + partialTicks;

        if (fullReveal) {
            renderFullNode(ms, vb, camRot, tick, currentAspects, nodeType, modifier, manaFullness, blendColor);
        } else {
            renderFaintNode(ms, vb, camRot, tick, currentAspects, manaFullness, blendColor);
        }

        // ── Drop the draining player once they stop using an item ─────────
        if (tile.drainEntity != null && tile.drainEntity instanceof PlayerEntity) {
            if (!((PlayerEntity) tile.drainEntity).func_184587_cr()) {
                tile.drainEntity   = null;
                tile.drainCollision = null;
            }
        }
    }

    // ── mana fullness ─────────────────────────────────────────────────────────
    // Returns 0.0–1.0 based on how full the node's aspects are.
    // Falls back to 0.5 if the max is unknown.

    private float calcManaFullness(AspectList current, AspectList max) {
        // Without a known maximum, or with a non-positive maximum total, fullness is reported as
        // half full so brightness sits mid-range.
        if (max == null || max.size() == 0) return 0.5f;
        int curTotal = 0, maxTotal = 0;
        for (Aspect a : max.getAspects()) {
            if (a == null) continue;
            int m = max.getAmount(a);
            maxTotal += m;
            // Only aspects present in the maximum list are counted; current aspects absent from it
            // add nothing. The result is clamped, so overfull nodes read as 1.0.
            curTotal += current.getAmount(a);
        }
        if (maxTotal <= 0) return 0.5f;
        return MathHelper.func_76131_a((float) curTotal / maxTotal, 0f, 1f);
    }

    // ── weighted blend colour ─────────────────────────────────────────────────
    // Reuses a single array to avoid per-frame allocations.

    private final float[] blendColorScratch = new float[3];

    private float[] calcWeightedBlendColor(AspectList aspects) {
        float tR = 0, tG = 0, tB = 0;
        int total = 0;
        for (Aspect a : aspects.getAspects()) {
            if (a == null) continue;
            // Each aspect weighs at least 1, so zero or negative amounts still contribute their
            // colour and total stays positive whenever a non-null aspect exists.
            int amt = Math.max(1, aspects.getAmount(a));
            int c = a.getColor();
            // Unpacks 0xRRGGBB into 0-1 channels; bits above 24 are ignored. E.g. colour 0xFF8000
            // with amount 3 adds 3.0 red, about 1.51 green and 0 blue.
            tR += ((c >> 16) & 0xFF) / 255f * amt;
            tG += ((c >>  8) & 0xFF) / 255f * amt;
            tB += ( c        & 0xFF) / 255f * amt;
            total += amt;
        }
        if (total > 0) {
            blendColorScratch[0] = tR / total;
            blendColorScratch[1] = tG / total;
            blendColorScratch[2] = tB / total;
        } else {
            // Fallback pale blue used only when every aspect entry was null.
            blendColorScratch[0] = 0.6f;
            blendColorScratch[1] = 0.8f;
            blendColorScratch[2] = 1.0f;
        }
        return blendColorScratch;
    }

    // ── full-reveal renderer ──────────────────────────────────────────────────

    private void renderFullNode(MatrixStack ms, IVertexBuilder vb, Quaternion camRot,
                                float tick, AspectList aspects, NodeType nodeType,
                                NodeModifier modifier, float manaFullness, float[] blendColor) {

        // ── Modifier alpha ────────────────────────────────────────────────
        float alpha;
        if (modifier == null) {
            alpha = 0.8f;
        } else {
            switch (modifier) {
                case BRIGHT: alpha = 1.0f;  break;
                case PALE  : alpha = 0.5f;  break;
                // Fading nodes flicker between about 0.08 and 0.58 alpha.
                case FADING: alpha = 0.33f + MathHelper.func_76126_a(tick / 3f) * 0.25f; break;
                default    : alpha = 0.8f;  break;
            }
        }

        // ── mana fullness modulates alpha (emptier = dimmer) ──────────────
        // At 0% fullness alpha *= 0.6, at 100% alpha *= 1.0, plus a gentle pulse
        float manaAlpha = 0.6f + manaFullness * 0.4f;
        // The pulse amplitude scales with fullness, so an empty node gets a steady 0.6 multiplier
        // and a full one swings between 0.92 and 1.08.
        float pulse = manaAlpha + MathHelper.func_76126_a(tick / 15f) * 0.08f * manaFullness;
        alpha *= pulse;

        // ── Halo size grows with the total aspect amount ──────────────────
        float totalVisualStrength = 0;
        for (Aspect a : aspects.getAspects()) {
            if (a == null) continue;
            totalVisualStrength += aspects.getAmount(a);
        }
        // Halo half-size grows by 0.4 per 200 total aspect amount and stops at 1.2, reached at a
        // total of 1400.
        float glowSize = 0.5f + (totalVisualStrength / 200f) * 0.4f;
        glowSize = Math.min(glowSize, 1.2f);

        float glowAlpha = alpha * 0.12f;

        // ── Halo (fixed blend colour glow) ────────────────────────────────
        quad(ms, vb, camRot, 0.5f, 0.5f, 0.5f, glowSize,         0f,
                blendColor[0], blendColor[1], blendColor[2], glowAlpha);
        quad(ms, vb, camRot, 0.5f, 0.5f, 0.5f, glowSize,         45f,
                blendColor[0], blendColor[1], blendColor[2], glowAlpha);
        quad(ms, vb, camRot, 0.5f, 0.5f, 0.5f, glowSize * 0.75f, 22.5f,
                blendColor[0], blendColor[1], blendColor[2], glowAlpha * 0.8f);

        // ── Centre core colour, tinted by node type ───────────────────────
        float coreSize = Math.min(0.08f + (totalVisualStrength / (Math.max(1, aspects.size()) * 200f)), 0.25f);

        float cR, cG, cB;
        // nodeType is switched on directly, so a null node type throws here.
        switch (nodeType) {
            case UNSTABLE   :
                cR = 1.0f; cG = 0.5f; cB = 0.0f; break;
            case DARK:
                cR = 0.3f; cG = 0.0f; cB = 0.4f; break;
            case CORRUPTED:
                cR = 0.6f; cG = 0.0f; cB = 0.6f; break;
            case PURE :
                cR = 0.7f; cG = 1.0f; cB = 0.7f; break;
            case HUNGRY:
                cR = 0.15f; cG = 0.05f; cB = 0.15f; coreSize *= 0.8f; break;
            default:
                // Lean more toward the blend colour, but keep it mostly white
                // so it doesn't look like a flat square of the aspect colour.
                cR = 0.45f + blendColor[0] * 0.5f;
                cG = 0.425f + blendColor[1] * 0.5f;
                cB = 0.5f + blendColor[2] * 0.5f;
                break;
        }

        // Each of the 3 centre quads has a small independent colour drift
        // (sine offset on the channels) so the core appears to shimmer like
        // an active arcane source rather than a static square.
        // There's also a very gentle scale pulse.
        float coreSpin   = tick * 0.8f;
        float corePulse  = 1.0f + MathHelper.func_76126_a(tick * 0.15f) * 0.12f;  // gentle scale breathe
        float coreHue    = MathHelper.func_76126_a(tick * 0.1f) * 0.08f;          // ±0.08 colour drift

        for (int q = 0; q < 3; q++) {
            float spin       = coreSpin + q * 60f;
            float size       = coreSize * corePulse * (1f + MathHelper.func_76126_a(tick * 0.2f + q * 2.1f) * 0.05f);
            // The drift raises one channel while lowering the others, so quad 0 leans red, quad 1
            // leans green and quad 2 lowers both; clamping keeps channels within 0-1.
            float qR         = MathHelper.func_76131_a(cR + coreHue * (q == 0 ? 1f : -0.5f), 0f, 1f);
            float qG         = MathHelper.func_76131_a(cG + coreHue * (q == 1 ? 1f : -0.5f), 0f, 1f);
            float qB         = MathHelper.func_76131_a(cB - coreHue * 0.3f, 0f, 1f);
            float qAlpha     = alpha * (0.7f + MathHelper.func_76126_a(tick * 0.12f + q * 1.5f) * 0.1f);
            quad(ms, vb, camRot, 0.5f, 0.5f, 0.5f, size, spin, qR, qG, qB, qAlpha);
        }

        // ── Outer ring: one small quad per aspect, orbiting the centre ────
        // Each aspect gets a quad positioned around the centre whose size
        // reflects its amount.
        // Motion: each aspect orbits at a different tilt and speed so they
        // never stack in the same plane — gives the look of separate orbiting
        // energy fragments rather than a ring that rotates as one rigid disc.
        int idx = 0;
        int numAspects = aspects.size();
        for (Aspect aspect : aspects.getAspects()) {
            if (aspect == null) continue;
            int amount = aspects.getAmount(aspect);

            // Each aspect orbits at its own speed and tilt so they visibly
            // separate into distinct energy strips rather than one merged ring.
            float orbitSpeed  = 0.6f + (idx % 5) * 0.25f;   // 0.6 – 1.6 various per aspect
            // Offsetting by about 137.5 degrees per index keeps successive aspects' starting
            // angles from clustering.
            float orbitAngle  = (tick * orbitSpeed + idx * 137.5f) % 360f; // golden-angle spread
            float orbitRadius = 0.12f + (idx % 4) * 0.06f;  // radii: 0.12,0.18,0.24,0.30 — spread out

            // Vertical offset: each orbit has a different tilt so strips separate in Y
            float vertAngle = (tick * (0.4f + idx * 0.15f) + idx * 90f) % 360f;
            float vertRad   = (float) Math.toRadians(vertAngle);
            float vertOffset = MathHelper.func_76126_a(vertRad) * orbitRadius * 0.5f;

            float rad = (float) Math.toRadians(orbitAngle);
            float ox  = MathHelper.func_76126_a(rad) * orbitRadius;
            float oz  = MathHelper.func_76134_b(rad) * orbitRadius;

            int c = aspect.getColor();
            float ar = ((c >> 16) & 0xFF) / 255f;
            float ag = ((c >>  8) & 0xFF) / 255f;
            float ab = ( c        & 0xFF) / 255f;

            // Size grows with the aspect amount, capped at 0.22
            float sz = 0.06f + (amount / 100f) * 0.12f;
            sz = Math.min(sz, 0.22f);

            float asAlpha = alpha * 0.55f;

            // Front face strip
            quad(ms, vb, camRot, 0.5f + ox, 0.5f + vertOffset, 0.5f + oz, sz, orbitAngle, ar, ag, ab, asAlpha);
            // Perpendicular face adds bulk so body strips read as 3D blobs not flat squares
            quad(ms, vb, camRot, 0.5f + ox, 0.5f + vertOffset, 0.5f + oz, sz, orbitAngle + 90f, ar, ag, ab, asAlpha * 0.7f);

            // Trailing glow — faint second quad offset behind, same direction
            // gives a comet-tail feel as the strip orbits
            float trailRad = (float) Math.toRadians(orbitAngle - 15f);
            float tox = MathHelper.func_76126_a(trailRad) * orbitRadius;
            float toz = MathHelper.func_76134_b(trailRad) * orbitRadius;
            quad(ms, vb, camRot, 0.5f + tox, 0.5f + vertOffset * 0.8f, 0.5f + toz, sz * 0.5f, orbitAngle + 45f, ar, ag, ab, asAlpha * 0.3f);

            idx++;
        }
    }

    // ── faint-reveal renderer ─────────────────────────────────────────────────

    private void renderFaintNode(MatrixStack ms, IVertexBuilder vb, Quaternion camRot,
                                 float tick, AspectList aspects, float manaFullness, float[] blendColor) {
        // Cross-fade between neighbouring aspect colours of the sorted snapshot.
        Aspect[] sorted = aspects.getAspectsSorted();
        int count = sorted.length;
        // An empty sorted list would make the modulo below divide by zero, so nothing is drawn.
        if (count == 0) return;

        // Very dim overall — much dimmer than full-reveal
        float pulse = 0.1f + manaFullness * 0.1f + MathHelper.func_76126_a(tick / 20f) * 0.04f * manaFullness;

        // Move on to the next aspect roughly every 33 ticks.
        // We use tick as a proxy so it animates without storing state
        float cycleTime = tick * 0.03f;
        float miniTimerSim = cycleTime % count;
        // The cast truncates toward zero, so with a non-negative tick idx0 stays in 0..count-1;
        // the extra modulo guards the float remainder landing exactly on count.
        int idx0 = (int) miniTimerSim % count;
        // Wraps to the first aspect after the last, so the cross-fade loops; with one aspect both
        // indices are 0 and the colour is constant.
        int idx1 = (idx0 + 1) % count;
        // Fractional part of the cycle position, e.g. a position of 2.3 gives idx0 2, idx1 3 and
        // cf 0.3, so colour is 70% of the third aspect and 30% of the fourth.
        float cf = miniTimerSim - (int) miniTimerSim; // 0-1 cross-fade factor

        int c0 = sorted[idx0].getColor();
        int c1 = sorted[idx1].getColor();
        float r0 = ((c0 >> 16) & 0xFF) / 255f;
        float g0 = ((c0 >>  8) & 0xFF) / 255f;
        float b0 = ( c0        & 0xFF) / 255f;
        float r1 = ((c1 >> 16) & 0xFF) / 255f;
        float g1 = ((c1 >>  8) & 0xFF) / 255f;
        float b1 = ( c1        & 0xFF) / 255f;

        float faintR = MathHelper.func_219799_g(cf, r0, r1);
        float faintG = MathHelper.func_219799_g(cf, g0, g1);
        float faintB = MathHelper.func_219799_g(cf, b0, b1);

        // Three spinning core quads, each slightly further along the colour cycle
        for (int q = 0; q < 3; q++) {
            float spin = (tick % 3600f) * 0.1f + q * 60f;
            // Each core quad is 0.7 aspect slots ahead of the previous one, so the three quads
            // show different points of the same colour cycle.
            float qCyclePos = (cycleTime + q * 0.7f) % count;
            int qi0 = (int) qCyclePos % count;
            int qi1 = (qi0 + 1) % count;
            float qcf = qCyclePos - (int) qCyclePos;
            int qc0 = sorted[qi0].getColor();
            int qc1 = sorted[qi1].getColor();
            float qr = MathHelper.func_219799_g(qcf, ((qc0 >> 16) & 0xFF) / 255f, ((qc1 >> 16) & 0xFF) / 255f);
            float qg = MathHelper.func_219799_g(qcf, ((qc0 >>  8) & 0xFF) / 255f, ((qc1 >>  8) & 0xFF) / 255f);
            float qb = MathHelper.func_219799_g(qcf, ( qc0        & 0xFF) / 255f, ( qc1        & 0xFF) / 255f);
            quad(ms, vb, camRot, 0.5f, 0.5f, 0.5f, 0.25f, spin, qr, qg, qb, pulse * 0.5f);
        }

        // Faint halo in the blend colour
        quad(ms, vb, camRot, 0.5f, 0.5f, 0.5f, 0.5f, 0f,
                blendColor[0], blendColor[1], blendColor[2], pulse * 0.18f);
        quad(ms, vb, camRot, 0.5f, 0.5f, 0.5f, 0.5f, 45f,
                blendColor[0], blendColor[1], blendColor[2], pulse * 0.18f);
    }

    // ── camera-facing billboard quad ──────────────────────────────────────────

    private void quad(MatrixStack ms, IVertexBuilder vb, Quaternion camRot,
                      float cx, float cy, float cz, float size, float roll,
                      float r, float g, float b, float alpha) {
        ms.func_227860_a_();
        ms.func_227861_a_(cx, cy, cz);
        // Rotating by the camera orientation makes the quad face the viewer; the extra 180 degree
        // Y turn flips it so its front side, not its back, is toward the camera.
        ms.func_227863_a_(camRot);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180f));
        // Roll spins the quad within its screen-facing plane; a zero roll skips building the extra
        // rotation.
        if (roll != 0f) ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(roll));

        Matrix4f mat  = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Vertices are emitted in loop order with full-bright LIGHT so the glow ignores world
        // lighting; the push above must always be matched by the pop below.
        vb.func_227888_a_(mat, -size, -size, 0f).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(0f, 1f).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(LIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();

        vb.func_227888_a_(mat,  size, -size, 0f).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(1f, 1f).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(LIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();

        vb.func_227888_a_(mat,  size,  size, 0f).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(1f, 0f).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(LIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();

        vb.func_227888_a_(mat, -size,  size, 0f).func_227885_a_(r, g, b, alpha)
                .func_225583_a_(0f, 0f).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(LIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();

        ms.func_227865_b_();
    }

    /**
     * Returning false leaves the dispatcher's default distance culling in force.
     */
    @Override public boolean func_188185_a(TileNode ent) { return false; }
}
