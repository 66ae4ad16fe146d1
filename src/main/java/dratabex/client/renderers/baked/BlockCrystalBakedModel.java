package dratabex.client.renderers.baked;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Direction;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraft.util.math.vector.Vector4f;
import net.minecraftforge.client.model.data.IDynamicBakedModel;
import net.minecraftforge.client.model.data.IModelData;

import dratabex.common.blocks.BlockCrystal;

/**
 * Baked rendering for {@link dratabex.common.blocks.BlockCrystal}.
 *
 * Builds a crystal cluster out of plain triangles textured with the {@code "shard"}
 * sprite: one large central shard plus five smaller ones at random angles. Each shard is
 * a four-sided double pyramid. The cluster is oriented by the block's {@code FACING}
 * property, and per-face shading is baked into the vertex colours.
 */
public class BlockCrystalBakedModel implements IDynamicBakedModel {
    /**
     * Packed light with block and sky light at their maximum, so the shards render at full
     * brightness whatever the surrounding light level.
     */
    private static final int FULL_BRIGHT_PACKED_LIGHT = 0x00F000F0;
    /* Flat factor the crystal colour is scaled by before the per-face shades are applied. */
    private static final float STATIC_SHADE = 0.925F;
    /* Index into BlockCrystal.CRYSTAL_COLORS; 0 (the general crystal) gives the outer
       shards several different colours, any other index colours every shard alike. */
    private final int colorIndex;
    private final TextureAtlasSprite shardSprite;
    private final TextureAtlasSprite particleSprite;
    private final ItemCameraTransforms transforms;
    private final ItemOverrideList overrides;

    public BlockCrystalBakedModel(int colorIndex, @Nonnull TextureAtlasSprite shardSprite,
            @Nonnull TextureAtlasSprite particleSprite, @Nonnull ItemCameraTransforms transforms,
            @Nonnull ItemOverrideList overrides) {
        this.colorIndex = colorIndex;
        this.shardSprite = shardSprite;
        this.particleSprite = particleSprite;
        this.transforms = transforms;
        this.overrides = overrides;
    }

    @Override
    @Nonnull
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @Nonnull Random rand,
            @Nonnull IModelData data) {
        /* All geometry lives in the unculled (null side) pass. Without a state (item
           rendering) the facing defaults to DOWN. */
        if (side != null) {
            return Collections.emptyList();
        }

        Direction facing;
        if (state != null && state.func_235901_b_(BlockCrystal.FACING)) {
            facing = state.func_177229_b(BlockCrystal.FACING);
        } else {
            facing = Direction.DOWN;
        }

        // Six shards of eight triangles each gives exactly 48 quads, so the list never grows.
        List<BakedQuad> quads = new ArrayList<>(48);
        Matrix4f baseTransform = orientationMatrix(facing);

        /* Resolve the block's diffuse colour once. */
        int baseColor = BlockCrystal.CRYSTAL_COLORS[MathHelper.func_76125_a(colorIndex, 0, BlockCrystal.CRYSTAL_COLORS.length - 1)];

        /* Central shard in the block colour, only slightly tilted and drawn larger. */
        float mainYaw = (rand.nextFloat() - rand.nextFloat()) * 5.0F;
        float mainPitch = (rand.nextFloat() - rand.nextFloat()) * 5.0F;
        // Each shard gets its own generator seeded from rand, so its size draws do not shift the
        // angles drawn for later shards.
        Random mainShardRand = new Random(rand.nextLong());
        emitShard(quads, baseTransform, mainYaw, mainPitch, mainShardRand, baseColor, 1.8F);

        /* Five smaller shards at a random yaw and a 10..44 degree pitch. The general
           crystal picks a separate colour for each of them. */
        for (int shardIndex = 1; shardIndex < 6; shardIndex++) {
            int shardColor = baseColor;
            if (colorIndex == 0) {
                // Shard indexes 1..4 map to colours 1..4 and index 5 maps to colour 6; colour 5
                // and colour 0 are never used for outer shards. This needs CRYSTAL_COLORS to hold
                // at least seven entries.
                shardColor = BlockCrystal.CRYSTAL_COLORS[shardIndex == 5 ? 6 : shardIndex];
            }
            // rand.nextInt(360) gives a whole-degree yaw of 0..359.
            float yaw = rand.nextInt(360);
            // nextInt(35) gives 0..34, so the pitch is 10..44 degrees.
            float pitch = 10 + rand.nextInt(35);
            Random shardRand = new Random(rand.nextLong());
            emitShard(quads, baseTransform, yaw, pitch, shardRand, shardColor, 1.3F);
        }

        return quads;
    }

    /** Base transform: puts the cluster's root just outside the block on the facing side and turns it to match. */
    private static Matrix4f orientationMatrix(Direction facing) {
        // Set to identity before the translation is multiplied in, so DOWN ends up as a plain
        // translation.
        Matrix4f m = new Matrix4f();
        m.func_226591_a_();
        switch (facing) {
            case UP:
                // Root above the block, flipped upside down.
                m.func_226595_a_(Matrix4f.func_226599_b_(0.5F, 1.15F, 0.5F));
                m.func_226596_a_(Vector3f.field_229179_b_.func_229187_a_(180.0F));
                break;
            case DOWN:
                // Root below the block, unrotated.
                m.func_226595_a_(Matrix4f.func_226599_b_(0.5F, -0.15F, 0.5F));
                break;
            case SOUTH:
                m.func_226595_a_(Matrix4f.func_226599_b_(0.5F, 0.5F, 1.15F));
                m.func_226596_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
                break;
            case NORTH:
                m.func_226595_a_(Matrix4f.func_226599_b_(0.5F, 0.5F, -0.15F));
                m.func_226596_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
                break;
            case EAST:
                m.func_226595_a_(Matrix4f.func_226599_b_(1.15F, 0.5F, 0.5F));
                m.func_226596_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
                break;
            case WEST:
                m.func_226595_a_(Matrix4f.func_226599_b_(-0.15F, 0.5F, 0.5F));
                m.func_226596_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
                break;
            default:
                break;
        }
        return m;
    }

    /**
     * Emits one shard: a four-sided double pyramid with a randomised width, depth and
     * height, its waist at 30% of the height. Four triangles run from the base point to
     * the waist and four from the waist to the tip, each shaded a little differently.
     */
    private void emitShard(List<BakedQuad> quads, Matrix4f baseTransform, float yawDeg, float pitchDeg,
            Random shardRand, int color, float size) {
        // Works on a copy, so the per-shard rotations never change the shared base transform.
        Matrix4f m = baseTransform.func_226601_d_();
        // Yaw about the shard's own Y axis comes first, then pitch tilts it away from that axis.
        m.func_226596_a_(Vector3f.field_229181_d_.func_229187_a_(yawDeg));
        m.func_226596_a_(Vector3f.field_229179_b_.func_229187_a_(pitchDeg));

        // With size 1.3 the half width is 0.078..0.117 and the height is 0.585..0.78 blocks; with
        // size 1.8 the height is 0.81..1.08.
        float halfW = (0.06F + shardRand.nextFloat() * 0.03F) * size;
        float halfD = (0.04F + shardRand.nextFloat() * 0.025F) * size;
        float height = (0.45F + shardRand.nextFloat() * 0.15F) * size;
        float waistY = height * 0.3F;

        // For a colour of 0xFF8000 the red channel becomes 1.0 * 0.925 = 0.925 and green becomes
        // about 0.464.
        float r = (color >> 16 & 0xFF) / 255.0F * STATIC_SHADE;
        float g = (color >> 8 & 0xFF) / 255.0F * STATIC_SHADE;
        float b = (color & 0xFF) / 255.0F * STATIC_SHADE;
        // The 1.3 brightening is capped at 1.0, so bright channels saturate: 0.925 * 1.3 = 1.2025
        // is clamped to 1.0.
        float rBright = Math.min(r * 1.3F, 1.0F);
        float gBright = Math.min(g * 1.3F, 1.0F);
        float bBright = Math.min(b * 1.3F, 1.0F);
        float rDark = r * 0.7F;
        float gDark = g * 0.7F;
        float bDark = b * 0.7F;
        float rMid = r * 0.9F;
        float gMid = g * 0.9F;
        float bMid = b * 0.9F;

        float[] bp = new float[] {0.0F, 0.0F, 0.0F};
        float[] mx0 = new float[] {halfW, waistY, 0.0F};
        float[] mx1 = new float[] {-halfW, waistY, 0.0F};
        float[] mx2 = new float[] {0.0F, waistY, halfD};
        float[] mx3 = new float[] {0.0F, waistY, -halfD};
        float[] tp = new float[] {0.0F, height, 0.0F};

        // The lower four triangles use the darker shades and the upper four the lighter ones. The
        // winding order base→waist→waist and waist→tip→waist sets which side faces outward.
        emitTri(quads, m, bp, mx0, mx2, rDark, gDark, bDark, 0.0F, -0.5F, 0.5F);
        emitTri(quads, m, bp, mx2, mx1, rMid, gMid, bMid, 0.0F, -0.5F, -0.5F);
        emitTri(quads, m, bp, mx1, mx3, rDark, gDark, bDark, 0.0F, -0.5F, -0.5F);
        emitTri(quads, m, bp, mx3, mx0, rMid, gMid, bMid, 0.0F, -0.5F, 0.5F);
        // Normals are given in the shard's local space and are not passed through the transform.
        emitTri(quads, m, mx0, tp, mx2, rBright, gBright, bBright, 0.5F, 0.5F, 0.5F);
        emitTri(quads, m, mx2, tp, mx1, r, g, b, -0.5F, 0.5F, 0.5F);
        emitTri(quads, m, mx1, tp, mx3, rBright, gBright, bBright, -0.5F, 0.5F, -0.5F);
        emitTri(quads, m, mx3, tp, mx0, r, g, b, 0.5F, 0.5F, -0.5F);
    }

    /* Adds a triangle as a quad whose fourth vertex repeats the first. */
    private void emitTri(List<BakedQuad> quads, Matrix4f transform, float[] v0, float[] v1, float[] v2, float r, float g, float b, float nx, float ny, float nz) {
        // UVs cover the middle 8x8 texels (4..12) of a 16-texel sprite.
        float u0 = shardSprite.func_94214_a(4.0);
        float v0u = shardSprite.func_94207_b(4.0);
        float u1 = shardSprite.func_94214_a(12.0);
        float v1u = shardSprite.func_94207_b(12.0);

        float[] p0 = transformPoint(transform, v0);
        float[] p1 = transformPoint(transform, v1);
        float[] p2 = transformPoint(transform, v2);

        // Eight ints per vertex times four vertices. putVertex's field order must match the vertex
        // layout BakedQuad expects: position, colour, UV, light, normal.
        int[] data = new int[32];
        int colorPacked = packColor(r, g, b);
        int normalPacked = packNormal(nx, ny, nz);

        putVertex(data, 0, p0, u0, v0u, colorPacked, normalPacked);
        putVertex(data, 8, p1, u1, v0u, colorPacked, normalPacked);
        putVertex(data, 16, p2, u1, v1u, colorPacked, normalPacked);
        // The fourth vertex repeats the first position, so the quad collapses into a triangle. Its
        // UV differs from the first vertex's, but that has no visible effect.
        putVertex(data, 24, p0, u0, v1u, colorPacked, normalPacked);

        // Tint index -1 means no block tint is applied, and shade is false so no directional
        // shading is added on top of the baked colours. The Direction argument does not matter for
        // rendering because every quad is returned in the null-side pass.
        quads.add(new BakedQuad(data, -1, Direction.UP, shardSprite, false));
    }

    private static float[] transformPoint(Matrix4f m, float[] p) {
        Vector4f v = new Vector4f(p[0], p[1], p[2], 1.0F);
        v.func_229372_a_(m);
        return new float[] {v.func_195910_a(), v.func_195913_b(), v.func_195914_c()};
    }

    private static void putVertex(int[] data, int offset, float[] pos, float u, float v, int color, int normal) {
        data[offset] = Float.floatToRawIntBits(pos[0]);
        data[offset + 1] = Float.floatToRawIntBits(pos[1]);
        data[offset + 2] = Float.floatToRawIntBits(pos[2]);
        data[offset + 3] = color;
        data[offset + 4] = Float.floatToRawIntBits(u);
        data[offset + 5] = Float.floatToRawIntBits(v);
        data[offset + 6] = FULL_BRIGHT_PACKED_LIGHT;
        data[offset + 7] = normal;
    }

    private static int packColor(float r, float g, float b) {
        int ir = MathHelper.func_76125_a((int) (r * 255.0F), 0, 255);
        int ig = MathHelper.func_76125_a((int) (g * 255.0F), 0, 255);
        int ib = MathHelper.func_76125_a((int) (b * 255.0F), 0, 255);
        // Packed as ABGR with opaque alpha: red in the low byte, blue in bits 16..23.
        return 0xFF000000 | (ib << 16) | (ig << 8) | ir;
    }

    private static int packNormal(float nx, float ny, float nz) {
        // A near-zero vector is left unnormalised instead of being divided by roughly zero.
        float len = MathHelper.func_76129_c(nx * nx + ny * ny + nz * nz);
        if (len > 1.0E-6F) {
            nx /= len;
            ny /= len;
            nz /= len;
        }
        // Each component is mapped to a signed byte in -127..127, so (0, -0.5, 0.5) normalises to
        // about (0, -0.707, 0.707) and packs as 0, -89, 89.
        int bx = ((byte) (int) (nx * 127.0F)) & 0xFF;
        int by = ((byte) (int) (ny * 127.0F)) & 0xFF;
        int bz = ((byte) (int) (nz * 127.0F)) & 0xFF;
        return bx | (by << 8) | (bz << 16);
    }

    @Override
    public boolean func_177555_b() {
        // Returns false, so ambient occlusion is off; the shading comes only from the vertex
        // colours.
        return false;
    }

    @Override
    public boolean func_177556_c() {
        return true;
    }

    @Override
    public boolean func_230044_c_() {
        return false;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    @Override
    @Nonnull
    public TextureAtlasSprite func_177554_e() {
        return particleSprite;
    }

    @Override
    @Nonnull
    public ItemCameraTransforms func_177552_f() {
        return transforms;
    }

    @Override
    @Nonnull
    public ItemOverrideList func_188617_f() {
        return overrides;
    }
}
