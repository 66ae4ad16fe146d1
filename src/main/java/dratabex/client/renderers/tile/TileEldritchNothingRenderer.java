/*
 * Draws a block as a cube shell of tinted, full-bright quads with a particle-field texture,
 * emitting only the faces whose neighbour is not solid. The render method gets a six-bit face mask
 * from getExposedFaceMask, which either returns a recent cached value or probes each neighbour
 * through isNeighborOpaque and stores the result. Each set bit selects one emitFace method, and
 * every face sends its four corners through vertex. The cache is a static map shared by all
 * instances of this renderer and is refreshed at most every 250 ms per position.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileEldritchNothing;

@OnlyIn(Dist.CLIENT)
public class TileEldritchNothingRenderer extends TileEntityRenderer<TileEldritchNothing> {
    private static final ResourceLocation VOID_TEX = new ResourceLocation("dratabex",
            "textures/misc/particlefield32.png");

    /**
     * Packed lightmap value with 0xF0 in both the block-light (low 16 bits) and sky-light (high 16
     * bits) halves, so the quads ignore the block's real lighting.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    /**
     * Keyed by the block position packed into a long, so each position has one entry, which is
     * updated in place.
     */
    private static final ConcurrentHashMap<Long, CachedNeighbors> NEIGHBOR_CACHE = new ConcurrentHashMap<>();
    /**
     * A mask computed at time t is reused for calls strictly before t + 250 ms.
     */
    private static final long NEIGHBOR_CACHE_LIFETIME_MS = 250;

    private static final class CachedNeighbors {
        int faceMask;
        long lastUpdateMs;
    }

    public TileEldritchNothingRenderer(TileEntityRendererDispatcher rendererDispatcherIn) {
        super(rendererDispatcherIn);
    }

    @Override
    public void func_225616_a_(TileEldritchNothing te, float partialTicks, MatrixStack ms,
                               IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {


        // Without a world there are no neighbours to test, so nothing is drawn.
        World world = te.func_145831_w();
        if (world == null) {
            return;
        }

        BlockPos pos = te.func_174877_v();
        int faceMask = getExposedFaceMask(world, pos);
        // A block with solid neighbours on all six sides gets mask 0 and returns before it
        // requests a buffer or touches the matrix stack.
        if (faceMask == 0) {
            return;
        }

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228644_e_(VOID_TEX));

        // Moves the origin to the block centre so the faces can be written as ±h; the pop at the
        // end must stay paired with this push.
        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.5, 0.5);

        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        float h = 0.5f;
        // Pulls each face 0.001 inside the block boundary, so the top face sits at y = 0.5 - 0.001
        // = 0.499 from the centre, off the plane where a neighbouring block's face would lie.
        float inset = 0.001f;

        // Bit n tested here must match bit n set in getExposedFaceMask, or the wrong faces are
        // drawn.
        if ((faceMask & (1 << 0)) != 0) {
            emitFaceYPlus(vb, mat, norm, h, inset);
        }

        if ((faceMask & (1 << 1)) != 0) {
            emitFaceYMinus(vb, mat, norm, h, inset);
        }

        if ((faceMask & (1 << 2)) != 0) {
            emitFaceZMinus(vb, mat, norm, h, inset);
        }

        if ((faceMask & (1 << 3)) != 0) {
            emitFaceZPlus(vb, mat, norm, h, inset);
        }

        if ((faceMask & (1 << 4)) != 0) {
            emitFaceXMinus(vb, mat, norm, h, inset);
        }

        if ((faceMask & (1 << 5)) != 0) {
            emitFaceXPlus(vb, mat, norm, h, inset);
        }

        ms.func_227865_b_();
    }

    /**
     * Recomputes all six bits only when the cached mask is missing or at least
     * NEIGHBOR_CACHE_LIFETIME_MS old, so a change beside the block can show up to 250 ms late.
     * Example: with solid blocks only above and below, bits 0 and 1 stay clear and the mask is
     * 0b111100 = 60.
     */
    private int getExposedFaceMask(World world, BlockPos pos) {
        long key = pos.func_218275_a();
        long now = System.currentTimeMillis();
        CachedNeighbors entry = NEIGHBOR_CACHE.get(key);
        if (entry != null && (now - entry.lastUpdateMs) < NEIGHBOR_CACHE_LIFETIME_MS) {
            return entry.faceMask;
        }

        int mask = 0;

        // 0: +Y, 1: -Y, 2: -Z, 3: +Z, 4: -X, 5: +X
        if (!isNeighborOpaque(world, pos, 0, 1, 0)) {
            mask |= (1 << 0);
        }

        if (!isNeighborOpaque(world, pos, 0, -1, 0)) {
            mask |= (1 << 1);
        }

        if (!isNeighborOpaque(world, pos, 0, 0, -1)) {
            mask |= (1 << 2);
        }

        if (!isNeighborOpaque(world, pos, 0, 0, 1)) {
            mask |= (1 << 3);
        }

        if (!isNeighborOpaque(world, pos, -1, 0, 0)) {
            mask |= (1 << 4);
        }

        if (!isNeighborOpaque(world, pos, 1, 0, 0)) {
            mask |= (1 << 5);
        }

        if (entry == null) {
            entry = new CachedNeighbors();
            NEIGHBOR_CACHE.put(key, entry);
        }
        entry.faceMask = mask;
        entry.lastUpdateMs = now;
        return mask;
    }

    /**
     * Reads the block state at pos offset by (dx, dy, dz) and returns its func_200132_m result; a
     * face counts as exposed whenever this is false.
     */
    private boolean isNeighborOpaque(World world, BlockPos pos, int dx, int dy, int dz) {
        BlockState state = world.func_180495_p(pos.func_177982_a(dx, dy, dz));
        return state.func_200132_m();
    }

    /**
     * Each emit method writes the four corners of one cube face with UVs (0,0), (0,1), (1,1),
     * (1,0), so the whole texture spans the face. Each corner carries the same normal, pointing
     * out of that face.
     */
    private void emitFaceYPlus(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                               float h, float inset) {
        float y = h - inset;
        vertex(vb, mat, norm, -h, y, -h, 0, 0, 0, 1, 0);
        vertex(vb, mat, norm, -h, y,  h, 0, 1, 0, 1, 0);
        vertex(vb, mat, norm, h,  y,  h, 1, 1, 0, 1, 0);
        vertex(vb, mat, norm, h,  y, -h, 1, 0, 0, 1, 0);
    }

    private void emitFaceYMinus(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                                float h, float inset) {
        float y = -h + inset;
        vertex(vb, mat, norm, -h, y,  h, 0, 0, 0, -1, 0);
        vertex(vb, mat, norm, -h, y, -h, 0, 1, 0, -1, 0);
        vertex(vb, mat, norm,  h, y, -h, 1, 1, 0, -1, 0);
        vertex(vb, mat, norm,  h, y,  h, 1, 0, 0, -1, 0);
    }

    private void emitFaceZMinus(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                                float h, float inset) {
        float z = -h + inset;
        vertex(vb, mat, norm,  h, -h, z, 0, 0, 0, 0, -1);
        vertex(vb, mat, norm,  h,  h, z, 0, 1, 0, 0, -1);
        vertex(vb, mat, norm, -h,  h, z, 1, 1, 0, 0, -1);
        vertex(vb, mat, norm, -h, -h, z, 1, 0, 0, 0, -1);
    }

    private void emitFaceZPlus(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                               float h, float inset) {
        float z = h - inset;
        vertex(vb, mat, norm, -h, -h, z, 0, 0, 0, 0, 1);
        vertex(vb, mat, norm, -h,  h, z, 0, 1, 0, 0, 1);
        vertex(vb, mat, norm,  h,  h, z, 1, 1, 0, 0, 1);
        vertex(vb, mat, norm,  h, -h, z, 1, 0, 0, 0, 1);
    }

    private void emitFaceXMinus(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                                float h, float inset) {
        float x = -h + inset;
        vertex(vb, mat, norm, x, -h, -h, 0, 0, -1, 0, 0);
        vertex(vb, mat, norm, x,  h, -h, 0, 1, -1, 0, 0);
        vertex(vb, mat, norm, x,  h,  h, 1, 1, -1, 0, 0);
        vertex(vb, mat, norm, x, -h,  h, 1, 0, -1, 0, 0);
    }

    private void emitFaceXPlus(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                               float h, float inset) {
        float x = h - inset;
        vertex(vb, mat, norm, x, -h,  h, 0, 0, 1, 0, 0);
        vertex(vb, mat, norm, x,  h,  h, 0, 1, 1, 0, 0);
        vertex(vb, mat, norm, x,  h, -h, 1, 1, 1, 0, 0);
        vertex(vb, mat, norm, x, -h, -h, 1, 0, 1, 0, 0);
    }

    private void vertex(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                        float x, float y, float z,
                        float u, float v,
                        float nx, float ny, float nz) {
        // The chain gives position, colour, texture coordinates, overlay, light and normal before
        // func_181675_d ends the vertex. Colour is a fixed dark purple at 0.9 alpha and light is
        // always FULL_BRIGHT, so the caller's combinedLight is not used.
        vb.func_227888_a_(mat, x, y, z)
                .func_227885_a_(0.15f, 0.0f, 0.2f, 0.9f)
                .func_225583_a_(u, v)
                .func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(FULL_BRIGHT)
                .func_227887_a_(norm, nx, ny, nz)
                .func_181675_d();
    }
}
