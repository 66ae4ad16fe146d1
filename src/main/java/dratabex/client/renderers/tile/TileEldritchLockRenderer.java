/*
 * Draws the lock block's client-side visuals each frame: a large textured cube at the block
 * centre, up to four columns of up to four pulsing smaller cubes fanned around the axis of the
 * lock's facing, and one full-bright quad just inside the facing side. The render entry point
 * takes animation time from the client player's tick count and sets up matrix-stack frames. It
 * hands vertex output to two helpers: one writes an axis-aligned textured box around the current
 * origin, the other writes one quad from four given corners. Every frame the entry point opens is
 * closed before it returns, so the caller's stack comes back unchanged.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileEldritchLock;

/**
 * Renderer for TileEldritchLock - draws a central cube with animated sub-cubes
 * and a portal quad on the open face.
 */
@OnlyIn(Dist.CLIENT)
public class TileEldritchLockRenderer extends TileEntityRenderer<TileEldritchLock> {
    /**
     * Texture shared by every cube this renderer draws, both the central one and the animated
     * ones; the portal quad goes to a separate buffer.
     */
    private static final ResourceLocation CUBE_TEX = new ResourceLocation("dratabex", "textures/models/eldritch_cube.png");

    // Full brightness constant
    private static final int FULL_BRIGHT = 0xF000F0;

    public TileEldritchLockRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Draws in two stages: first the cubes, in a frame centred on the block, then the portal, in
     * the untranslated frame where the block spans 0 to 1 on each axis.
     */
    @Override
    public void func_225616_a_(TileEldritchLock te, float partialTicks,
                               MatrixStack ms, IRenderTypeBuffer buffer,
                               int combinedLight, int combinedOverlay) {
        // Returning here, before any frame is pushed, keeps the matrix stack balanced on the early
        // exit.
        if (te.func_145831_w() == null) return;

        // Animation time from the player's tick count, or 0 without a player
        float ticks = Minecraft.func_71410_x().field_71439_g != null ?
                Minecraft.func_71410_x().field_71439_g.field_70173_aa + partialTicks : 0.0f;

        // Get facing direction for open face
        Direction dir = Direction.func_82600_a(te.getFacing());

        // One buffer is fetched once and shared by all cubes, so the only buffer switch is for the
        // portal below.
        IVertexBuilder cubeVb = buffer.getBuffer(RenderType.func_228634_a_(CUBE_TEX));

        // renderCube draws around the origin, so after centring, the 0.45 half extents below give
        // a cube 0.9 blocks wide sitting in the middle of the block.
        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.5, 0.5);

        // Main cube
        renderCube(ms, cubeVb, 0.45f, 0.45f, 0.45f, combinedLight, combinedOverlay);

        // Animated face cubes
        for (int u = 0; te.count >= 0 && u < 4; u++) {
            // A fresh frame for each column, so its rotation starts from the centred frame instead
            // of stacking onto the previous column's. A te.count below zero fails the loop test
            // and skips all four columns.
            ms.func_227860_a_();

            // Rotate about the axis of the facing direction
            switch (dir.func_176740_k()) {
                // Each case turns local +Y, the direction the columns grow along, into the plane
                // perpendicular to the facing axis, stepping 90 degrees per column u, which gives
                // four columns in a cross around that axis.
                case X:
                    ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0f * u));
                    break;
                case Z:
                    ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0f * u));
                    break;
                // Y-facing case: vertices are first tipped from +Y onto +Z by the fixed 90-degree
                // turn about X, then spun by 90u about Y, so the columns lie flat.
                default:
                    ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90.0f * u));
                    ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0f));
                    break;
            }

            // Calculate how many cubes to show
            int maxCubes = Math.max(0, 4 - (te.count + u * 5) / 20);

            // maxCubes uses integer division, so each 20 counts removes one cube, and each later
            // column loses its cubes 5 counts sooner. Example count 30: u=0 gives 4-30/20=3, u=1
            // gives 4-35/20=3, u=2 and u=3 give 4-40/20 and 4-45/20, both 2. From count 80 column
            // 0 is empty; Math.max keeps the bound at least 0.
            for (int a = 1; a <= maxCubes; a++) {
                // A fresh frame for each cube makes the outward shift of 0.5*a measured from the
                // column's start, not added up: cubes sit 0.5, 1.0, 1.5 and 2.0 blocks out for
                // a=1..4.
                ms.func_227860_a_();
                ms.func_227861_a_(0, 0.5f * a, 0);

                // Pulse the cube width over time
                float w = MathHelper.func_76126_a(((ticks + a * 10 + u * 20) / 20.0f)) * 0.05f;
                // The sine term puts w in [-0.05, 0.05], so cubeSize swings between 0.15 and 0.25.
                // Offsets of 10 ticks per a and 20 ticks per u (0.5 and 1 radian) keep
                // neighbouring cubes out of step; with no player, ticks stays 0 and each cube
                // holds a fixed size.
                float cubeSize = 0.2f + w;

                // Only the two cross axes pulse. The half height stays 0.2, so cubes 0.5 apart
                // always leave a 0.1 gap, and the first cube, spanning 0.3 to 0.7 out, overlaps
                // the 0.45 main cube.
                renderCube(ms, cubeVb, cubeSize, 0.2f, cubeSize, combinedLight, combinedOverlay);
                ms.func_227865_b_();
            }

            ms.func_227865_b_();
        }

        // Closing the centred frame makes the portal coordinates below block-corner based, 0 to 1
        // on each axis.
        ms.func_227865_b_();

        // --- Portal in front of the open face ---
        IVertexBuilder portalVb = buffer.getBuffer(RenderType.func_228630_a_(0));
        // No transform is applied inside this frame; it only brackets the portal draw.
        ms.func_227860_a_();

        // The inset trims 0.15 from every edge, so the quad spans 0.15 to 0.85 (0.7 blocks square)
        // on the two face axes. The third coordinate is 0.01 or 0.99, one hundredth inside the
        // face, keeping the quad within the block.
        float inset = 0.15f;
        float p = inset;

        // Render per-direction so only the open (front) face displays the portal, just inside the block bounds.
        switch (dir) {
            // Each case walks its corners round the face, matched to the UV corners
            // (0,0),(0,1),(1,1),(1,0) set in renderPortalQuad, and passes that face's outward
            // normal. With all six directions listed, exactly one quad is emitted per frame.
            case NORTH: // front is -Z
                renderPortalQuad(ms, portalVb, combinedOverlay,
                        p, p, 0.01f,
                        p, 1 - p, 0.01f,
                        1 - p, 1 - p, 0.01f,
                        1 - p, p, 0.01f,
                        0f, 0f, -1f);
                break;
            // The x order is mirrored against NORTH, paired with the flipped normal.
            case SOUTH: // front is +Z
                renderPortalQuad(ms, portalVb, combinedOverlay,
                        1 - p, p, 0.99f,
                        1 - p, 1 - p, 0.99f,
                        p, 1 - p, 0.99f,
                        p, p, 0.99f,
                        0f, 0f, 1f);
                break;
            case WEST: // front is -X
                renderPortalQuad(ms, portalVb, combinedOverlay,
                        0.01f, p, 1 - p,
                        0.01f, 1 - p, 1 - p,
                        0.01f, 1 - p, p,
                        0.01f, p, p,
                        -1f, 0f, 0f);
                break;
            case EAST: // front is +X
                renderPortalQuad(ms, portalVb, combinedOverlay,
                        0.99f, p, p,
                        0.99f, 1 - p, p,
                        0.99f, 1 - p, 1 - p,
                        0.99f, p, 1 - p,
                        1f, 0f, 0f);
                break;
            case UP: // front is +Y
                renderPortalQuad(ms, portalVb, combinedOverlay,
                        p, 0.99f, p,
                        p, 0.99f, 1 - p,
                        1 - p, 0.99f, 1 - p,
                        1 - p, 0.99f, p,
                        0f, 1f, 0f);
                break;
            case DOWN: // front is -Y
                renderPortalQuad(ms, portalVb, combinedOverlay,
                        p, 0.01f, 1 - p,
                        p, 0.01f, p,
                        1 - p, 0.01f, p,
                        1 - p, 0.01f, 1 - p,
                        0f, -1f, 0f);
                break;
        }

        ms.func_227865_b_();
    }

    /**
     * Render a single full-bright quad given four corner coordinates (matrix space) and a normal.
     */
    private void renderPortalQuad(MatrixStack ms, IVertexBuilder vb, int combinedOverlay,
                                  float x1, float y1, float z1,
                                  float x2, float y2, float z2,
                                  float x3, float y3, float z3,
                                  float x4, float y4, float z4,
                                  float nx, float ny, float nz) {
        // Reads the top of the stack at call time, so the corners follow whatever frame the caller
        // has open, here the untranslated block frame.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        int overlay = combinedOverlay;
        // Light is fixed at FULL_BRIGHT and the caller's combinedLight is never passed in, so the
        // quad looks the same in darkness and daylight; its colour is opaque white.
        int packedLight = FULL_BRIGHT;

        // Emit a standard quad with proper UVs / lightmap / normal
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(1f, 1f, 1f, 1.0f).func_225583_a_(0f, 0f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, x2, y2, z2).func_227885_a_(1f, 1f, 1f, 1.0f).func_225583_a_(0f, 1f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, x3, y3, z3).func_227885_a_(1f, 1f, 1f, 1.0f).func_225583_a_(1f, 1f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, x4, y4, z4).func_227885_a_(1f, 1f, 1f, 1.0f).func_225583_a_(1f, 0f).func_227891_b_(overlay).func_227886_a_(packedLight).func_227887_a_(norm, nx, ny, nz).func_181675_d();
    }

    /**
     * Render an axis-aligned box centred on the current origin with the given half extents.
     */
    private void renderCube(MatrixStack ms, IVertexBuilder vb, float hx, float hy, float hz, int light, int overlay) {
        // Each of the six faces emits four vertices with its own constant normal and UVs from
        // (0,0) to (1,1), so every face shows the whole texture scaled to its size. All 24
        // vertices share the caller's light and overlay.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Front face
        vb.func_227888_a_(mat, -hx, -hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        vb.func_227888_a_(mat, -hx, hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        vb.func_227888_a_(mat, hx, hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        vb.func_227888_a_(mat, hx, -hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();

        // Back face
        vb.func_227888_a_(mat, hx, -hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, hx, hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, -hx, hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, -hx, -hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();

        // Left face
        vb.func_227888_a_(mat, -hx, -hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, -hx, hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, -hx, hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, -hx, -hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();

        // Right face
        vb.func_227888_a_(mat, hx, -hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, hx, hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, hx, hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, hx, -hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();

        // Top face
        vb.func_227888_a_(mat, -hx, hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat, -hx, hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat, hx, hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat, hx, hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();

        // Bottom face
        vb.func_227888_a_(mat, -hx, -hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, -hx, -hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, hx, -hy, -hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, hx, -hy, hz).func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
    }

    /**
     * The result ignores te, so every lock gets the same answer whatever its count or facing.
     */
    @Override
    public boolean func_188185_a(TileEldritchLock te) {
        // Not a global renderer
        return false;
    }
}
