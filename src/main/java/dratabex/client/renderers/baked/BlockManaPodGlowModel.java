package dratabex.client.renderers.baked;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Direction;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.data.IModelData;

import dratabex.api.aspects.Aspect;
import dratabex.common.blocks.BlockManaPod;
import dratabex.common.blocks.PodAspectRegistry;

/**
 * Mana pod glow overlay implemented as a BakedModelWrapper.
 *
 * <p>When the pod is at age >= MIN_AGE_FOR_GLOW, appends three axis-aligned glow planes,
 * tinted with the pod's aspect colour, to the quad list of the wrapped model.
 *
 * <p>Per-frame state (aspect id + age) is read from the BlockState directly via the
 * ASPECT_ID + AGE properties.
 */
public class BlockManaPodGlowModel extends BakedModelWrapper<IBakedModel> {

    /**
     * The lightmap-packed light value forwarded into every glow quad. Standard Minecraft
     * packed-light encoding: block light in bits 4..7, sky light in bits 20..23.
     * Setting both = 15 (0x00F000F0) makes the glow fully self-lit.
     */
    private static final int FULL_BRIGHT_PACKED_LIGHT = 0x00F000F0;

    /**
     * Minimum AGE value at which to emit the glow overlay.
     */
    private static final int MIN_AGE_FOR_GLOW = 2;

    public BlockManaPodGlowModel(IBakedModel originalModel) {
        super(originalModel);
    }

    @Override
    @Nonnull
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side,
                                    @Nonnull Random rand, @Nonnull IModelData data) {
        List<BakedQuad> baseQuads = super.getQuads(state, side, rand, data);

        // Only emit glow quads on the no-side bucket; per-side calls just return the
        // wrapped model's per-side quads, so the glow is added exactly once.
        if (side != null) {
            return baseQuads;
        }

        // Inventory and item rendering can pass a null state, so in that case there is no glow.
        if (state == null) return baseQuads;

        // Confirm this is a mana pod block. Defensive — only emit glow on our own block.
        if (!(state.func_177230_c() instanceof BlockManaPod)) {
            return baseQuads;
        }

        // The properties are checked before they are read, because reading a property the state
        // lacks would throw.
        if (!state.func_235901_b_(BlockManaPod.ASPECT_ID)) return baseQuads;
        if (!state.func_235901_b_(BlockManaPod.AGE)) return baseQuads;

        int age = state.func_177229_b(BlockManaPod.AGE);
        // Pods with AGE 0 or 1 render only the wrapped model.
        if (age < MIN_AGE_FOR_GLOW) return baseQuads;

        int aspectId = state.func_177229_b(BlockManaPod.ASPECT_ID);
        Aspect aspect = PodAspectRegistry.aspectForId(aspectId);
        // An aspect id with no registry entry falls back to the plain model instead of failing.
        if (aspect == null) return baseQuads;

        // The colour is expected as 0xRRGGBB. Any bits above that are discarded by packColor.
        int color = aspect.getColor();

        // Scale the glow with growth so older pods have a bigger halo. Half-extent of each plane.
        float halfExtent = 0.05f + (age / 7.0f) * 0.15f;

        // The glow planes use the wrapped model's particle sprite.
        TextureAtlasSprite sprite = super.func_177554_e();

        // Compose: start from the original list, then append the three glow planes.
        List<BakedQuad> result = new ArrayList<>(baseQuads.size() + 6);
        // The base quads come first, so the glow draws after the pod within this bucket.
        result.addAll(baseQuads);
        emitGlowPlane(result, sprite, color, halfExtent, Axis.X);
        emitGlowPlane(result, sprite, color, halfExtent, Axis.Y);
        emitGlowPlane(result, sprite, color, halfExtent, Axis.Z);
        return result;
    }

    private enum Axis { X, Y, Z }

    /**
     * Emits a single axis-aligned thin quad centered on the block, oriented perpendicular to
     * the given axis. Adds two BakedQuads — one for each side of the plane, sharing geometry
     * but with opposite normals and winding.
     */
    private static void emitGlowPlane(List<BakedQuad> out, TextureAtlasSprite sprite, int color,
                                      float halfExtent, Axis normalAxis) {
        // Every plane passes through the block centre. Its vertices span centre ± halfExtent on
        // the two axes that are not the normal.
        float cx = 0.5f, cy = 0.5f, cz = 0.5f;
        float[] v0, v1, v2, v3;
        float nx = 0, ny = 0, nz = 0;
        Direction faceDir;

        switch (normalAxis) {
            case X:
                v0 = new float[] { cx, cy - halfExtent, cz - halfExtent };
                v1 = new float[] { cx, cy + halfExtent, cz - halfExtent };
                v2 = new float[] { cx, cy + halfExtent, cz + halfExtent };
                v3 = new float[] { cx, cy - halfExtent, cz + halfExtent };
                nx = 1f;
                // The face direction is UP for all three front quads and DOWN for all three back
                // quads, whatever the plane's actual axis.
                faceDir = Direction.UP;
                break;
            case Y:
                v0 = new float[] { cx - halfExtent, cy, cz - halfExtent };
                v1 = new float[] { cx + halfExtent, cy, cz - halfExtent };
                v2 = new float[] { cx + halfExtent, cy, cz + halfExtent };
                v3 = new float[] { cx - halfExtent, cy, cz + halfExtent };
                ny = 1f;
                faceDir = Direction.UP;
                break;
            default: // Z
                v0 = new float[] { cx - halfExtent, cy - halfExtent, cz };
                v1 = new float[] { cx + halfExtent, cy - halfExtent, cz };
                v2 = new float[] { cx + halfExtent, cy + halfExtent, cz };
                v3 = new float[] { cx - halfExtent, cy + halfExtent, cz };
                nz = 1f;
                faceDir = Direction.UP;
                break;
        }

        // UVs sample a small central patch of the sprite so the color dominates.
        float u0 = sprite.func_94214_a(0.4f * 16.0f);
        // Sprite-local coordinates run from 0 to 16, so 0.4*16 to 0.6*16 (6.4 to 9.6) is the
        // middle 20% of the sprite on each axis.
        float vUv0 = sprite.func_94207_b(0.4f * 16.0f);
        float u1 = sprite.func_94214_a(0.6f * 16.0f);
        float vUv1 = sprite.func_94207_b(0.6f * 16.0f);

        int colorPacked = packColor(color);
        int normalPackedFront = packNormal(nx, ny, nz);
        // Negating a zero component gives -0f, which still packs to byte 0.
        int normalPackedBack = packNormal(-nx, -ny, -nz);

        // Front side (visible from +normal direction).
        out.add(makeQuad(v0, v1, v2, v3, u0, vUv0, u1, vUv1, colorPacked, normalPackedFront, sprite, faceDir));
        // Back side (visible from -normal); v-order flipped so the quad winds the opposite way.
        out.add(makeQuad(v0, v3, v2, v1, u0, vUv0, u1, vUv1, colorPacked, normalPackedBack, sprite, Direction.DOWN));
    }

    /**
     * Constructs a BakedQuad from 4 vertex positions + UV. Per-vertex color is packed into
     * the BakedQuad vertex array as a single int (alpha 0xFF + RGB swizzled to ABGR).
     * Per-vertex lightmap is set to FULL_BRIGHT_PACKED_LIGHT so the glow self-lights.
     */
    private static BakedQuad makeQuad(float[] v0, float[] v1, float[] v2, float[] v3,
                                      float u0, float vUv0, float u1, float vUv1,
                                      int color, int normal, TextureAtlasSprite sprite,
                                      Direction faceDirection) {
        // BakedQuad vertex layout: 8 ints per vertex, total 32 ints.
        int[] data = new int[32];
        // The corners get the UVs (u0,v0), (u1,v0), (u1,v1), (u0,v1) in the order v0..v3. The back
        // face passes its vertices as v0,v3,v2,v1, so its UVs are mirrored across the diagonal.
        putVertex(data, 0, v0, u0, vUv0, color, normal);
        putVertex(data, 8, v1, u1, vUv0, color, normal);
        putVertex(data, 16, v2, u1, vUv1, color, normal);
        putVertex(data, 24, v3, u0, vUv1, color, normal);

        // The color index is -1, so block colour handlers never tint this quad. The baked
        // per-vertex colour is the only tint. With shade false, directional face shading is
        // skipped as well.
        return new BakedQuad(data, /* color index */ -1, faceDirection, sprite, /* shade */ false);
    }

    /** Write one vertex's 8-int slot at the given offset. */
    private static void putVertex(int[] data, int offset, float[] pos, float u, float v, int color, int normal) {
        data[offset    ] = Float.floatToRawIntBits(pos[0]);
        data[offset + 1] = Float.floatToRawIntBits(pos[1]);
        data[offset + 2] = Float.floatToRawIntBits(pos[2]);
        data[offset + 3] = color;
        data[offset + 4] = Float.floatToRawIntBits(u);
        data[offset + 5] = Float.floatToRawIntBits(v);
        // Every vertex carries this lightmap value, so the glow looks the same at any block or sky
        // light level.
        data[offset + 6] = FULL_BRIGHT_PACKED_LIGHT;
        data[offset + 7] = normal;
    }

    /** Packs an RGB int (0xRRGGBB) plus full alpha into BakedQuad's swizzled ABGR color int. */
    private static int packColor(int rgb) {
        // Bits above 0xFFFFFF are dropped, and alpha is always forced to 0xFF. For example,
        // 0x112233 packs to 0xFF332211.
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;
        // BakedQuad packs as A<<24 | B<<16 | G<<8 | R.
        return 0xFF000000 | (b << 16) | (g << 8) | r;
    }

    /** Packs a unit normal into BakedQuad's byte-packed normal int (X|Y<<8|Z<<16). */
    private static int packNormal(float nx, float ny, float nz) {
        // Normalize defensively.
        float len = MathHelper.func_76129_c(nx * nx + ny * ny + nz * nz);
        // A zero vector is left as zero instead of being divided by zero, so it packs to 0.
        if (len > 1e-6f) {
            nx /= len; ny /= len; nz /= len;
        }
        // Each component is scaled to a signed byte and then masked, so -1 becomes 0x81 (-127) and
        // 1 becomes 0x7F. The back-face normal of the X plane packs to 0x00000081.
        int bx = ((byte) (nx * 127.0f)) & 0xFF;
        int by = ((byte) (ny * 127.0f)) & 0xFF;
        int bz = ((byte) (nz * 127.0f)) & 0xFF;
        return bx | (by << 8) | (bz << 16);
    }
}
