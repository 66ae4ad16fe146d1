package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Random;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.tiles.TileTube;
import dratabex.common.tiles.TileTubeFilter;
import dratabex.common.tiles.TileTubeOneway;
import dratabex.common.tiles.TileTubeRestrict;
import dratabex.common.tiles.TileTubeValve;

/**
 * Renders colored gem clusters around the center hub of tubes and valves.
 * Each tube gets 3-4 crystal shards on randomly chosen hub faces, with varying size and tilt.
 */
public class TileTubeGemRenderer extends TileEntityRenderer<TileTube> {

    private static final ResourceLocation CRYSTAL_TEX =
            new ResourceLocation("minecraft", "textures/block/purpur_block.png");

    /**
     * Packed block and sky light at full level, so shards glow regardless of the light at the
     * tube.
     */
    private static final int FULL_BRIGHT = 0xF000F0;
    // Hub zone — same as tube model center cube
    private static final float HUB_MIN = 0.34375f;
    private static final float HUB_MAX = 0.65625f;
    /**
     * Hub center is 0.5; the hub spans 0.3125 blocks on each axis.
     */
    private static final float HUB_CENTER = (HUB_MIN + HUB_MAX) / 2f;
    // Crystal embed depth — anchor base this far inside the hub face
    private static final float CRYSTAL_EMBED_DEPTH = 0.10f;

    public TileTubeGemRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileTube tube, float partialTicks,
                               MatrixStack ms, IRenderTypeBuffer bufferSource,
                               int combinedLight, int combinedOverlay) {
        // No world means nothing to place the gems in, so the renderer draws nothing.
        if (tube.func_145831_w() == null) return;
        BlockPos pos = tube.func_174877_v();

        int baseColor = getGemColor(tube);

        // Deterministic per block position so gems look consistent across frames
        long seed = (long) pos.func_177958_n() * 341_873_128_712L
                + (long) pos.func_177956_o() * 132_897_987_541L
                + (long) pos.func_177952_p() * 735_689_473_127L;
        // The seed depends only on position, so every frame replays the same random sequence and
        // the shards never flicker or move.
        Random rand = new Random(seed);

        ms.func_227860_a_();

        // This must be the first draw from rand; adding or reordering calls before it changes
        // every tube's layout.
        int shardCount = 3 + rand.nextInt(2); // 3-4 shards total
        // One buffer is fetched for all shards; the render type must accept the quad vertices
        // crystalFace emits.
        IVertexBuilder vb = bufferSource.getBuffer(RenderType.func_228644_e_(CRYSTAL_TEX));
        for (int i = 0; i < shardCount; i++) {
            // Each shard consumes a fixed number of rand calls in a fixed order, so shard layouts
            // stay stable only while that order is kept.
            renderCrystalShard(ms, vb, rand, baseColor, combinedOverlay);
        }

        ms.func_227865_b_();
    }

    /**
     * Subclasses must be tested before the plain tube fallback; a new subclass of one of these
     * types takes its parent's color.
     */
    private int getGemColor(TileTube tube) {
        if (tube instanceof TileTubeRestrict)  return 0xFF4444;
        if (tube instanceof TileTubeOneway)    return 0xFFAA22;
        if (tube instanceof TileTubeFilter)    return 0xBB44FF;
        if (tube instanceof TileTubeValve)     return 0xFFCC44;
        // Standard tube
        return 0x44DDDD;
    }

    /**
     * Renders one crystal shard (bipyramid) on a randomly-chosen hub face.
     * Coordinates use natural block space (0..1) — the baseline MatrixStack is untouched.
     * Transform order: translate to base → orient to face → rotate_y (spin) → rotate_x/z (tilt) → draw
     */
    private void renderCrystalShard(MatrixStack ms, IVertexBuilder vb, Random rand,
                                    int baseColor, int overlay) {
        // Face index follows Direction order: down, up, north, south, west, east.
        int face = rand.nextInt(6);

        // Jitter the anchor point across the whole face surface
        float hubRange = HUB_MAX - HUB_MIN;
        // u and v span the full hub face, from 0.34375 to 0.65625, so a shard may sit right at a
        // hub edge.
        float u = HUB_MIN + rand.nextFloat() * hubRange; // position on face
        float v = HUB_MIN + rand.nextFloat() * hubRange;

        // Crystal dimensions — vertical height (taller than wide for gem look)
        float shardHeight = 0.125f + rand.nextFloat() * 0.0625f; // ~0.125-0.1875 blocks
        // The half-width 0.020-0.030 gives a girdle 0.04-0.06 blocks across, narrow against the
        // 0.125-0.1875 height.
        float shardHalfW  = 0.020f + rand.nextFloat() * 0.010f;  // half-width (longitudinal)
        float shardHalfD  = 0.015f + rand.nextFloat() * 0.008f;  // half-depth (lateral)

        // Slight random tilt so crystals don't all look identical
        float tiltX = (rand.nextFloat() - 0.5f) * 20f; // ±10 degrees around X
        float tiltZ = (rand.nextFloat() - 0.5f) * 20f; // ±10 degrees around Z
        float rotY  = rand.nextFloat() * 360f;           // random spin so faces differ

        // Vary color per shard
        int color = varyColor(baseColor, rand);
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        // Alpha stays within 0.75-0.90, so shards never draw fully opaque.
        float a = 0.75f + rand.nextFloat() * 0.15f; // varying alpha for depth feel

        // Each shard pushes its own pose, so one shard's transforms never carry into the next.
        ms.func_227860_a_();

        // Position + orient along the face normal
        switch (face) {
            case 0: // DOWN — grows downward
                // The base sits 0.10 inside the hub face, e.g. y = 0.44375 for DOWN, so the shard
                // root is hidden inside the hub cube.
                ms.func_227861_a_(u, HUB_MIN + CRYSTAL_EMBED_DEPTH, v);
                ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(180f));
                break;
            case 1: // UP — grows upward
                ms.func_227861_a_(u, HUB_MAX - CRYSTAL_EMBED_DEPTH, v);
                break;
            case 2: // NORTH — grows north
                ms.func_227861_a_(u, v, HUB_MIN + CRYSTAL_EMBED_DEPTH);
                ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
                break;
            case 3: // SOUTH — grows south
                ms.func_227861_a_(u, v, HUB_MAX - CRYSTAL_EMBED_DEPTH);
                ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90f));
                break;
            case 4: // WEST — grows west
                ms.func_227861_a_(HUB_MIN + CRYSTAL_EMBED_DEPTH, v, u);
                ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90f));
                break;
            case 5: // EAST — grows east
                ms.func_227861_a_(HUB_MAX - CRYSTAL_EMBED_DEPTH, v, u);
                ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90f));
                break;
        }

        // Spin around the shard's own grow axis, then random tilts
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(rotY));
        // Tilt is applied after spin, so it acts in the spun frame and leans the shard in a random
        // direction around its axis.
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(tiltX));
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(tiltZ));

        // Draw bipyramid pointing UP (+Y in local space):
        // base at Y=0, apex at shardHeight, girdle at Y = shardHeight*0.4.
        renderBipyramid(ms, vb, overlay, r, g, b, a, shardHalfW, shardHalfD, shardHeight);

        ms.func_227865_b_();
    }

    /**
     * Draws a bipyramid (two pyramids glued at the girdle):
     *   - 4 lower triangles: girdle → base at (0, 0, 0)
     *   - 4 upper triangles: girdle → apex at (0, H, 0)
     * Girdle vertices are at Y = H*0.4, with half-width hw and half-depth hd.
     * Base is at local origin (the hub surface).
     */
    private void renderBipyramid(MatrixStack ms, IVertexBuilder vb, int overlay,
                                  float r, float g, float b, float a,
                                  float hw, float hd, float H) {
        // The matrices are taken once per shard, after all transforms, so every face shares the
        // same pose.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // At 0.4 of the height the girdle lies nearer the base, giving a short lower point and a
        // longer upper point.
        float gy = H * 0.4f; // girdle Y

        // Lower faces: base (0,0,0) → girdle edge
        crystalFace(vb, mat, norm, overlay, r, g, b, a,
                0f, 0f, 0f,
                -hw, gy, -hd, -hw, gy, hd);
        crystalFace(vb, mat, norm, overlay, r, g, b, a,
                0f, 0f, 0f,
                -hw, gy, hd, hw, gy, hd);
        // Each pair of faces gets a darker tint to suggest facets, since the normal is fixed and
        // gives no shading.
        crystalFace(vb, mat, norm, overlay, r * 0.9f, g * 0.9f, b * 0.9f, a,
                0f, 0f, 0f,
                hw, gy, hd, hw, gy, -hd);
        crystalFace(vb, mat, norm, overlay, r * 0.9f, g * 0.9f, b * 0.9f, a,
                0f, 0f, 0f,
                hw, gy, -hd, -hw, gy, -hd);
        // Upper faces: apex (0,H,0) → girdle edge
        crystalFace(vb, mat, norm, overlay, r * 0.85f, g * 0.85f, b * 0.85f, a,
                0f, H, 0f,
                -hw, gy, hd, -hw, gy, -hd);
        crystalFace(vb, mat, norm, overlay, r * 0.85f, g * 0.85f, b * 0.85f, a,
                0f, H, 0f,
                hw, gy, hd, -hw, gy, hd);
        crystalFace(vb, mat, norm, overlay, r * 0.8f, g * 0.8f, b * 0.8f, a,
                0f, H, 0f,
                hw, gy, -hd, hw, gy, hd);
        crystalFace(vb, mat, norm, overlay, r * 0.8f, g * 0.8f, b * 0.8f, a,
                0f, H, 0f,
                -hw, gy, -hd, hw, gy, -hd);
    }

    private void crystalFace(IVertexBuilder vb, Matrix4f mat, Matrix3f norm, int overlay,
                              float r, float g, float b, float a,
                              float px, float py, float pz,
                              float ax, float ay, float az,
                              float bx, float by, float bz) {
        // Each triangle is sent as four vertices with the first repeated, making a degenerate quad
        // for quad-based buffers; the normal is always straight up in local space.
        vb.func_227888_a_(mat, px, py, pz).func_227885_a_(r, g, b, a).func_225583_a_(0.5f, 0f).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        vb.func_227888_a_(mat, ax, ay, az).func_227885_a_(r, g, b, a).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        vb.func_227888_a_(mat, bx, by, bz).func_227885_a_(r, g, b, a).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
        vb.func_227888_a_(mat, px, py, pz).func_227885_a_(r, g, b, a).func_225583_a_(0.5f, 0f).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 1f, 0f).func_181675_d();
    }

    /**
     * Returns a slightly varied version of baseColor for each shard.
     * Shifts each RGB channel by up to ±20 out of 255, clamped to valid range.
     * Keeps variation subtle so the type is still readable.
     */
    private int varyColor(int baseColor, Random rand) {
        // Only the low 24 RGB bits are read; any alpha in baseColor is dropped.
        int r = (baseColor >> 16) & 0xFF;
        int g = (baseColor >> 8) & 0xFF;
        int b = baseColor & 0xFF;
        final int VARY = 20;
        // nextInt(41) - 20 gives an offset from -20 to +20; clamping keeps e.g. 0xFF + 20 at 255.
        r = clamp(r + rand.nextInt(VARY * 2 + 1) - VARY, 0, 255);
        g = clamp(g + rand.nextInt(VARY * 2 + 1) - VARY, 0, 255);
        b = clamp(b + rand.nextInt(VARY * 2 + 1) - VARY, 0, 255);
        return (r << 16) | (g << 8) | b;
    }

    private static int clamp(int val, int min, int max) {
        return val < min ? min : (val > max ? max : val);
    }
}
