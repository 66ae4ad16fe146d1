/*
 * Draws the crystallizer each frame by writing raw quads into the vertex builders that the tile
 * entity render call provides, in a block-local frame where 0 and 1 are the block edges. The
 * render method works in a fixed sequence: casing boxes and porthole recesses, then shards laid
 * out per block position, then an optional tinted box, then two spinning cubes, pushing and
 * popping the matrix stack around each transformed part. The private helpers only write vertices
 * into the builder they are given and keep no state. The one shared piece of state is the static
 * shard cache, which maps a packed block position to a flat float array, so each position's random
 * layout is built once and reused. All animation timing comes from the local player's tick
 * counter.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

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

import dratabex.common.tiles.TileEssenceCrystalizer;

/**
 * Renders the Essence Crystalizer with multiple textured layers:
 * Outside layer: varied shard gem clusters (randomized per position).
 * Middle layer: translucent pulsing box tinted with the tile's stored color, shown when that color is not near white.
 * Inside layer: floating redstone cube (spins on Y) + floating emerald cube (spins on Y and X).
 */
@OnlyIn(Dist.CLIENT)
public class TileEssenceCrystalizerRenderer extends TileEntityRenderer<TileEssenceCrystalizer> {

    /**
     * Casing texture; the rim, crystal and glass textures each get their own vertex builder,
     * because buffer.getBuffer returns a builder bound to one render type.
     */
    private static final ResourceLocation BODY_TEX = new ResourceLocation("dratabex", "textures/models/crystallizer_body.png");
    private static final ResourceLocation RIM_TEX = new ResourceLocation("dratabex", "textures/models/crystallizer_rim.png");
    /**
     * Shared by the shards and both inner cubes; the cubes use untinted white, so they show this
     * texture as it is.
     */
    private static final ResourceLocation CRYSTAL_TEX = new ResourceLocation("dratabex", "textures/blocks/crystallizer_crystal.png");
    /**
     * Taken from the vanilla namespace and used both for the porthole panes and for the pulsing
     * box.
     */
    private static final ResourceLocation GLASS_TEX = new ResourceLocation("minecraft", "textures/block/glass.png");

    /**
     * Packed 0xRRGGBB tints, chosen by shard index modulo the table length, so at the maximum of
     * seven shards the seventh repeats the first entry.
     */
    private static final int[] SHARD_COLORS = new int[]{
        0xFFFF7E,
        0xFF5A01,
        0x3CD4FC,
        0x56A040,
        0xD5D4EC,
        0x9B59B6,
    };

    /**
     * The four horizontal outward directions a shard can face. There is no vertical entry, so
     * every shard sits on an X or Z side and its stored Y normal is always 0.
     */
    private static final float[][] SHARD_NORMALS = {
        {-1, 0, 0}, {1, 0, 0}, {0, 0, -1}, {0, 0, 1}
    };

    /**
     * Static, so it is shared by every renderer instance and thread. Keys are packed block
     * positions and values are layouts from getOrBuildShards; because the generator is seeded with
     * the same key, a position always yields the same shards, even if its entry is rebuilt.
     */
    private static final ConcurrentHashMap<Long, float[]> SHARD_CACHE = new ConcurrentHashMap<>();

    /**
     * Passes the dispatcher straight to the base renderer; instances hold no state of their own.
     */
    public TileEssenceCrystalizerRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Returns the cached layout for a seed and builds it on a miss. Index 0 holds the count, and
     * shard i takes ten floats from 1 + i*10: position x, y, z, normal x, y, z, twist in degrees,
     * height, width and a trailing 0. A count of 5 gives 51 entries, with shard 2 starting at 21.
     * The get and put are separate steps, so two threads that miss together both build, but with
     * the same seed the arrays are identical.
     */
    private static float[] getOrBuildShards(long seed) {
        float[] cached = SHARD_CACHE.get(seed);
        if (cached != null) return cached;

        // The order of draws from this generator fixes every layout: count, then per shard the
        // face, two position values, twist and height. Reordering or adding a draw changes the
        // shards at every existing position.
        Random rand = new Random(seed);
        // nextInt(5) gives 0 to 4, so a position gets 3 to 7 shards.
        int shardCount = 3 + rand.nextInt(5);
        float[] data = new float[1 + shardCount * 10];
        data[0] = shardCount;

        for (int i = 0; i < shardCount; i++) {
            float[] n = SHARD_NORMALS[rand.nextInt(SHARD_NORMALS.length)];
            float px, py, pz;
            // X-facing shards lie on the plane x = 0.1875 or 0.8125, the side faces of the upper
            // casing tier, with y in 0.40–0.80 and z in 0.25–0.75. The else branch does the same
            // for Z-facing shards with x and z swapped.
            if (n[0] != 0) {
                px = (n[0] > 0 ? 0.8125f : 0.1875f);
                py = 0.40f + rand.nextFloat() * 0.40f;
                pz = 0.25f + rand.nextFloat() * 0.50f;
            } else {
                px = 0.25f + rand.nextFloat() * 0.50f;
                py = 0.40f + rand.nextFloat() * 0.40f;
                pz = (n[2] > 0 ? 0.8125f : 0.1875f);
            }
            // Twist ranges over 0–360 degrees about the shard's own length axis, and height over
            // 0.12–0.18; width is fixed at 0.04.
            float twist = rand.nextFloat() * 360f;
            float h = 0.12f + rand.nextFloat() * 0.06f;
            float w = 0.04f;

            // Start of this shard's ten-float record. It must match the same 1 + i*10 offset that
            // the render loop reads.
            int o = 1 + i * 10;
            data[o] = px; data[o+1] = py; data[o+2] = pz;
            data[o+3] = n[0]; data[o+4] = n[1]; data[o+5] = n[2];
            data[o+6] = twist; data[o+7] = h; data[o+8] = w; data[o+9] = 0;
        }

        // Stored only after the whole array is filled, so readers never see a partly built layout.
        SHARD_CACHE.put(seed, data);
        return data;
    }

    /**
     * Emits, in order, the casing, portholes, shards, the optional glow box and the two cubes.
     * combinedLight lights the casing, glass and cubes, while the shards and glow box use fixed
     * full brightness.
     */
    @Override
    public void func_225616_a_(TileEssenceCrystalizer tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Animation clock in ticks: the local player's age plus partialTicks for smooth motion
        // between ticks. With no world or no player it stays 0, so every sine term is 0: shards
        // draw at pulse 0.8, the glow alpha is 0.30 and both cubes stay unrotated.
        float ticks = 0;
        if (tile.func_145831_w() != null && Minecraft.func_71410_x().field_71439_g != null) {
            ticks = Minecraft.func_71410_x().field_71439_g.field_70173_aa + partialTicks;
        }

        // Outer push around the casing and shards, popped after the shard loop. Nothing is applied
        // at this level, so pose and norm are the incoming block frame.
        ms.func_227860_a_();

        // Captured once and reused for every casing and porthole quad. Each shard's push copies
        // the top entry before rotating, so these matrices are never changed by the shard
        // transforms.
        Matrix4f pose = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // ── Crystallizer casing ──

        IVertexBuilder bodyVb = buffer.getBuffer(RenderType.func_228634_a_(BODY_TEX));
        // Casing from the bottom up, in block units: a narrow base at 0.3125–0.6875 for y 0–0.25,
        // a lower tier at 0.25–0.75 for y 0.25–0.5, an upper tier at 0.1875–0.8125 for y 0.5–0.75,
        // and the rim box at 0.125–0.875 for y 0.75–1.0.
        drawBox(pose, norm, bodyVb, 0.3125f, 0.0f, 0.3125f, 0.6875f, 0.25f, 0.6875f, combinedLight, combinedOverlay);
        // The hole arguments are px0, py0, px1, py1. The drawPorthole3D calls below repeat these
        // spans and face planes, so changing a tier's size or hole here means changing the
        // matching recess calls as well.
        drawBoxWithPortholes(pose, norm, bodyVb, 0.25f, 0.25f, 0.25f, 0.75f, 0.5f, 0.75f,
                0.375f, 0.3f, 0.625f, 0.5f, combinedLight, combinedOverlay);
        // This hole's bottom equals the tier bottom at 0.5, so the band below it has zero height
        // and sideQuad drops it. In the lower tier the band above the hole is dropped the same
        // way, since py1 = y1 = 0.5.
        drawBoxWithPortholes(pose, norm, bodyVb, 0.1875f, 0.5f, 0.1875f, 0.8125f, 0.75f, 0.8125f,
                0.34375f, 0.5f, 0.65625f, 0.7f, combinedLight, combinedOverlay);

        // The rim is a plain box with no holes and its own texture.
        IVertexBuilder rimVb = buffer.getBuffer(RenderType.func_228634_a_(RIM_TEX));
        drawBox(pose, norm, rimVb, 0.125f, 0.75f, 0.125f, 0.875f, 1.0f, 0.875f, combinedLight, combinedOverlay);

        // ── Recessed portholes with glass on all 4 sides of both tiers (stationary) ──
        IVertexBuilder glassVb = buffer.getBuffer(RenderType.func_228644_e_(GLASS_TEX));
        // Tint for every porthole pane: RGB 0.8, 0.9, 1.0 at 0.4 alpha. depth is how far each
        // recess is set back from its face.
        float ga = 0.4f;
        float gr = 0.8f, gg = 0.9f, gbl = 1.0f;
        float depth = 0.0625f;

        // Lower tier, hole 0.375–0.625 by 0.30–0.50, on the -Z face at 0.25 and the +Z face at
        // 0.75. The normal's sign sets which way the recess goes in: surface 0.25 with nz = -1
        // puts the pane at 0.3125.
        drawPorthole3D(pose, norm, bodyVb, glassVb, 0.375f, 0.30f, 0.625f, 0.50f,
                0.25f, depth, 0, 0, -1, gr, gg, gbl, ga, combinedLight, combinedOverlay);
        drawPorthole3D(pose, norm, bodyVb, glassVb, 0.375f, 0.30f, 0.625f, 0.50f,
                0.75f, depth, 0, 0, 1, gr, gg, gbl, ga, combinedLight, combinedOverlay);

        // X faces of the lower tier. For these the helper re-centres the hole on z = 0.5, which
        // gives the same 0.375–0.625 span here.
        drawPorthole3D(pose, norm, bodyVb, glassVb, 0.375f, 0.30f, 0.625f, 0.50f,
                0.75f, depth, 1, 0, 0, gr, gg, gbl, ga, combinedLight, combinedOverlay);
        drawPorthole3D(pose, norm, bodyVb, glassVb, 0.375f, 0.30f, 0.625f, 0.50f,
                0.25f, depth, -1, 0, 0, gr, gg, gbl, ga, combinedLight, combinedOverlay);

        // Upper tier, hole 0.34375–0.65625 by 0.50–0.70, on face planes 0.1875 and 0.8125.
        drawPorthole3D(pose, norm, bodyVb, glassVb, 0.34375f, 0.50f, 0.65625f, 0.70f,
                0.1875f, depth, 0, 0, -1, gr, gg, gbl, ga, combinedLight, combinedOverlay);
        drawPorthole3D(pose, norm, bodyVb, glassVb, 0.34375f, 0.50f, 0.65625f, 0.70f,
                0.8125f, depth, 0, 0, 1, gr, gg, gbl, ga, combinedLight, combinedOverlay);

        drawPorthole3D(pose, norm, bodyVb, glassVb, 0.34375f, 0.50f, 0.65625f, 0.70f,
                0.8125f, depth, 1, 0, 0, gr, gg, gbl, ga, combinedLight, combinedOverlay);
        drawPorthole3D(pose, norm, bodyVb, glassVb, 0.34375f, 0.50f, 0.65625f, 0.70f,
                0.1875f, depth, -1, 0, 0, gr, gg, gbl, ga, combinedLight, combinedOverlay);

        // ── Outside layer: crystal shard clusters (outside the casing, varied per position) ──

        float[] shards = getOrBuildShards(tile.func_174877_v().func_218275_a());
        // The seed is the tile's block position packed into a long, so the layout depends only on
        // where the block sits. The count is stored as a float in slot 0 and cast back to int
        // here.
        int shardCount = (int) shards[0];
        // One builder for all shards; colour varies per vertex while the texture stays the same.
        IVertexBuilder crystalVb = buffer.getBuffer(RenderType.func_228634_a_(CRYSTAL_TEX));
        // Brightness factor that swings between 0.6 and 1.0 with a period of about 2π/0.15 ≈ 42
        // ticks, and scales every shard's colour.
        float shardPulse = 0.8f + 0.2f * MathHelper.func_76126_a(ticks * 0.15f);

        for (int i = 0; i < shardCount; i++) {
            int o = 1 + i * 10;
            // Colour depends on the shard's index, not on any stored value. Bits 16–23, 8–15 and
            // 0–7 become red, green and blue in 0–1; for example 0x804020 at pulse 1.0 gives about
            // 0.50, 0.25 and 0.13.
            int c = SHARD_COLORS[i % SHARD_COLORS.length];
            float cr = ((c >> 16) & 0xFF) / 255f * shardPulse;
            float cg = ((c >> 8) & 0xFF) / 255f * shardPulse;
            float cb = (c & 0xFF) / 255f * shardPulse;

            // Only x and z of the stored normal are read, because its y is always 0.
            float nx = shards[o+3], nz = shards[o+5];
            // Per-shard push: move to the shard's anchor on the casing face, turn the local Y axis
            // onto the face's X or Z axis with a ±90° rotation about Z or X, then spin by the
            // twist about that axis. The pop after the quads restores the block frame for the next
            // shard.
            ms.func_227860_a_();
            ms.func_227861_a_(shards[o], shards[o+1], shards[o+2]);
            if (nx != 0) ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(nx > 0 ? 90f : -90f));
            if (nz != 0) ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(nz > 0 ? -90f : 90f));
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(shards[o+6]));

            float h = shards[o+7];
            float w = shards[o+8];
            // The widest point sits 30% up the shard. For h = 0.15 the waist is at 0.045, with
            // half-widths of 0.04 along local X and 0.028 along local Z.
            float wy = h * 0.3f;

            // Matrices of the rotated entry, so shard vertices can be given in shard-local
            // coordinates starting from the origin.
            Matrix4f p2 = ms.func_227866_c_().func_227870_a_();
            Matrix3f n2 = ms.func_227866_c_().func_227872_b_();
            // Packed maximum block and sky light, so shards ignore combinedLight and stay equally
            // bright in the dark.
            int fb = 15728880;

            // Four waist points form a diamond around the shard axis, listed in order around it. k
            // = (j + 1) % 4 pairs each point with the next, wrapping from 3 back to 0.
            float[][] waist = {{w, wy, 0}, {0, wy, w * 0.7f}, {-w, wy, 0}, {0, wy, -w * 0.7f}};
            // Each pass emits two quads whose fourth vertex repeats the first, so each draws as a
            // triangle. The lower facet runs from the base point at the origin to waist edge j–k,
            // with the base darkened to 0.7. The upper facet runs from that edge to the tip at
            // height h, brightened to 1.2. Four passes make an eight-facet double pyramid.
            for (int j = 0; j < 4; j++) {
                int k = (j + 1) % 4;
                crystalVb.func_227888_a_(p2, 0, 0, 0).func_227885_a_(cr * 0.7f, cg * 0.7f, cb * 0.7f, 1f).func_225583_a_(0.3f, 0.3f).func_227891_b_(combinedOverlay).func_227886_a_(fb).func_227887_a_(n2, 0, -1, 0).func_181675_d();
                crystalVb.func_227888_a_(p2, waist[j][0], waist[j][1], waist[j][2]).func_227885_a_(cr, cg, cb, 1f).func_225583_a_(0.7f, 0.3f).func_227891_b_(combinedOverlay).func_227886_a_(fb).func_227887_a_(n2, 0, -1, 0).func_181675_d();
                crystalVb.func_227888_a_(p2, waist[k][0], waist[k][1], waist[k][2]).func_227885_a_(cr, cg, cb, 1f).func_225583_a_(0.7f, 0.7f).func_227891_b_(combinedOverlay).func_227886_a_(fb).func_227887_a_(n2, 0, -1, 0).func_181675_d();
                crystalVb.func_227888_a_(p2, 0, 0, 0).func_227885_a_(cr * 0.7f, cg * 0.7f, cb * 0.7f, 1f).func_225583_a_(0.3f, 0.7f).func_227891_b_(combinedOverlay).func_227886_a_(fb).func_227887_a_(n2, 0, -1, 0).func_181675_d();
                crystalVb.func_227888_a_(p2, waist[j][0], waist[j][1], waist[j][2]).func_227885_a_(cr, cg, cb, 1f).func_225583_a_(0.3f, 0.3f).func_227891_b_(combinedOverlay).func_227886_a_(fb).func_227887_a_(n2, 0, 1, 0).func_181675_d();
                crystalVb.func_227888_a_(p2, 0, h, 0).func_227885_a_(cr * 1.2f, cg * 1.2f, cb * 1.2f, 1f).func_225583_a_(0.7f, 0.3f).func_227891_b_(combinedOverlay).func_227886_a_(fb).func_227887_a_(n2, 0, 1, 0).func_181675_d();
                crystalVb.func_227888_a_(p2, waist[k][0], waist[k][1], waist[k][2]).func_227885_a_(cr, cg, cb, 1f).func_225583_a_(0.7f, 0.7f).func_227891_b_(combinedOverlay).func_227886_a_(fb).func_227887_a_(n2, 0, 1, 0).func_181675_d();
                crystalVb.func_227888_a_(p2, waist[j][0], waist[j][1], waist[j][2]).func_227885_a_(cr, cg, cb, 1f).func_225583_a_(0.3f, 0.7f).func_227891_b_(combinedOverlay).func_227886_a_(fb).func_227887_a_(n2, 0, 1, 0).func_181675_d();
            }

            // Closes the per-shard push so the next shard's translate starts from the block frame
            // again.
            ms.func_227865_b_();
        }

        // Closes the outer push from the top of the method, so the glow box and cubes start from
        // the incoming block frame.
        ms.func_227865_b_();

        // ── Middle layer: translucent box tinted with the tile's color, pulsing (skipped when near white) ──

        float glowR = tile.cr;
        float glowG = tile.cg;
        float glowB = tile.cb;
        // The box is drawn unless all three values reach 0.95: (1.0, 1.0, 0.9) draws it and (0.96,
        // 0.97, 1.0) skips it. The three values read from the tile become the box's vertex red,
        // green and blue.
        if (glowR < 0.95f || glowG < 0.95f || glowB < 0.95f) {
            // Alpha for the box, swinging between 0.10 and 0.50 with a period of about 2π/0.12 ≈
            // 52 ticks.
            float pulse = 0.30f + 0.20f * MathHelper.func_76126_a(ticks * 0.12f);
            IVertexBuilder glowVb = buffer.getBuffer(RenderType.func_228644_e_(GLASS_TEX));
            // Same full-brightness packed light as the shards, so the box glows regardless of
            // combinedLight.
            int fullBright = 15728880;

            ms.func_227860_a_();
            Matrix4f gp = ms.func_227866_c_().func_227870_a_();
            Matrix3f gn = ms.func_227866_c_().func_227872_b_();
            // Spans 0.17–0.83 across and 0.23–0.77 vertically, just outside the upper tier's
            // 0.1875–0.8125 faces, and uses the glass texture at the pulsing alpha.
            drawGlowBox(gp, gn, glowVb, 0.17f, 0.23f, 0.17f, 0.83f, 0.77f, 0.83f,
                    glowR, glowG, glowB, pulse, fullBright, combinedOverlay);
            ms.func_227865_b_();
        }

        // ── Inside layer: floating cubes (visible through the glass) ──

        // Redstone cube — spins on Y axis
        ms.func_227860_a_();
        // Moves the origin to the block centre so the cube spins in place. At 1.5 degrees per tick
        // it makes one full turn every 240 ticks.
        ms.func_227861_a_(0.5, 0.5, 0.5);
        float redstoneAngle = ticks * 1.5f;
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(redstoneAngle));
        IVertexBuilder redstoneVb = buffer.getBuffer(RenderType.func_228634_a_(CRYSTAL_TEX));
        // Half-size 0.125 gives a cube 0.25 wide around the centre, drawn untinted with the
        // crystal texture.
        drawCube(ms.func_227866_c_().func_227870_a_(), ms.func_227866_c_().func_227872_b_(), redstoneVb, 0, 0, 0, 0.125f, combinedLight, combinedOverlay);
        ms.func_227865_b_();

        // Emerald cube — spins on X and Y axes
        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.5, 0.5);
        // Turns at 2.5 degrees per tick about Y and 1.8 about X, applied in that order.
        float emeraldAngleY = ticks * 2.5f;
        float emeraldAngleX = ticks * 1.8f;
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(emeraldAngleY));
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(emeraldAngleX));
        // This offset comes after both rotations, so the 0.1, 0.05 shift follows the spun axes and
        // the cube circles the centre instead of turning in place.
        ms.func_227861_a_(0.1, 0.05, 0.0);
        IVertexBuilder emeraldVb = buffer.getBuffer(RenderType.func_228634_a_(CRYSTAL_TEX));
        // Half-size 0.09375 gives a cube 0.1875 wide.
        drawCube(ms.func_227866_c_().func_227870_a_(), ms.func_227866_c_().func_227872_b_(), emeraldVb, 0, 0, 0, 0.09375f, combinedLight, combinedOverlay);
        ms.func_227865_b_();
    }

    /** Box with a rectangular porthole opening on each of the ±X and ±Z faces — no glass panels. */
    private void drawBoxWithPortholes(Matrix4f pose, Matrix3f norm, IVertexBuilder b,
                                      float x0, float y0, float z0, float x1, float y1, float z1,
                                      float px0, float py0, float px1, float py1,
                                      int light, int overlay) {
        // Untinted white, so only the texture shows on the casing.
        float r = 1, g = 1, bl = 1, a = 1;

        // X faces use z as their horizontal axis, so the hole is re-centred on the box's z
        // midpoint with the same width as px0–px1. For z 0.1875–0.8125 and px 0.34375–0.65625 this
        // gives pz 0.34375–0.65625.
        float pzc = (z0 + z1) * 0.5f;
        float pzH = (px1 - px0) * 0.5f;
        float pz0 = pzc - pzH;
        float pz1 = pzc + pzH;

        // ── +Y top ──
        b.func_227888_a_(pose, x0, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();

        // ── -Y bottom ──
        b.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();

        // ── +Z front, -Z back (4 bands each) ──
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, x0, y0, x1, py0, z1, 0, 0, 1);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, x0, py1, x1, y1, z1, 0, 0, 1);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, x0, py0, px0, py1, z1, 0, 0, 1);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, px1, py0, x1, py1, z1, 0, 0, 1);

        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, x0, y0, x1, py0, z0, 0, 0, -1);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, x0, py1, x1, y1, z0, 0, 0, -1);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, x0, py0, px0, py1, z0, 0, 0, -1);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, px1, py0, x1, py1, z0, 0, 0, -1);

        // ── +X, -X (4 bands each) ──
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, z0, y0, z1, py0, x1, 1, 0, 0);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, z0, py1, z1, y1, x1, 1, 0, 0);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, z0, py0, pz0, py1, x1, 1, 0, 0);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, pz1, py0, z1, py1, x1, 1, 0, 0);

        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, z0, y0, z1, py0, x0, -1, 0, 0);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, z0, py1, z1, y1, x0, -1, 0, 0);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, z0, py0, pz0, py1, x0, -1, 0, 0);
        sideQuad(b, pose, norm, light, overlay, r, g, bl, a, pz1, py0, z1, py1, x0, -1, 0, 0);
    }

    /** Generates a quad on a vertical side face, axis-aware; degenerate quads are skipped. */
    private void sideQuad(IVertexBuilder b, Matrix4f pose, Matrix3f norm, int light, int overlay,
                          float r, float g, float bl, float a,
                          float h0, float v0, float h1, float v1, float d,
                          float nx, float ny, float nz) {
        // Drops bands thinner than 0.001 in either direction, such as the zero-height band where a
        // hole edge meets a tier edge.
        if (Math.abs(h1 - h0) < 0.001f || Math.abs(v1 - v0) < 0.001f) return;
        // h is the horizontal coordinate (x on Z faces, z on X faces), v is y and d is the face
        // plane. The corner order is mirrored for each direction so every quad winds
        // counter-clockwise when seen from outside the box.
        if (nz > 0) {
            b.func_227888_a_(pose, h0, v0, d).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
            b.func_227888_a_(pose, h1, v0, d).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
            b.func_227888_a_(pose, h1, v1, d).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
            b.func_227888_a_(pose, h0, v1, d).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        } else if (nz < 0) {
            b.func_227888_a_(pose, h1, v0, d).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
            b.func_227888_a_(pose, h0, v0, d).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
            b.func_227888_a_(pose, h0, v1, d).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
            b.func_227888_a_(pose, h1, v1, d).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        } else if (nx > 0) {
            b.func_227888_a_(pose, d, v0, h1).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
            b.func_227888_a_(pose, d, v0, h0).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
            b.func_227888_a_(pose, d, v1, h0).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
            b.func_227888_a_(pose, d, v1, h1).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        } else {
            b.func_227888_a_(pose, d, v0, h0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
            b.func_227888_a_(pose, d, v0, h1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
            b.func_227888_a_(pose, d, v1, h1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
            b.func_227888_a_(pose, d, v1, h0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        }
    }

    /** Draws a 3D porthole recess: 4 solid frame faces + double-sided glass back, no front frame. */
    private void drawPorthole3D(Matrix4f pose, Matrix3f norm, IVertexBuilder solidVb, IVertexBuilder glassVb,
                                 float h0, float v0, float h1, float v1,
                                 float surface, float depth,
                                 float nx, float ny, float nz,
                                 float gr, float gg, float gbl, float ga,
                                 int light, int overlay) {
        // Steps back from the face plane against the normal by depth: surface 0.75 with nz = 1
        // gives 0.6875, and surface 0.1875 with nx = -1 gives 0.25. Callers pass exactly one
        // non-zero value among nx and nz.
        float inner = surface - nx * depth - nz * depth;
        float r = 1, g = 1, bl = 1, a = 1;

        // Z-facing branch, where h is x. Four solid quads join the face plane to the inner plane
        // along the hole's bottom, top and two sides, and go into the body builder.
        if (nz != 0) {
            // Bottom face
            solidVb.func_227888_a_(pose, h0, v0, surface).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            solidVb.func_227888_a_(pose, h1, v0, surface).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            solidVb.func_227888_a_(pose, h1, v0, inner).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            solidVb.func_227888_a_(pose, h0, v0, inner).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            // Top face
            solidVb.func_227888_a_(pose, h0, v1, inner).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            solidVb.func_227888_a_(pose, h1, v1, inner).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            solidVb.func_227888_a_(pose, h1, v1, surface).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            solidVb.func_227888_a_(pose, h0, v1, surface).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            // Left face
            float lnx = (nz > 0 ? -1 : 1);
            solidVb.func_227888_a_(pose, h0, v0, surface).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,lnx,0,0).func_181675_d();
            solidVb.func_227888_a_(pose, h0, v0, inner).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,lnx,0,0).func_181675_d();
            solidVb.func_227888_a_(pose, h0, v1, inner).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,lnx,0,0).func_181675_d();
            solidVb.func_227888_a_(pose, h0, v1, surface).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,lnx,0,0).func_181675_d();
            // Right face
            solidVb.func_227888_a_(pose, h1, v0, inner).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-lnx,0,0).func_181675_d();
            solidVb.func_227888_a_(pose, h1, v0, surface).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-lnx,0,0).func_181675_d();
            solidVb.func_227888_a_(pose, h1, v1, surface).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-lnx,0,0).func_181675_d();
            solidVb.func_227888_a_(pose, h1, v1, inner).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-lnx,0,0).func_181675_d();
            // Glass back
            float inx = 0f, inz = -nz;
            glassVb.func_227888_a_(pose, h0, v0, inner).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.25f,0.75f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,inx,0,inz).func_181675_d();
            glassVb.func_227888_a_(pose, h1, v0, inner).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.75f,0.75f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,inx,0,inz).func_181675_d();
            glassVb.func_227888_a_(pose, h1, v1, inner).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.75f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,inx,0,inz).func_181675_d();
            glassVb.func_227888_a_(pose, h0, v1, inner).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.25f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,inx,0,inz).func_181675_d();
            // Glass back (reverse winding)
            glassVb.func_227888_a_(pose, h0, v1, inner).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.25f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,nz).func_181675_d();
            glassVb.func_227888_a_(pose, h1, v1, inner).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.75f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,nz).func_181675_d();
            glassVb.func_227888_a_(pose, h1, v0, inner).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.75f,0.75f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,nz).func_181675_d();
            glassVb.func_227888_a_(pose, h0, v0, inner).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.25f,0.75f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,nz).func_181675_d();
        } else {
            // X-facing branch. It keeps only the width of h0–h1 and centres the hole on z = 0.5,
            // which lines up with the casing holes only while every tier is centred on 0.5.
            float zCenter = 0.5f;
            float halfW = (h1 - h0) * 0.5f;
            float zh0 = zCenter - halfW;
            float zh1 = zCenter + halfW;
            // Bottom face
            solidVb.func_227888_a_(pose, surface, v0, zh0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            solidVb.func_227888_a_(pose, surface, v0, zh1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            solidVb.func_227888_a_(pose, inner, v0, zh1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            solidVb.func_227888_a_(pose, inner, v0, zh0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            // Top face
            solidVb.func_227888_a_(pose, inner, v1, zh0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            solidVb.func_227888_a_(pose, inner, v1, zh1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            solidVb.func_227888_a_(pose, surface, v1, zh1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            solidVb.func_227888_a_(pose, surface, v1, zh0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            // Z-min face
            float fnz = (nx > 0 ? -1 : 1);
            solidVb.func_227888_a_(pose, surface, v0, zh0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,fnz).func_181675_d();
            solidVb.func_227888_a_(pose, inner, v0, zh0).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,fnz).func_181675_d();
            solidVb.func_227888_a_(pose, inner, v1, zh0).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,fnz).func_181675_d();
            solidVb.func_227888_a_(pose, surface, v1, zh0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,fnz).func_181675_d();
            // Z-max face
            solidVb.func_227888_a_(pose, inner, v0, zh1).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-fnz).func_181675_d();
            solidVb.func_227888_a_(pose, surface, v0, zh1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-fnz).func_181675_d();
            solidVb.func_227888_a_(pose, surface, v1, zh1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-fnz).func_181675_d();
            solidVb.func_227888_a_(pose, inner, v1, zh1).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-fnz).func_181675_d();
            // Glass back
            glassVb.func_227888_a_(pose, inner, v0, zh0).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.25f,0.75f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-nx,0,0).func_181675_d();
            glassVb.func_227888_a_(pose, inner, v0, zh1).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.75f,0.75f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-nx,0,0).func_181675_d();
            glassVb.func_227888_a_(pose, inner, v1, zh1).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.75f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-nx,0,0).func_181675_d();
            glassVb.func_227888_a_(pose, inner, v1, zh0).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.25f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-nx,0,0).func_181675_d();
            // Glass back (reverse winding)
            glassVb.func_227888_a_(pose, inner, v1, zh0).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.25f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,nx,0,0).func_181675_d();
            glassVb.func_227888_a_(pose, inner, v1, zh1).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.75f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,nx,0,0).func_181675_d();
            glassVb.func_227888_a_(pose, inner, v0, zh1).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.75f,0.75f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,nx,0,0).func_181675_d();
            glassVb.func_227888_a_(pose, inner, v0, zh0).func_227885_a_(gr,gg,gbl,ga).func_225583_a_(0.25f,0.75f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,nx,0,0).func_181675_d();
        }
    }

    /** Axis-aligned box from six quads. */
    private void drawBox(Matrix4f pose, Matrix3f norm, IVertexBuilder b,
                         float x0, float y0, float z0, float x1, float y1, float z1,
                         int light, int overlay) {
        // Six faces, each a quad with its own axis normal and full 0–1 UVs, so the texture
        // stretches over each face whatever the box size. Top and bottom come first, then ±Z, then
        // ±X.
        float r = 1, g = 1, bl = 1, a = 1;
        b.func_227888_a_(pose, x0, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
    }

    /**
     * Cube with half-edge h around (cx, cy, cz); for example, h = 0.125 at the origin spans -0.125
     * to 0.125. It goes through drawBox, so it shares that method's untinted colour and per-face
     * UVs.
     */
    private void drawCube(Matrix4f pose, Matrix3f norm, IVertexBuilder b,
                          float cx, float cy, float cz, float h,
                          int light, int overlay) {
        drawBox(pose, norm, b, cx - h, cy - h, cz - h, cx + h, cy + h, cz + h, light, overlay);
    }

    /**
     * Same faces, corner order and UVs as drawBox, but every vertex carries the caller's colour
     * and alpha. The render method passes in the tile's three values and the pulsing alpha.
     */
    private void drawGlowBox(Matrix4f pose, Matrix3f norm, IVertexBuilder b,
                              float x0, float y0, float z0, float x1, float y1, float z1,
                              float r, float g, float bl, float a,
                              int light, int overlay) {
        b.func_227888_a_(pose, x0, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        b.func_227888_a_(pose, x1, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        b.func_227888_a_(pose, x1, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        b.func_227888_a_(pose, x0, y0, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z1).func_227885_a_(r,g,bl,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        b.func_227888_a_(pose, x0, y1, z0).func_227885_a_(r,g,bl,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
    }

    /**
     * Returning false leaves this tile under the normal per-tile visibility check instead of
     * drawing it whatever its bounds.
     */
    @Override
    public boolean func_188185_a(TileEssenceCrystalizer tile) {
        return false;
    }
}
