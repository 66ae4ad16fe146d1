package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Random;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.common.tiles.TileEldritchPortal;

/**
 * Renders the abyssal portal as a camera-facing quad.
 * <p>
 * Opening:
 *   opencount 0..5   → width grows (scale 0 → 1.0)
 *   opencount 0..30  → height grows (scaleY 0 → 1.0)
 * <p>
 * The texture holds 16 animation frames side by side.
 */
@OnlyIn(Dist.CLIENT)
public class TileEldritchPortalRenderer extends TileEntityRenderer<TileEldritchPortal> {

    private static final ResourceLocation PORTAL_TEX =
        new ResourceLocation("dratabex", "textures/misc/abyssal_portal.png");

    /** Full-bright lightmap coords — portal is self-illuminated. */
    private static final int LIGHT = 0xF000F0;

    /**
     * The six primal colors that orbit the portal (Air, Water, Fire, Earth, Order, Entropy).
     * Indices 0-5 map to the six RedstoneParticle colors used in the shimmer effect.
     */
    private static final int[] PRIMAL_COLORS = {
        Aspect.AIR.getColor(),
        Aspect.WATER.getColor(),
        Aspect.FIRE.getColor(),
        Aspect.EARTH.getColor(),
        Aspect.ORDER.getColor(),
        Aspect.ENTROPY.getColor()
    };

    // Per-renderer reusable RNG — not a new Random() per frame
    private final java.util.Random shimmerRand = new java.util.Random();

    public TileEldritchPortalRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileEldritchPortal te, float partialTicks,
                       MatrixStack ms, IRenderTypeBuffer buffer,
                       int combinedLight, int combinedOverlay) {
        if (te.func_145831_w() == null) return;
        // A negative opencount suppresses both the quad and the shimmer particles, since the early
        // return skips spawnShimmer as well.
        if (te.opencount < 0) return;

        // ── gameTime for frame animation ─────────────────────────────────────
        long time = (long) ((te.func_145831_w().func_82737_E() + partialTicks) * 0.5f);

        // ── Opening progress ──────────────────────────────────────────────────
        // Width:  opencount 0..5  → scale  0 → 1
        // Height: opencount 0..30 → scaleY 0 → 1
        int openCount  = (int) Math.min(30f, te.opencount + partialTicks);
        // The width reaches full size at opencount 5 while the height keeps growing until 30, so
        // the portal opens as a thin full-width slit that then stretches vertically; at opencount
        // 2.5 this gives scale 2/5 = 0.4 after the int truncation.
        int earlyCount = (int) Math.min(5f,  te.opencount + partialTicks);
        // Both counts are truncated to whole ints before dividing, so growth steps once per tick
        // rather than interpolating smoothly with partialTicks.
        float scale  = earlyCount / 5f;
        float scaleY = openCount  / 30f;

        RenderType rt = RenderType.func_228644_e_(PORTAL_TEX);
        IVertexBuilder vb = buffer.getBuffer(rt);

        ms.func_227860_a_();

        // Centre fragment in block
        ms.func_227861_a_(0.5, 0.5, 0.5);

        // Billboard onto camera, flipped 180° around Y
        Quaternion camRot = field_228858_b_.field_217666_g.func_227995_f_();
        // The camera rotation is applied after centring so the quad turns about the block centre;
        // the extra 180° turn keeps the quad's front toward the viewer.
        ms.func_227863_a_(camRot);
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180f));

        // ── Frame UV from gameTime ────────────────────────────────────────────
        // 16 frames across the texture width
        int frame = (int) time % 16;
        // Each frame is one sixteenth of the texture width, so u1 = u0 + 0.0625; frame 15 gives u0
        // = 0.9375 and u1 = 1.0, never past the edge.
        float u0 = frame / 16f;
        float u1 = u0 + 0.0625f;
        float v0 = 0f, v1 = 1f;

        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // The vertices run from -hw to +hw, so at full scale the quad spans 2 blocks wide and 2
        // tall, extending half a block past each side of the block.
        float hw = scale;       // half-width  (0..1)
        float hh = scaleY;      // half-height (0..1)

        // Quad: bottom-left, top-left, top-right, bottom-right
        vb.func_227888_a_(mat, -hw, -hh, 0.0f)
          .func_227885_a_(1f, 1f, 1f, 1f)
          .func_225583_a_(u0, v1)
          .func_227891_b_(OverlayTexture.field_229196_a_)
          .func_227886_a_(LIGHT)
          .func_227887_a_(norm, 0f, 0f, -1f)
          .func_181675_d();

        // The U coordinate changes between the first two vertices and V between the second and
        // third, so the texture frame is laid on rotated relative to the quad's edges; keep this
        // pairing if the texture layout depends on it.
        vb.func_227888_a_(mat, -hw,  hh, 0.0f)
          .func_227885_a_(1f, 1f, 1f, 1f)
          .func_225583_a_(u1, v1)
          .func_227891_b_(OverlayTexture.field_229196_a_)
          .func_227886_a_(LIGHT)
          .func_227887_a_(norm, 0f, 0f, -1f)
          .func_181675_d();

        vb.func_227888_a_(mat,  hw,  hh, 0.0f)
          .func_227885_a_(1f, 1f, 1f, 1f)
          .func_225583_a_(u1, v0)
          .func_227891_b_(OverlayTexture.field_229196_a_)
          .func_227886_a_(LIGHT)
          .func_227887_a_(norm, 0f, 0f, -1f)
          .func_181675_d();

        vb.func_227888_a_(mat,  hw, -hh, 0.0f)
          .func_227885_a_(1f, 1f, 1f, 1f)
          .func_225583_a_(u0, v0)
          .func_227891_b_(OverlayTexture.field_229196_a_)
          .func_227886_a_(LIGHT)
          .func_227887_a_(norm, 0f, 0f, -1f)
          .func_181675_d();

        // Pop before spawning particles so the billboard transform does not leak to later
        // renderers sharing this stack.
        ms.func_227865_b_();

        // ── Particle shimmer ring around the portal ───────────────────────────
        spawnShimmer(te);
    }

    /**
     * Spawns ambient particles around the portal and a rotating ring of dust
     * particles in the six primal colors.
     * <p>
     * Client side only, and at most once per game tick via
     * {@link TileEldritchPortal#lastShimmerTick}.
     *
     * @param te  the portal TileEntity
     */
    private void spawnShimmer(TileEldritchPortal te) {
        World level = te.func_145831_w();
        // Particles are only added on the client world; the check also guards against a tile with
        // no world.
        if (level == null || !level.field_72995_K) return;

        long gameTime = level.func_82737_E();
        // The renderer may run several times per tick (multiple frames or views), so this tick
        // stamp on the tile limits particle spawning to once per game tick.
        if (te.lastShimmerTick == gameTime) return;
        te.lastShimmerTick = gameTime;

        BlockPos pos = te.func_174877_v();
        double cx = pos.func_177958_n() + 0.5;
        double cy = pos.func_177956_o() + 0.5;
        double cz = pos.func_177952_p() + 0.5;

        // ── 1. Ambient particles spread around the block ──────────────────────
        int portalCount = 2 + shimmerRand.nextInt(2);
        for (int i = 0; i < portalCount; i++) {
            // Offsets fall in [-0.5, 0.5) around the centre, so ambient particles stay within the
            // block's own bounds.
            double ox = (shimmerRand.nextDouble() - 0.5) * 1.0;
            double oy = (shimmerRand.nextDouble() - 0.5) * 1.0;
            double oz = (shimmerRand.nextDouble() - 0.5) * 1.0;
            double vx = (shimmerRand.nextDouble() - 0.5) * 0.05;
            double vy = (shimmerRand.nextDouble() - 0.5) * 0.05;
            double vz = (shimmerRand.nextDouble() - 0.5) * 0.05;
            try {
                level.func_195594_a(ParticleTypes.field_197599_J, cx + ox, cy + oy, cz + oz, vx, vy, vz);
            } catch (Exception ignored) {}
        }

        // ── 2. Rotating ring of primal-colored dust around the block ─────────
        float radius = 1.5f; // outside the portal quad — visible around the whole block
        // At 0.02 rad per tick the ring completes a full turn in about 314 ticks.
        float angleBase = gameTime * 0.02f;
        for (int i = 0; i < 6; i++) {
            // The six colours are spaced 60° apart; i must stay below PRIMAL_COLORS.length, which
            // is six.
            float angle = angleBase + (float)(i * Math.PI * 2.0 / 6.0);
            double px = cx + Math.cos(angle) * radius;
            double pz = cz + Math.sin(angle) * radius;
            double py = cy;
            int color = PRIMAL_COLORS[i];
            float r = ((color >> 16) & 0xFF) / 255.0f;
            float g = ((color >>  8) & 0xFF) / 255.0f;
            float b = (color         & 0xFF) / 255.0f;
            RedstoneParticleData rdust = new RedstoneParticleData(r, g, b, 1.0f);
            try {
                level.func_195594_a(rdust, px, py, pz, 0.0, 0.0, 0.0);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Returning false means this renderer is not treated as global, so it is culled with its block
     * like ordinary tile renderers.
     */
    @Override
    public boolean func_188185_a(TileEldritchPortal te) {
        return false;
    }
}
