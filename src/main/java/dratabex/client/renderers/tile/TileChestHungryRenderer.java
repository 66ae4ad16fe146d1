/*
 * Draws a chest-shaped block entity as three tinted boxes (body, lid, lock) plus a ring of small
 * procedural crystal diamonds stuck to its side walls. The render entry point sets up the block's
 * turn, eases the lid angle, applies a slow shared brightness pulse, then hands off to
 * renderCrystalShards. Shard layouts are generated once per seed by getOrBuildShardData and kept
 * in a static map, so a given chest shows the same shards every frame. Each shard is drawn by
 * alignToNormal, then drawMiniDiamond, which emits eight triangles through drawTriFace.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.AbstractChestBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.ChestBlock;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.ChestTileEntity;
import net.minecraft.tileentity.TileEntityMerger;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.world.World;

import dratabex.common.tiles.TileHungryChest;

public class TileChestHungryRenderer extends TileEntityRenderer<TileHungryChest> {
    /**
     * The stock chest texture is shared by all three boxes; the green look comes only from the
     * vertex colors passed at draw time.
     */
    private static final ResourceLocation HUNGRY_CHEST_TEX = new ResourceLocation("minecraft",
            "textures/entity/chest/normal.png");
    /**
     * Packed light value with both 16-bit halves set to 0xF0; shards use it in place of the
     * block's own light.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;
    /**
     * Shards are drawn with a plain white texture, so their final color is the vertex color alone.
     */
    private static final ResourceLocation SOLID_TEX = new ResourceLocation("minecraft",
            "textures/block/white_wool.png");

    /**
     * Colors cycle by shard index, so with up to eight shards the seventh and eighth reuse the
     * first two.
     */
    private static final int[] SHARD_COLORS = {
        0xFFFF7E, 0xFF5A01, 0x3CD4FC, 0x56A040, 0xD5D4EC, 0x404040
    };

    /**
     * Only the four side normals exist, so shards never sit on the top or bottom of the chest.
     */
    private static final float[][] SHARD_FACE_NORMALS = {
        { 0.0f, 0.0f, 1.0f }, { 0.0f, 0.0f, -1.0f }, { 1.0f, 0.0f, 0.0f }, { -1.0f, 0.0f, 0.0f }
    };

    /**
     * Maps a seed to its flat shard array. If two threads miss at once, both build identical
     * arrays from the same seed, so whichever put lands last gives the same shards.
     */
    private static final ConcurrentHashMap<Long, float[]> SHARD_CACHE = new ConcurrentHashMap<>();

    private final ModelRenderer lid;
    private final ModelRenderer bottom;
    private final ModelRenderer lock;

    public TileChestHungryRenderer(TileEntityRendererDispatcher rendererDispatcherIn) {
        super(rendererDispatcherIn);
        this.bottom = new ModelRenderer(64, 64, 0, 19);
        // Body box starts at 1 in x and z with size 14, matching the 1/16 and 15/16 wall offsets
        // used for shards.
        this.bottom.func_228301_a_(1.0f, 0.0f, 1.0f, 14.0f, 10.0f, 14.0f, 0.0f);
        this.lid = new ModelRenderer(64, 64, 0, 0);
        this.lid.func_228301_a_(1.0f, 0.0f, 0.0f, 14.0f, 5.0f, 14.0f, 0.0f);
        this.lid.field_78797_d = 9.0f;
        this.lid.field_78798_e = 1.0f;
        this.lock = new ModelRenderer(64, 64, 0, 0);
        this.lock.func_228301_a_(7.0f, -1.0f, 15.0f, 2.0f, 4.0f, 1.0f, 0.0f);
        this.lock.field_78797_d = 8.0f;
    }

    @Override
    public void func_225616_a_(TileHungryChest tile, float partialTicks, MatrixStack matrixStack,
            IRenderTypeBuffer renderTypeBuffer, int combinedLight, int combinedOverlay) {
        World world = tile.func_145831_w();
        BlockState blockState = tile.func_195044_w();
        Block block = blockState.func_177230_c();
        matrixStack.func_227860_a_();
        // f stays 0 when the block is not a ChestBlock, so no turn is applied.
        float f = 0.0f;
        if (block instanceof ChestBlock) {
            f = blockState.func_177229_b(ChestBlock.field_176459_a).func_185119_l();
        }
        // Offsetting by half a block before and after the turn makes it pivot around the block's
        // center instead of its corner.
        matrixStack.func_227861_a_(0.5, 0.5, 0.5);
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-f));
        matrixStack.func_227861_a_(-0.5, -0.5, -0.5);
        float f1 = 0.0f;
        // Without a world f1 stays 0, which the easing below maps to a closed lid.
        if (world != null && block instanceof AbstractChestBlock) {
            AbstractChestBlock<?> chestBlock = (AbstractChestBlock<?>) block;
            TileEntityMerger.ICallbackWrapper<? extends ChestTileEntity> wrapper = chestBlock
                    .func_225536_a_(blockState, world, tile.func_174877_v(), true);
            f1 = wrapper.apply(ChestBlock.func_226917_a_(tile)).get(partialTicks);
        }
        // Eases the openness: 0 gives 0, 1 gives 1, and 0.5 becomes 1 - 0.5^3 = 0.875, so the lid
        // moves fast at first and slows near fully open; the result times pi/2 is the lid angle.
        f1 = 1.0f - f1;
        f1 = 1.0f - f1 * f1 * f1;
        this.lid.field_78795_f = -(f1 * ((float) Math.PI / 2F));
        // The lock copies the lid's angle so it swings with the lid.
        this.lock.field_78795_f = this.lid.field_78795_f;
        IVertexBuilder builder = renderTypeBuffer.getBuffer(RenderType.func_228634_a_(HUNGRY_CHEST_TEX));

        // Without a world the time is just partialTicks, so the pulses stay near a fixed phase.
        float time = world != null ? world.func_82737_E() + partialTicks : partialTicks;

        // Slow brightness pulse
        float bp = 0.85f + 0.15f * MathHelper.func_76126_a(time * 0.04f);

        // Lid colors: deep green
        float mr = 0.08f, mg = 0.55f, mb = 0.20f;
        // Body colors: dark emerald
        float ar = 0.05f, ag = 0.35f, ab = 0.25f;

        // Lid
        float cr1 = mr * bp, cg1 = mg * bp, cb1 = mb * bp;

        // Lock
        float cr2 = 0.65f * bp, cg2 = 0.5f * bp, cb2 = 0.1f * bp;

        // Every model color, lid, lock and body, is scaled by the same bp, so they brighten and
        // dim together.
        float cr3 = ar * bp, cg3 = ag * bp, cb3 = ab * bp;

        this.lid.func_228309_a_(matrixStack, builder, combinedLight, combinedOverlay,
                cr1, cg1, cb1, 1.0f);
        this.lock.func_228309_a_(matrixStack, builder, combinedLight, combinedOverlay,
                cr2, cg2, cb2, 1.0f);
        this.bottom.func_228309_a_(matrixStack, builder, combinedLight, combinedOverlay,
                cr3, cg3, cb3, 1.0f);

        // Crystal shards
        renderCrystalShards(tile, matrixStack, renderTypeBuffer, combinedOverlay, bp, time);

        matrixStack.func_227865_b_();
    }

    // ==================== Procedural Crystal Shards ====================

    private static float[] getOrBuildShardData(long seed) {
        // Once a seed is present the array is returned as is, so callers must not write into it.
        float[] cached = SHARD_CACHE.get(seed);
        if (cached != null)
            return cached;

        Random rand = new Random(seed);
        // nextInt(6) returns 0 to 5, giving 3 to 8 shards.
        int shardCount = 3 + rand.nextInt(6); // 3-8 shards
        // Per shard: 10 floats (posX, posY, posZ, normalX, normalY, normalZ, twist,
        // tiltAngle, height, halfWidth)
        float[] data = new float[1 + shardCount * 10];
        // Count is stored as a float in slot 0; each shard's block starts at 1 + i * 10, so shard
        // 2 begins at 21 and eight shards need 81 slots.
        data[0] = shardCount;

        for (int i = 0; i < shardCount; i++) {
            int face = rand.nextInt(SHARD_FACE_NORMALS.length);
            float[] n = SHARD_FACE_NORMALS[face];

            float bx, by, bz;
            // Shards on a z face get a random x and a fixed z on the front or back wall; shards on
            // an x face swap those roles. Height is drawn from 1/16 to 8/16 in both cases.
            if (n[2] != 0) {
                bx = lerp(rand, 3.0f, 13.0f) / 16.0f;
                by = lerp(rand, 1.0f, 8.0f) / 16.0f;
                bz = n[2] > 0 ? (15.0f / 16.0f) : (1.0f / 16.0f);
            } else {
                bx = n[0] > 0 ? (15.0f / 16.0f) : (1.0f / 16.0f);
                by = lerp(rand, 1.0f, 8.0f) / 16.0f;
                bz = lerp(rand, 3.0f, 13.0f) / 16.0f;
            }

            // Twist is 0 to 360 and tilt is -10 to 10; both are later passed as rotation angles.
            float twist = rand.nextFloat() * 360.0f;
            float tilt = -10.0f + rand.nextFloat() * 20.0f;
            // Height ranges 2/16 to 3/16 and half width 0.6/16 to 1.0/16.
            float height = (2.0f + rand.nextFloat() * 1.0f) / 16.0f;
            float halfW = (0.6f + rand.nextFloat() * 0.4f) / 16.0f;

            int o = 1 + i * 10;
            data[o] = bx;
            data[o + 1] = by;
            data[o + 2] = bz;
            data[o + 3] = n[0];
            data[o + 4] = n[1];
            data[o + 5] = n[2];
            data[o + 6] = twist;
            data[o + 7] = tilt;
            data[o + 8] = height;
            data[o + 9] = halfW;
        }

        SHARD_CACHE.put(seed, data);
        return data;
    }

    private void renderCrystalShards(TileHungryChest tile, MatrixStack ms, IRenderTypeBuffer buffer,
            int overlay, float brightness, float time) {
        // The seed comes from the tile's position value, so each chest keeps its own stable
        // layout.
        long seed = tile.func_174877_v().func_218275_a();
        float[] shards = getOrBuildShardData(seed);
        int shardCount = (int) shards[0];

        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228634_a_(SOLID_TEX));

        for (int i = 0; i < shardCount; i++) {
            int o = 1 + i * 10;
            // Unpacks 0xRRGGBB to 0..1, e.g. 0xFF5A01 gives r 1.0, g 90/255 about 0.353, b 1/255.
            int color = SHARD_COLORS[i % SHARD_COLORS.length];
            float cr = ((color >> 16) & 0xFF) / 255.0f;
            float cg = ((color >> 8) & 0xFF) / 255.0f;
            float cb = (color & 0xFF) / 255.0f;

            // The i * 1.3 phase offset keeps shards from pulsing in unison.
            float pulse = 0.8f + 0.2f * MathHelper.func_76126_a(time * 0.15f + i * 1.3f);
            cr *= pulse * brightness;
            cg *= pulse * brightness;
            cb *= pulse * brightness;

            // Per-shard transforms sit between this call and the matching one at the loop's end,
            // so each shard starts from the chest's frame rather than the previous shard's.
            ms.func_227860_a_();
            ms.func_227861_a_(shards[o], shards[o + 1], shards[o + 2]);
            alignToNormal(ms, shards[o + 3], shards[o + 4], shards[o + 5]);
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(shards[o + 6]));
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(shards[o + 7]));
            drawMiniDiamond(ms, builder, overlay, shards[o + 8], shards[o + 9], cr, cg, cb);
            ms.func_227865_b_();
        }
    }

    /**
     * The diamond's apex points along +y in its own space; each branch turns it a quarter so it
     * points out through the face the normal names. The first matching branch wins, and a normal
     * with no component beyond 0.5 in magnitude leaves it unturned.
     */
    private void alignToNormal(MatrixStack ms, float nx, float ny, float nz) {
        if (nz > 0.5f) {
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0f));
        } else if (nz < -0.5f) {
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0f));
        } else if (nx > 0.5f) {
            ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0f));
        } else if (nx < -0.5f) {
            ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0f));
        } else if (ny < -0.5f) {
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(180.0f));
        }
    }

    private void drawMiniDiamond(MatrixStack ms, IVertexBuilder builder, int overlay,
            float height, float halfW,
            float r, float g, float b) {
        // Builds a bipyramid: a base point at the origin, four waist points at 0.3 of the height
        // forming a rhombus of plus or minus halfW in x and 0.7 of that in z, and an apex at the
        // full height. With height 2.5/16 the waist sits at 0.046875.
        float waistY = height * 0.3f;
        float halfD = halfW * 0.7f;

        float bx = 0, by = 0, bz = 0;
        float mx0x = halfW, mx0y = waistY, mx0z = 0;
        float mx1x = -halfW, mx1y = waistY, mx1z = 0;
        float mx2x = 0, mx2y = waistY, mx2z = halfD;
        float mx3x = 0, mx3y = waistY, mx3z = -halfD;
        float tx = 0, ty = height, tz = 0;

        Matrix4f pose = ms.func_227866_c_().func_227870_a_();
        Matrix3f normal = ms.func_227866_c_().func_227872_b_();

        // Bright shades are capped at 1 (r 0.9 gives min(1.17, 1) = 1.0) and dark shades are 0.7
        // of the base (0.63 here). Lower faces alternate dark and base, upper faces alternate
        // bright and base.
        float rB = Math.min(r * 1.3f, 1.0f);
        float gB = Math.min(g * 1.3f, 1.0f);
        float bB = Math.min(b * 1.3f, 1.0f);
        float rD = r * 0.7f;
        float gD = g * 0.7f;
        float bD = b * 0.7f;

        // UVs sample the central half of the texture for every face.
        float u0 = 0.25f, v0 = 0.25f, u1 = 0.75f, v1 = 0.75f;

        // Face normals are fixed diagonal values rather than computed from the geometry. Lower
        // faces use y -0.5 and upper faces y +0.5.
        drawTriFace(builder, pose, normal, overlay,
                bx, by, bz, mx0x, mx0y, mx0z, mx2x, mx2y, mx2z, u0, v0, u1, v1, rD, gD, bD, 0, -0.5f, 0.5f);
        drawTriFace(builder, pose, normal, overlay,
                bx, by, bz, mx2x, mx2y, mx2z, mx1x, mx1y, mx1z, u0, v0, u1, v1, r, g, b, 0, -0.5f, -0.5f);
        drawTriFace(builder, pose, normal, overlay,
                bx, by, bz, mx1x, mx1y, mx1z, mx3x, mx3y, mx3z, u0, v0, u1, v1, rD, gD, bD, 0, -0.5f, -0.5f);
        drawTriFace(builder, pose, normal, overlay,
                bx, by, bz, mx3x, mx3y, mx3z, mx0x, mx0y, mx0z, u0, v0, u1, v1, r, g, b, 0, -0.5f, 0.5f);

        drawTriFace(builder, pose, normal, overlay,
                mx0x, mx0y, mx0z, tx, ty, tz, mx2x, mx2y, mx2z, u0, v0, u1, v1, rB, gB, bB, 0.5f, 0.5f, 0.5f);
        drawTriFace(builder, pose, normal, overlay,
                mx2x, mx2y, mx2z, tx, ty, tz, mx1x, mx1y, mx1z, u0, v0, u1, v1, r, g, b, -0.5f, 0.5f, 0.5f);
        drawTriFace(builder, pose, normal, overlay,
                mx1x, mx1y, mx1z, tx, ty, tz, mx3x, mx3y, mx3z, u0, v0, u1, v1, rB, gB, bB, -0.5f, 0.5f, -0.5f);
        drawTriFace(builder, pose, normal, overlay,
                mx3x, mx3y, mx3z, tx, ty, tz, mx0x, mx0y, mx0z, u0, v0, u1, v1, r, g, b, 0.5f, 0.5f, -0.5f);
    }

    /**
     * All four vertices share the face's color, normal and overlay, so each face shades flat; the
     * block's combinedLight is never used here.
     */
    private void drawTriFace(IVertexBuilder builder, Matrix4f pose, Matrix3f normal,
            int overlay,
            float x0, float y0, float z0, float x1, float y1, float z1, float x2, float y2, float z2,
            float u0, float v0, float u1, float v1, float r, float g, float b,
            float nx, float ny, float nz) {
        // Triangle emitted as a quad with the first vertex repeated, drawn at full brightness
        builder.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r, g, b, 1.0f).func_225583_a_(u0, v0)
                .func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(normal, nx, ny, nz).func_181675_d();
        builder.func_227888_a_(pose, x1, y1, z1).func_227885_a_(r, g, b, 1.0f).func_225583_a_(u1, v0)
                .func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(normal, nx, ny, nz).func_181675_d();
        builder.func_227888_a_(pose, x2, y2, z2).func_227885_a_(r, g, b, 1.0f).func_225583_a_(u1, v1)
                .func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(normal, nx, ny, nz).func_181675_d();
        // The UV corners run (u0,v0), (u1,v0), (u1,v1), (u0,v1) in order, while the fourth vertex
        // falls on the first, so that edge collapses.
        builder.func_227888_a_(pose, x0, y0, z0).func_227885_a_(r, g, b, 1.0f).func_225583_a_(u0, v1)
                .func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(normal, nx, ny, nz).func_181675_d();
    }

    /**
     * Returns a value from min up to but not including max, since nextFloat stays below 1.
     */
    private static float lerp(Random rand, float min, float max) {
        return min + rand.nextFloat() * (max - min);
    }
}
