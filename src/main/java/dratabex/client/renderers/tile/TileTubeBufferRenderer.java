/*
 * Draws the tube buffer block in four passes, all in block-local 0..1 coordinates: a dark oak hub,
 * a tinted box whose height follows the stored mana, low-alpha glass arms toward neighbours, and
 * valve models on choked sides. For the hub and arms, a side counts as connected only when its
 * openSides flag is set and DratabexApiHelper.getConnectableTile finds a neighbour there; the
 * valve pass checks chokedSides and the neighbour lookup instead. Hub, fill and arm geometry is
 * written vertex by vertex with the pose and normal matrices read from the matrix stack at the
 * start of each pass, while valves go through ModelTubeValve after per-side stack transforms. The
 * hub and arm bounds (hub 5.5/16 to 10.5/16, arm opening 6.5/16 to 9.5/16) are repeated as locals
 * in several methods, so changing one means changing every copy.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.api.DratabexApiHelper;
import dratabex.api.aspects.Aspect;
import dratabex.client.renderers.models.ModelTubeValve;
import dratabex.common.tiles.TileTubeBuffer;

/**
 * Renderer for the tube buffer.
 *
 * Hub is dark oak (one face cut per connected side); pipe arms are translucent
 * tinted glass. A translucent box fills the hub from its bottom up to the
 * amount of mana currently stored. Choked sides get a coloured valve.
 */
public class TileTubeBufferRenderer extends TileEntityRenderer<TileTubeBuffer> {

    /**
     * Texture bound to the render type that the valve model is drawn with in the per-side loop.
     */
    private static final ResourceLocation VALVE_TEX =
            new ResourceLocation("dratabex", "textures/models/valve.png");
    /**
     * One model instance held by the renderer and reused for every valve on every tile it draws;
     * only its colour and the stack transform change between calls.
     */
    private final ModelTubeValve model = new ModelTubeValve();

    public TileTubeBufferRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * Runs the passes in a fixed order: hub, fill, arms, then valves. Each pass fetches its own
     * vertex builder from bufferSource, and no pass leaves a push or pop unbalanced, so the
     * caller's matrix stack is restored when this returns.
     */
    @Override
    public void func_225616_a_(TileTubeBuffer buffer, float partialTicks,
                               MatrixStack ms, IRenderTypeBuffer bufferSource,
                               int combinedLight, int combinedOverlay) {
        // Without a world there is nothing to query for neighbours, and every later pass passes
        // this world to getConnectableTile, so the tile is skipped entirely.
        if (buffer.func_145831_w() == null) return;

        // ---- Dark oak hub ----
        renderHollowHub(buffer, ms, bufferSource, combinedLight, combinedOverlay);

        // ---- Fill indicator (grows with stored mana) ----
        renderFillIndicator(buffer, ms, bufferSource, combinedLight, combinedOverlay);

        // ---- Glass pipe arms ----
        renderArmGlass(buffer, ms, bufferSource, combinedLight, combinedOverlay);

        // ---- Priority choke valves on connected sides ----
        // The valve buffer is fetched once, after the other parts, and reused for every choked
        // side in the loop below.
        IVertexBuilder vb = bufferSource.getBuffer(RenderType.func_228634_a_(VALVE_TEX));
        // Direction.values() yields all six sides; sideIdx is the side's index (DOWN 0 up to EAST
        // 5), the same index chokedSides and openSides use.
        for (Direction dir : Direction.values()) {
            int sideIdx = dir.func_176745_a();
            // A zero entry means the side is not choked and gets no valve; any other value draws
            // one, with the colour chosen below.
            if (buffer.chokedSides[sideIdx] == 0) continue;
            // Unlike the hub and arm passes, this check does not consult openSides, so a choked
            // side gets a valve whenever a connectable tile sits next to it.
            if (DratabexApiHelper.getConnectableTile(buffer.func_145831_w(),
                    buffer.func_174877_v(), dir) == null) continue;

            // The outer push holds the per-side orientation; translating to the block centre first
            // makes the rotation pivot about the centre rather than the block corner.
            ms.func_227860_a_();
            ms.func_227861_a_(0.5, 0.5, 0.5);
            // Turns the model's frame toward dir, so the same model geometry serves all six sides.
            applyDirectionRotation(ms, dir);

            // The inner push isolates the scale and offset below so they do not change the
            // orientation saved by the outer push.
            ms.func_227860_a_();
            float r, g, b;
            // A value of 2 picks a reddish tint (1.0, 0.3, 0.3); any other non-zero value, 1 for
            // example, picks a bluish one (0.3, 0.3, 1.0). Alpha is passed as 1.
            if (buffer.chokedSides[sideIdx] == 2) { r = 1.00f; g = 0.30f; b = 0.30f; }
            else                                  { r = 0.30f; g = 0.30f; b = 1.00f; }
            // Widens the model by 1.2 on X and Z and leaves Y unscaled, so the following -0.5
            // shift on Y moves it exactly half a block in the rotated frame.
            ms.func_227862_a_(1.2f, 1.0f, 1.2f);
            ms.func_227861_a_(0.0, -0.5, 0.0);
            model.render(ms, vb, combinedLight, combinedOverlay, r, g, b, 1.0f);
            // Pops the scale and offset; the next pop removes the centre translation and rotation,
            // leaving the stack as it was before this side.
            ms.func_227865_b_();

            ms.func_227865_b_();
        }
    }

    // ================================================================
    //  Primitive face renderer — 2 quads per face (front + back winding)
    //  so culling never hides any wall regardless of view angle.
    //  Vertices: x0..x1, y0..y1, z0..z1 span ONE face of a box.
    // ================================================================

    private void renderFaceDS(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                              float x0, float x1, float y0, float y1,
                              float z0, float z1, int light, int overlay) {
        // Works out which plane the face lies in from which coordinate pair is equal: equal X
        // means a YZ face, else equal Y means an XZ face, else an XY face that uses z0 alone and
        // ignores z1. Each branch writes 8 opaque white vertices: a quad with the positive axis
        // normal, then the same corners in reverse order with the negated normal, so both sides
        // survive back-face culling. UVs run 0..1 over every face, so a small strip shows the
        // whole texture squeezed into it.
        if (x0 == x1) {
            // YZ face
            float x = x0;
            // Vertices go around the rectangle in order (y0,z0), (y0,z1), (y1,z1), (y1,z0) so the
            // four form one quad; the reverse group from the first vertex of the second quad keeps
            // the same corners and UVs but flips the winding.
            vb.func_227888_a_(mat, x, y0, z0).func_227885_a_(1,1,1,1).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
            vb.func_227888_a_(mat, x, y0, z1).func_227885_a_(1,1,1,1).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
            vb.func_227888_a_(mat, x, y1, z1).func_227885_a_(1,1,1,1).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
            vb.func_227888_a_(mat, x, y1, z0).func_227885_a_(1,1,1,1).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
            vb.func_227888_a_(mat, x, y1, z0).func_227885_a_(1,1,1,1).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
            vb.func_227888_a_(mat, x, y1, z1).func_227885_a_(1,1,1,1).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
            vb.func_227888_a_(mat, x, y0, z1).func_227885_a_(1,1,1,1).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
            vb.func_227888_a_(mat, x, y0, z0).func_227885_a_(1,1,1,1).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        } else if (y0 == y1) {
            // XZ face
            float y = y0;
            // Same pattern in the XZ plane: corners (x0,z0), (x1,z0), (x1,z1), (x0,z1), followed
            // by the reversed copy with normal -Y.
            vb.func_227888_a_(mat, x0, y, z0).func_227885_a_(1,1,1,1).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            vb.func_227888_a_(mat, x1, y, z0).func_227885_a_(1,1,1,1).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            vb.func_227888_a_(mat, x1, y, z1).func_227885_a_(1,1,1,1).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            vb.func_227888_a_(mat, x0, y, z1).func_227885_a_(1,1,1,1).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
            vb.func_227888_a_(mat, x0, y, z1).func_227885_a_(1,1,1,1).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            vb.func_227888_a_(mat, x1, y, z1).func_227885_a_(1,1,1,1).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            vb.func_227888_a_(mat, x1, y, z0).func_227885_a_(1,1,1,1).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
            vb.func_227888_a_(mat, x0, y, z0).func_227885_a_(1,1,1,1).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        } else {
            // XY face
            float z = z0;
            // Only z0 sets the depth here, so callers of this branch must pass z0 equal to z1, as
            // every XY-plane call in renderHollowHub does.
            vb.func_227888_a_(mat, x0, y0, z).func_227885_a_(1,1,1,1).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
            vb.func_227888_a_(mat, x1, y0, z).func_227885_a_(1,1,1,1).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
            vb.func_227888_a_(mat, x1, y1, z).func_227885_a_(1,1,1,1).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
            vb.func_227888_a_(mat, x0, y1, z).func_227885_a_(1,1,1,1).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
            vb.func_227888_a_(mat, x0, y1, z).func_227885_a_(1,1,1,1).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
            vb.func_227888_a_(mat, x1, y1, z).func_227885_a_(1,1,1,1).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
            vb.func_227888_a_(mat, x1, y0, z).func_227885_a_(1,1,1,1).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
            vb.func_227888_a_(mat, x0, y0, z).func_227885_a_(1,1,1,1).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        }
    }

    // ================================================================
    //  Fill indicator — translucent box grows from the hub bottom
    //  to (HUB_MIN + fillFraction * hub span).  White_concrete texture
    //  is tinted to the dominant aspect colour.
    // ================================================================

    private void renderFillIndicator(TileTubeBuffer buffer, MatrixStack ms,
                                     IRenderTypeBuffer bufferSource,
                                     int light, int overlay) {
        // A null aspect container is treated the same as an empty one: stored becomes 0 and the
        // pass returns before fetching any buffer.
        int stored = buffer.aspects != null ? buffer.aspects.manaSize() : 0;
        if (stored <= 0) return;

        // Eight units of mana fill the hub; larger amounts are clamped to 1. For example, stored 4
        // gives 0.5, and stored 12 gives 1.
        float fillFraction = Math.min(1f, stored / 8.0f);

        // Aspect colour — default blue if no aspects
        float r = 0.3f, g = 0.6f, b = 0.9f;
        // The size check guards the index into getAspects(); colour comes from element 0 of that
        // array, and a null entry there keeps the default tint.
        if (buffer.aspects != null && buffer.aspects.size() > 0) {
            Aspect dominant = buffer.aspects.getAspects()[0];
            if (dominant != null) {
                int argb = dominant.getColor();
                // Takes the red, green and blue bytes of the packed colour and scales each to
                // 0..1; the top byte is ignored because the box always uses alpha 0.60. For
                // example, 0xFF8040 gives r 1.0, g about 0.502, b about 0.251.
                r = ((argb >> 16) & 0xFF) / 255f;
                g = ((argb >>  8) & 0xFF) / 255f;
                b = (argb & 0xFF) / 255f;
            }
        }

        float HUB_MIN = 0.34375f;
        float HUB_MAX = 0.65625f;
        // Despite its name, armSpan is the hub's height, 0.3125 (5/16), because it is HUB_MAX
        // minus HUB_MIN.
        float armSpan = HUB_MAX - HUB_MIN;

        // Grow upward from the bottom of the hub
        float yBottom = 0.34375f;
        // Example: a fill of 0.5 gives yTop = 0.34375 + 0.3125 * 0.5 = 0.5, the hub's midline; a
        // full fill reaches HUB_MAX, 0.65625.
        float yTop    = yBottom + armSpan * fillFraction;

        ResourceLocation whiteTex = new ResourceLocation("minecraft", "textures/block/white_concrete.png");
        // This render type differs from the solid one used for the hub and valves; the fill's 0.60
        // alpha is passed through the vertex colour.
        IVertexBuilder vb = bufferSource.getBuffer(RenderType.func_228644_e_(whiteTex));

        // Push and pop bracket the box, but no transform is applied between them, so the box is
        // drawn in the same block-local coordinates as the hub.
        ms.func_227860_a_();
        float pad = 0.01f;
        // The 0.01 inset applies only on X and Z, keeping the box walls just inside the hub walls;
        // Y is not inset, so the box bottom sits on the hub floor plane.
        float x0 = HUB_MIN + pad, x1 = HUB_MAX - pad;
        float z0 = HUB_MIN + pad, z1 = HUB_MAX - pad;
        renderBufferBox(ms, vb, x0, yBottom, z0, x1, yTop, z1, r, g, b, 0.60f, light, overlay);
        ms.func_227865_b_();
    }

    /**
     * Emits five single-sided faces of an axis-aligned box, 20 vertices: back at z0, front at z1,
     * sides at x0 and x1, and the top at y1. No bottom face is written. All vertices carry the
     * same colour and alpha and reuse the 0..1 UV square.
     */
    private void renderBufferBox(MatrixStack ms, IVertexBuilder vb,
                                 float x0, float y0, float z0, float x1, float y1, float z1,
                                 float r, float g, float b, float a,
                                 int light, int overlay) {
        // The pose and normal matrices are read once, from the stack's current top, so any
        // transform pushed by the caller before this call applies to every vertex.
        Matrix4f mat  = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();
        // Front / back (Z faces)
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        // The front face starts at x1 rather than x0 so that, seen from +Z, its corners wind the
        // opposite way to the back face and both face outward.
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        // Left / right (X faces)
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        // Top (Y face)
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        // The top face uses the +Y normal; with no bottom face, the box is open underneath.
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
    }

    /**
     * Texture for every hub wall, frame strip and inner channel face drawn by renderHollowHub.
     */
    private static final ResourceLocation DARK_OAK_TEX = new ResourceLocation("minecraft", "textures/block/dark_oak_planks.png");

    // ================================================================
    //  Dark-oak hollow hub — one wall per disconnected side.
    //
    //  Door frames: one face strip around each arm attachment,
    //  leaving an ARM_MIN→ARM_MAX opening for the arm.
    // ================================================================

    private void renderHollowHub(TileTubeBuffer buffer, MatrixStack ms,
                                  IRenderTypeBuffer bufferSource, int light, int overlay) {
        // In sixteenths of a block the hub spans 5.5 to 10.5 and the arm opening 6.5 to 9.5,
        // leaving a 1/16 border between the opening and the hub edge on each side.
        float HUB_MIN = 0.34375f;
        float HUB_MAX = 0.65625f;
        float ARM_MIN = 0.40625f;
        float ARM_MAX = 0.59375f;

        // Indexed by side index, in the same order the wall calls below assume: 0 DOWN, 1 UP, 2
        // NORTH, 3 SOUTH, 4 WEST, 5 EAST.
        boolean[] connected = new boolean[6];
        for (Direction dir : Direction.values()) {
            int idx = dir.func_176745_a();
            // A side needs both the open flag and a neighbour found by getConnectableTile; an open
            // side with nothing next to it still gets a full wall.
            connected[idx] = buffer.openSides[idx]
                             && DratabexApiHelper.getConnectableTile(
                                    buffer.func_145831_w(), buffer.func_174877_v(), dir) != null;
        }

        // One builder serves walls, frames and channels alike, so all hub geometry shares the dark
        // oak texture.
        IVertexBuilder vb = bufferSource.getBuffer(RenderType.func_228634_a_(DARK_OAK_TEX));
        // The matrices are read once and shared by every face below; nothing in this method
        // changes the stack, so they stay valid throughout. Next, each unconnected side gets a
        // full hub-sized double-sided wall.
        Matrix4f mat  = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // ---- Hollow walls — full HUB faces, double-sided (no face culling) ----
        if (!connected[0]) renderFaceDS(vb, mat, norm, HUB_MIN,HUB_MAX, HUB_MIN,HUB_MIN, HUB_MIN,HUB_MAX, light, overlay); // DOWN
        if (!connected[1]) renderFaceDS(vb, mat, norm, HUB_MIN,HUB_MAX, HUB_MAX,HUB_MAX, HUB_MIN,HUB_MAX, light, overlay); // UP
        if (!connected[2]) renderFaceDS(vb, mat, norm, HUB_MIN,HUB_MAX, HUB_MIN,HUB_MAX, HUB_MIN,HUB_MIN, light, overlay); // NORTH
        if (!connected[3]) renderFaceDS(vb, mat, norm, HUB_MIN,HUB_MAX, HUB_MIN,HUB_MAX, HUB_MAX,HUB_MAX, light, overlay); // SOUTH
        if (!connected[4]) renderFaceDS(vb, mat, norm, HUB_MIN,HUB_MIN, HUB_MIN,HUB_MAX, HUB_MIN,HUB_MAX, light, overlay); // WEST
        if (!connected[5]) renderFaceDS(vb, mat, norm, HUB_MAX,HUB_MAX, HUB_MIN,HUB_MAX, HUB_MIN,HUB_MAX, light, overlay); // EAST

        // ---- Door frame border around each connected arm opening ----
        for (int i = 0; i < 6; i++) {
            // Unconnected sides already have a full wall, so only connected sides need a frame
            // with an opening.
            if (!connected[i]) continue;
            Direction dir = Direction.func_82600_a(i);
            // Sides facing negative X, Y or Z sit on the HUB_MIN plane; UP, SOUTH and EAST sit on
            // HUB_MAX.
            float fp = (dir == Direction.DOWN || dir == Direction.NORTH
                        || dir == Direction.WEST) ? HUB_MIN : HUB_MAX;
            int ax = dir.func_82601_c(), ay = dir.func_96559_d(), az = dir.func_82599_e();

            // On each axis the four strips tile the hub face minus the arm square without overlap:
            // two full-width bands on either side of the opening, then two short pieces left and
            // right of the opening between them.
            if (dir.func_176740_k() == Direction.Axis.Y) {
                // UP / DOWN: XZ-plane frame at fixed Y=fp
                renderFaceDS(vb, mat, norm, HUB_MIN,HUB_MAX, fp,fp, HUB_MIN,ARM_MIN, light, overlay);
                renderFaceDS(vb, mat, norm, HUB_MIN,HUB_MAX, fp,fp, ARM_MAX,HUB_MAX, light, overlay);
                renderFaceDS(vb, mat, norm, HUB_MIN,ARM_MIN,  fp,fp, ARM_MIN,ARM_MAX, light, overlay);
                renderFaceDS(vb, mat, norm, ARM_MAX,HUB_MAX,  fp,fp, ARM_MIN,ARM_MAX, light, overlay);
            } else if (dir.func_176740_k() == Direction.Axis.Z) {
                // NORTH / SOUTH: XY-plane frame at fixed Z=fp
                renderFaceDS(vb, mat, norm, HUB_MIN,HUB_MAX, ARM_MAX,HUB_MAX, fp,fp, light, overlay);
                renderFaceDS(vb, mat, norm, HUB_MIN,HUB_MAX, HUB_MIN,ARM_MIN,  fp,fp, light, overlay);
                renderFaceDS(vb, mat, norm, HUB_MIN,ARM_MIN,  ARM_MIN,ARM_MAX, fp,fp, light, overlay);
                renderFaceDS(vb, mat, norm, ARM_MAX,HUB_MAX,  ARM_MIN,ARM_MAX, fp,fp, light, overlay);
            } else {
                // WEST / EAST: YZ-plane frame at fixed X=fp
                renderFaceDS(vb, mat, norm, fp,fp, ARM_MAX,HUB_MAX,  HUB_MIN,HUB_MAX, light, overlay);
                renderFaceDS(vb, mat, norm, fp,fp, HUB_MIN, ARM_MIN, HUB_MIN,HUB_MAX, light, overlay);
                renderFaceDS(vb, mat, norm, fp,fp, ARM_MIN, ARM_MAX, HUB_MIN,ARM_MIN,  light, overlay);
                renderFaceDS(vb, mat, norm, fp,fp, ARM_MIN, ARM_MAX, ARM_MAX,HUB_MAX,  light, overlay);
            }
        }

        // ---- Inner channels — arm-sized tunnel through the hub per connected axis ----
        // Along a connected axis the tunnel reaches the hub face on the connected
        // side(s) and stops at the arm bound otherwise.

        boolean xConn = connected[4] || connected[5];
        // An axis counts as connected if either of its two sides is, and each such axis gets its
        // own four-walled tunnel of arm cross-section.
        boolean yConn = connected[0] || connected[1];
        boolean zConn = connected[2] || connected[3];

        // Ceiling + floor at Y=ARM_MIN and Y=ARM_MAX, covering (X=ARM, Z=ARM/HUB)
        if (zConn) {
            // The tunnel reaches the hub face only on a connected end. For example, with only
            // NORTH connected, dz0 is HUB_MIN and dz1 is ARM_MAX, so the tunnel stops at the far
            // arm bound instead of running through to SOUTH.
            float dz0 = connected[2] ? HUB_MIN : ARM_MIN;
            float dz1 = connected[3] ? HUB_MAX : ARM_MAX;
            renderFaceDS(vb, mat, norm, ARM_MIN,ARM_MAX, ARM_MAX,ARM_MAX, dz0,dz1, light, overlay); // top
            renderFaceDS(vb, mat, norm, ARM_MIN,ARM_MAX, ARM_MIN,ARM_MIN,  dz0,dz1, light, overlay); // bottom
            renderFaceDS(vb, mat, norm, ARM_MIN,ARM_MIN,  ARM_MIN,ARM_MAX, dz0,dz1, light, overlay); // x-side
            renderFaceDS(vb, mat, norm, ARM_MAX,ARM_MAX,  ARM_MIN,ARM_MAX, dz0,dz1, light, overlay); // x-side
        }

        // Ceiling + floor at Y=ARM_MIN and Y=ARM_MAX, covering (Z=ARM, X=ARM/HUB)
        if (xConn) {
            // Same rule along X: WEST extends the start to HUB_MIN and EAST extends the end to
            // HUB_MAX; otherwise each end stops at the arm bound.
            float dx0 = connected[4] ? HUB_MIN : ARM_MIN;
            float dx1 = connected[5] ? HUB_MAX : ARM_MAX;
            renderFaceDS(vb, mat, norm, dx0,dx1, ARM_MAX,ARM_MAX, ARM_MIN,ARM_MAX, light, overlay); // top
            renderFaceDS(vb, mat, norm, dx0,dx1, ARM_MIN,ARM_MIN,  ARM_MIN,ARM_MAX, light, overlay); // bottom
            renderFaceDS(vb, mat, norm, dx0,dx1, ARM_MIN,ARM_MAX, ARM_MIN,ARM_MIN,  light, overlay); // z-side
            renderFaceDS(vb, mat, norm, dx0,dx1, ARM_MIN,ARM_MAX, ARM_MAX,ARM_MAX, light, overlay); // z-side
        }

        // Walls at X=ARM_MIN/ARM_MAX and Z=ARM_MIN/ARM_MAX, covering (Y=ARM/HUB)
        if (yConn) {
            // Along Y the tunnel walls are the vertical faces at the arm bounds; DOWN and UP
            // decide whether each end reaches the hub face.
            float dy0 = connected[0] ? HUB_MIN : ARM_MIN;
            float dy1 = connected[1] ? HUB_MAX : ARM_MAX;
            renderFaceDS(vb, mat, norm, ARM_MIN,ARM_MIN,  dy0,dy1, ARM_MIN,ARM_MAX, light, overlay); // west
            renderFaceDS(vb, mat, norm, ARM_MAX,ARM_MAX, dy0,dy1, ARM_MIN,ARM_MAX, light, overlay);  // east
            renderFaceDS(vb, mat, norm, ARM_MIN,ARM_MAX,  dy0,dy1, ARM_MIN,ARM_MIN,  light, overlay); // north
            renderFaceDS(vb, mat, norm, ARM_MIN,ARM_MAX,  dy0,dy1, ARM_MAX,ARM_MAX, light, overlay); // south
        }
    }

    // ================================================================
    //  Glass pipe arms — 4 double-sided quads per connected side.
    //  Texture: minecraft:white_concrete; colour: translucent pale blue tint.
    // ================================================================

    private void renderArmGlass(TileTubeBuffer buffer, MatrixStack ms,
                                 IRenderTypeBuffer bufferSource, int light, int overlay) {
        // These repeat the hub pass's bounds, so each arm's inner end meets the hub face where the
        // frame's opening is.
        float ARM_MIN   = 0.40625f;
        float ARM_MAX   = 0.59375f;
        float HUB_MIN   = 0.34375f;
        float HUB_MAX   = 0.65625f;
        // Pale blue-white with alpha 0.25, applied to every arm vertex.
        float GLASS_R   = 0.75f, GLASS_G = 0.82f, GLASS_B = 0.92f, GLASS_A = 0.25f;

        ResourceLocation whiteTex = new ResourceLocation("minecraft", "textures/block/white_concrete.png");
        // Arms use the same texture and render type as the fill box, with their low alpha carried
        // in the vertex colour.
        IVertexBuilder glass = bufferSource.getBuffer(RenderType.func_228644_e_(whiteTex));
        Matrix4f mat  = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        for (Direction dir : Direction.values()) {
            int idx = dir.func_176745_a();
            // Uses the same connected test as the hub pass, so an arm appears exactly where the
            // hub leaves a frame opening.
            if (!buffer.openSides[idx]) continue;
            if (DratabexApiHelper.getConnectableTile(buffer.func_145831_w(),
                    buffer.func_174877_v(), dir) == null) continue;

            float xMin,xMax,yMin,yMax,zMin,zMax;
            switch (dir) {
                case DOWN:  xMin=ARM_MIN; xMax=ARM_MAX; yMin=0;    yMax=HUB_MIN; zMin=ARM_MIN; zMax=ARM_MAX; break;
                case UP:    xMin=ARM_MIN; xMax=ARM_MAX; yMin=HUB_MAX; yMax=1;   zMin=ARM_MIN; zMax=ARM_MAX; break;
                case NORTH: xMin=ARM_MIN; xMax=ARM_MAX; yMin=ARM_MIN; yMax=ARM_MAX; zMin=0;    zMax=HUB_MIN; break;
                case SOUTH: xMin=ARM_MIN; xMax=ARM_MAX; yMin=ARM_MIN; yMax=ARM_MAX; zMin=HUB_MAX; zMax=1;   break;
                case WEST:  xMin=0;       xMax=HUB_MIN; yMin=ARM_MIN; yMax=ARM_MAX; zMin=ARM_MIN; zMax=ARM_MAX; break;
                case EAST:  xMin=HUB_MAX; xMax=1;       yMin=ARM_MIN; yMax=ARM_MAX; zMin=ARM_MIN; zMax=ARM_MAX; break;
                // The six cases cover every Direction, but the default is still needed so Java
                // sees all six bounds as definitely assigned before use.
                default:    continue;
            }

            // Arm axis-aligned: 4 quads for the elongated sides
            if (dir.func_176740_k() == Direction.Axis.X) {
                // An X-axis arm gets horizontal top and bottom quads from renderQuadXZ, with
                // normal sign -1 for the bottom and +1 for the top, plus vertical quads at zMin
                // and zMax. Its ends at x = 0 and the hub face are left open.
                renderQuadXZ(glass, mat, norm, xMin,xMax, yMin, zMin,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, -1, light,overlay);
                renderQuadXZ(glass, mat, norm, xMin,xMax, yMax, zMin,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 1, light,overlay);
                // renderQuadDS is called here with z0 equal to z1, which gives a vertical quad in
                // the XY plane at that depth.
                renderQuadDS(glass, mat, norm, xMin,yMin,zMin, xMax,yMax,zMin, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,0,-1, light,overlay);
                renderQuadDS(glass, mat, norm, xMin,yMin,zMax, xMax,yMax,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,0,1, light,overlay);
            } else if (dir.func_176740_k() == Direction.Axis.Z) {
                // A Z-axis arm uses the same top and bottom quads, with its side walls at xMin and
                // xMax passing equal X values so renderQuadDS spans Y and Z.
                renderQuadXZ(glass, mat, norm, xMin,xMax, yMin, zMin,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, -1, light,overlay);
                renderQuadXZ(glass, mat, norm, xMin,xMax, yMax, zMin,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 1, light,overlay);
                renderQuadDS(glass, mat, norm, xMin,yMin,zMin, xMin,yMax,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, -1,0,0, light,overlay);
                renderQuadDS(glass, mat, norm, xMax,yMin,zMin, xMax,yMax,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 1,0,0, light,overlay);
            } else {
                // A vertical arm needs no horizontal quads; its four walls are the two XY-plane
                // quads at zMin and zMax and the two YZ-plane quads at xMin and xMax, and both
                // ends stay open.
                renderQuadDS(glass, mat, norm, xMin,yMin,zMin, xMax,yMax,zMin, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,0,-1, light,overlay);
                renderQuadDS(glass, mat, norm, xMin,yMin,zMax, xMax,yMax,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,0,1, light,overlay);
                renderQuadDS(glass, mat, norm, xMin,yMin,zMin, xMin,yMax,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, -1,0,0, light,overlay);
                renderQuadDS(glass, mat, norm, xMax,yMin,zMin, xMax,yMax,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 1,0,0, light,overlay);
            }
        }
    }

    /** Render one quad (double-sided) with given normal, colour and alpha. */
    private void renderQuadDS(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                               float x0, float y0, float z0, float x1, float y1, float z1,
                               float r, float g, float b, float a,
                               float nx, float ny, float nz,
                               int light, int overlay) {
        // Corners go (x0,y0,z0), (x1,y0,z1), (x1,y1,z1), (x0,y1,z0), so Y is always the vertical
        // edge. This draws a vertical quad when either X or Z is held constant, but cannot draw a
        // horizontal one, which is why renderQuadXZ exists. The four reversed vertices below carry
        // the negated normal.
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        // reversed winding (double-sided)
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-nx,-ny,-nz).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-nx,-ny,-nz).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-nx,-ny,-nz).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-nx,-ny,-nz).func_181675_d();
    }

    /** Render one horizontal quad (double-sided) at height y with given Y normal, colour and alpha. */
    private void renderQuadXZ(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                               float x0, float x1, float y, float z0, float z1,
                               float r, float g, float b, float a, float ny,
                               int light, int overlay) {
        // Draws a horizontal quad at height y from x0..x1 by z0..z1, then the same corners
        // reversed with normal -ny. The caller picks the sign of ny to choose which face gets the
        // positive normal.
        vb.func_227888_a_(mat, x0, y, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, ny, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, ny, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, ny, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, ny, 0).func_181675_d();
        // reversed winding (double-sided)
        vb.func_227888_a_(mat, x0, y, z1).func_227885_a_(r,g,b,a).func_225583_a_(0,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,-ny, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y, z1).func_227885_a_(r,g,b,a).func_225583_a_(1,1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,-ny, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y, z0).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,-ny, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y, z0).func_227885_a_(r,g,b,a).func_225583_a_(0,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0,-ny, 0).func_181675_d();
    }

    // ================================================================
    //  Rotation helper — orients the valve model toward the given side
    // ================================================================

    private void applyDirectionRotation(MatrixStack ms, Direction dir) {
        // The rotation is built from the side opposite dir, so the offsets used below point away
        // from the side the valve is drawn on.
        Direction opposite = dir.func_176734_d();
        // A zero Y offset means a horizontal side, which gets one fixed 90-degree turn about
        // Vector3f.field_229181_d_ before the per-side turn at the end.
        if (opposite.func_96559_d() == 0) {
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90.0f));
        } else {
            // Vertical sides take a fixed 90-degree turn about Vector3f.field_229178_a_, then a
            // turn about Vector3f.field_229179_b_ whose sign follows the Y offset: +90 when the
            // opposite side is UP, -90 when it is DOWN.
            ms.func_227863_a_(Vector3f.field_229178_a_.func_229187_a_(90.0f));
            ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0f * opposite.func_96559_d()));
        }
        // Every side then turns 90 degrees about the axis given by the opposite side's unit
        // offset, such as (0,0,1) for SOUTH; the rotations apply in the order they are pushed onto
        // the current pose.
        ms.func_227863_a_(new Vector3f(
                opposite.func_82601_c(), opposite.func_96559_d(), opposite.func_82599_e()
        ).func_229187_a_(90.0f));
    }
}
