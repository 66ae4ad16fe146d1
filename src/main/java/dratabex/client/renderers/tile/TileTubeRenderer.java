/*
 * Draws an essence tube block each frame on top of the parent gem renderer, adding a textured hub
 * cube, a tinted tunnel for each connected side, and animated fluid whose colour comes from the
 * tube's aspect. The main render method reads the six connection flags, interpolates the fill
 * level and builds a per-block time value, then calls the hub, arm, extension and fluid helpers in
 * that order. The helpers share only the quad and dsQuad vertex emitters and the geometry
 * constants. Coordinates are block-local, 0 to 1 on each axis, except for extensions, which reach
 * into neighbouring blocks.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.blocks.BlockEssenceTube;
import dratabex.common.tiles.TileTube;
import dratabex.common.tiles.TileTubeFilter;
import dratabex.common.tiles.TileTubeOneway;
import dratabex.common.tiles.TileTubeRestrict;
import dratabex.common.tiles.TileTubeValve;

/**
 * Geometry and fluid drawing for every TileTube kind. Each public call goes through the parent's
 * rendering first, so whatever TileTubeGemRenderer draws sits beneath the additions made here.
 */
public class TileTubeRenderer extends TileTubeGemRenderer {
    /**
     * Glass walls and both fluid bodies use this texture with a colour tint, so their appearance
     * comes mostly from the RGBA values passed per vertex.
     */
    private static final ResourceLocation SOLID_TEX     = new ResourceLocation("minecraft", "textures/block/white_concrete.png");
    /**
     * The hub texture for plain tubes, and the fallback in getHubTexture when no subclass check
     * matches.
     */
    private static final ResourceLocation IRON_TEX      = new ResourceLocation("minecraft", "textures/block/iron_block.png");
    private static final ResourceLocation GOLD_TEX      = new ResourceLocation("minecraft", "textures/block/gold_block.png");
    private static final ResourceLocation LAPIS_TEX     = new ResourceLocation("minecraft", "textures/block/lapis_block.png");
    private static final ResourceLocation REDSTONE_TEX  = new ResourceLocation("minecraft", "textures/block/redstone_block.png");
    private static final ResourceLocation NETHERITE_TEX = new ResourceLocation("minecraft", "textures/block/netherite_block.png");

    /**
     * The hub cube spans 5.5/16 to 10.5/16 (0.34375 to 0.65625) on every axis, so it is 5/16 wide
     * and centred in the block.
     */
    private static final float HUB_MIN = 5.5f / 16f;
    private static final float HUB_MAX = 10.5f / 16f;
    /**
     * The arm cross-section is 6.5/16 to 9.5/16 (0.40625 to 0.59375), 3/16 wide. Each arm opening
     * sits inside a hub face with a 1/16 border on every side, which is the border the hub face
     * strips fill.
     */
    private static final float ARM_MIN = 6.5f / 16f;
    private static final float ARM_MAX = 9.5f / 16f;

    // Glass tube appearance
    private static final float GLASS_R = 0.75f;
    private static final float GLASS_G = 0.82f;
    private static final float GLASS_B = 0.92f;
    /**
     * Every glass wall quad uses these four values, with alpha fixed at 0.25.
     */
    private static final float GLASS_A = 0.25f;

    // Fluid appearance
    private static final float FLUID_ALPHA = 0.8f;
    /**
     * Applied to fluid sides and bottoms. Fluid top surfaces use FLUID_ALPHA, so the sides come
     * out a little more see-through than the tops.
     */
    private static final float FLUID_SIDE_ALPHA = 0.65f;

    /**
     * The dispatcher is only handed to the parent constructor and is not kept here.
     */
    public TileTubeRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * The main per-frame render. The parent is drawn first, then the hub body and each connected
     * arm's glass, fluid and optional extension, and finally the centre fluid. Fluid is skipped
     * entirely when there is no aspect or the interpolated fill is zero or below.
     */
    @Override
    public void func_225616_a_(TileTube tube, float partialTicks, MatrixStack ms,
                               IRenderTypeBuffer bufferSource, int combinedLight, int combinedOverlay) {
        // This runs before the null check, so the parent still renders for a tube whose
        // func_145831_w() is null. Only the additions in this class are skipped in that case.
        super.func_225616_a_(tube, partialTicks, ms, bufferSource, combinedLight, combinedOverlay);

        if (tube.func_145831_w() == null) return;
        BlockPos pos = tube.func_174877_v();

        // Index i of this array is the side Direction.func_82600_a(i). The same index convention
        // is used by every helper that takes connected[].
        boolean[] connected = getConnections(tube);
        // displayAspect takes priority when it is set. Otherwise the tile is asked for its display
        // essence type. A null result turns off all fluid drawing.
        Aspect aspect = tube.displayAspect != null ? tube.displayAspect : tube.getDisplayEssenceType();
        // Linear interpolation between the last two tick values. Example: prevVisualFill 0.4,
        // visualFill 0.6 and partialTicks 0.25 give 0.4 + 0.2 × 0.25 = 0.45.
        float visualFill = tube.prevVisualFill + (tube.visualFill - tube.prevVisualFill) * partialTicks;
        float flowPhase = tube.flowPhase;

        // Mixes the three block coordinates into one number by XOR of scaled values. Only its low
        // 12 bits are used below, as an offset from 0 to 4095 ticks, so nearby tubes animate out
        // of step with one another.
        long posHash = (long)pos.func_177958_n() * 73856093L
                     ^ (long)pos.func_177956_o() * 19349663L
                     ^ (long)pos.func_177952_p() * 83492791L;
        // The modulo keeps the tick count in 0 to 71999 for non-negative game time. The animation
        // phase therefore jumps once each time the count wraps.
        long gameTime = (tube.func_145831_w().func_82737_E() % 72000L);
        // The shared animation clock passed to the fluid helpers. Example: gameTime 100,
        // partialTicks 0.5 and an offset of 200 give (100 + 0.5 + 200) × 0.05 = 15.025.
        double timeD = (gameTime + partialTicks + (posHash & 0xFFF)) * 0.05;

        ResourceLocation hubTex = getHubTexture(tube);

        // The hub is drawn before the arms. It reads connected[] to decide which faces get an
        // opening cut into them.
        renderHubBody(ms, bufferSource, combinedLight, combinedOverlay, hubTex, connected);

        // Always render glass tube bodies for ALL connected directions
        for (int i = 0; i < 6; i++) {
            if (connected[i]) {
                // Arm body, arm fluid and extension are all emitted inside this loop, one
                // connected side at a time.
                Direction dir = Direction.func_82600_a(i);

                // Glass tube tunnel (always visible)
                renderArmBody(ms, bufferSource, combinedLight, combinedOverlay, dir);

                // Fluid inside this arm
                if (aspect != null && visualFill > 0) {
                    // Arm fluid runs from the block face to the hub centre at 0.5, so it overlaps
                    // the hub region where renderCenterFluid also draws.
                    renderArmFluid(ms, bufferSource, combinedLight, combinedOverlay, dir,
                        aspect, timeD, visualFill, flowPhase, pos);
                }

                // Extended rendering check
                if (tube.func_145831_w() != null) {
                    // Looks up the tile entity in the block adjacent on this side.
                    TileEntity neighbor = tube.func_145831_w().func_175625_s(pos.func_177972_a(dir));
                    // Only a neighbour that implements IEssenceTransport and returns true from
                    // renderExtendedTube gets a glass stub drawn past this block's face. Any other
                    // neighbour, or none, leaves the arm ending flush at the face.
                    if (neighbor instanceof IEssenceTransport &&
                        ((IEssenceTransport) neighbor).renderExtendedTube()) {
                        renderArmExtension(ms, bufferSource, combinedLight, combinedOverlay, dir);
                    }
                }
            }
        }

        // Fluid in center
        if (aspect != null && visualFill > 0) {
            // Drawn last, after all arms. Its faces toward connected sides are left out so it
            // joins the arm fluid.
            renderCenterFluid(ms, bufferSource, combinedLight, combinedOverlay,
                aspect, connected, timeD, visualFill, flowPhase);
        }
    }

    /**
     * Reads the six side flags from the block state's BlockEssenceTube properties, each stored at
     * that direction's index. If any read throws, for example because the state lacks one of the
     * properties, the tile's openSides array is copied instead. That copy needs openSides to hold
     * at least six entries.
     */
    private boolean[] getConnections(TileTube tube) {
        boolean[] result = new boolean[6];
        try {
            BlockState state = tube.func_195044_w();
            result[Direction.DOWN.func_176745_a()]  = state.func_177229_b(BlockEssenceTube.DOWN);
            result[Direction.UP.func_176745_a()]    = state.func_177229_b(BlockEssenceTube.UP);
            result[Direction.NORTH.func_176745_a()] = state.func_177229_b(BlockEssenceTube.NORTH);
            result[Direction.SOUTH.func_176745_a()] = state.func_177229_b(BlockEssenceTube.SOUTH);
            result[Direction.WEST.func_176745_a()]  = state.func_177229_b(BlockEssenceTube.WEST);
            result[Direction.EAST.func_176745_a()]  = state.func_177229_b(BlockEssenceTube.EAST);
        } catch (Exception e) {
            System.arraycopy(tube.openSides, 0, result, 0, 6);
        }
        return result;
    }

    /**
     * The first matching instanceof check decides the texture, and any other tube kind gets
     * IRON_TEX. The method is protected, so a subclass renderer can override the mapping.
     */
    protected ResourceLocation getHubTexture(TileTube tube) {
        if (tube instanceof TileTubeValve) return GOLD_TEX;
        if (tube instanceof TileTubeFilter) return LAPIS_TEX;
        if (tube instanceof TileTubeOneway) return REDSTONE_TEX;
        if (tube instanceof TileTubeRestrict) return NETHERITE_TEX;
        return IRON_TEX;
    }

    /**
     * Draws the hub cube in the hub texture at full white, opaque. Each unconnected face is a full
     * square. Each connected face is four strips framing a 3/16 arm-sized hole. An inner lining
     * then runs through the hub along every axis that has at least one connection.
     */
    private void renderHubBody(MatrixStack ms, IRenderTypeBuffer buf,
                               int light, int overlay, ResourceLocation hubTex, boolean[] connected) {
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();
        IVertexBuilder vb = buf.getBuffer(RenderType.func_228634_a_(hubTex));
        // A white tint leaves the texture colours unchanged, and alpha 1 makes the hub opaque.
        float r = 1f, g = 1f, b = 1f, a = 1f;

        // connected[0] is the face at y = HUB_MIN with a downward normal, and the following lines
        // cover up, north, south, west and east in the same index order. Using dsQuad makes each
        // face visible from inside the hub too.
        if (!connected[0]) dsQuad(vb, mat, norm, HUB_MIN, HUB_MIN, HUB_MIN, HUB_MAX, HUB_MIN, HUB_MIN, HUB_MAX, HUB_MIN, HUB_MAX, HUB_MIN, HUB_MIN, HUB_MAX, r, g, b, a, 0, -1, 0, light, overlay);
        if (!connected[1]) dsQuad(vb, mat, norm, HUB_MIN, HUB_MAX, HUB_MAX, HUB_MAX, HUB_MAX, HUB_MAX, HUB_MAX, HUB_MAX, HUB_MIN, HUB_MIN, HUB_MAX, HUB_MIN, r, g, b, a, 0, 1, 0, light, overlay);
        if (!connected[2]) dsQuad(vb, mat, norm, HUB_MAX, HUB_MIN, HUB_MIN, HUB_MIN, HUB_MIN, HUB_MIN, HUB_MIN, HUB_MAX, HUB_MIN, HUB_MAX, HUB_MAX, HUB_MIN, r, g, b, a, 0, 0, -1, light, overlay);
        if (!connected[3]) dsQuad(vb, mat, norm, HUB_MIN, HUB_MIN, HUB_MAX, HUB_MAX, HUB_MIN, HUB_MAX, HUB_MAX, HUB_MAX, HUB_MAX, HUB_MIN, HUB_MAX, HUB_MAX, r, g, b, a, 0, 0, 1, light, overlay);
        if (!connected[4]) dsQuad(vb, mat, norm, HUB_MIN, HUB_MIN, HUB_MIN, HUB_MIN, HUB_MIN, HUB_MAX, HUB_MIN, HUB_MAX, HUB_MAX, HUB_MIN, HUB_MAX, HUB_MIN, r, g, b, a, -1, 0, 0, light, overlay);
        if (!connected[5]) dsQuad(vb, mat, norm, HUB_MAX, HUB_MIN, HUB_MAX, HUB_MAX, HUB_MIN, HUB_MIN, HUB_MAX, HUB_MAX, HUB_MIN, HUB_MAX, HUB_MAX, HUB_MAX, r, g, b, a, 1, 0, 0, light, overlay);

        for (int i = 0; i < 6; i++) {
            if (!connected[i]) continue;
            Direction dir = Direction.func_82600_a(i);
            // Per-face copies of the hub colour. Every strip below uses these rather than r, g, b,
            // a.
            float fa = r, fg = g, fb = b, fla = a;

            // The hub face's coordinate along the arm axis: HUB_MIN for down, north and west,
            // HUB_MAX for up, south and east.
            float facePos = dir == Direction.DOWN ? HUB_MIN : dir == Direction.UP ? HUB_MAX
                : dir == Direction.NORTH ? HUB_MIN : dir == Direction.SOUTH ? HUB_MAX
                : dir == Direction.WEST ? HUB_MIN : HUB_MAX;

            // A Y-axis face is split along Z. Two full-width strips cover z from HUB_MIN to
            // ARM_MIN and from ARM_MAX to HUB_MAX, and two short strips fill x outside the hole
            // between ARM_MIN and ARM_MAX. Each strip is 1/16 wide, for example 0.34375 to
            // 0.40625. The normal's Y component comes from dir, so it points up or down with the
            // face.
            if (dir.func_176740_k() == Direction.Axis.Y) {
                dsQuad(vb, mat, norm, HUB_MIN, facePos, HUB_MIN, HUB_MAX, facePos, HUB_MIN, HUB_MAX, facePos, ARM_MIN, HUB_MIN, facePos, ARM_MIN, fa, fg, fb, fla, 0, dir.func_96559_d(), 0, light, overlay);
                dsQuad(vb, mat, norm, HUB_MIN, facePos, ARM_MAX, HUB_MAX, facePos, ARM_MAX, HUB_MAX, facePos, HUB_MAX, HUB_MIN, facePos, HUB_MAX, fa, fg, fb, fla, 0, dir.func_96559_d(), 0, light, overlay);
                dsQuad(vb, mat, norm, HUB_MIN, facePos, ARM_MIN, ARM_MIN, facePos, ARM_MIN, ARM_MIN, facePos, ARM_MAX, HUB_MIN, facePos, ARM_MAX, fa, fg, fb, fla, 0, dir.func_96559_d(), 0, light, overlay);
                dsQuad(vb, mat, norm, ARM_MAX, facePos, ARM_MIN, HUB_MAX, facePos, ARM_MIN, HUB_MAX, facePos, ARM_MAX, ARM_MAX, facePos, ARM_MAX, fa, fg, fb, fla, 0, dir.func_96559_d(), 0, light, overlay);
            } else if (dir.func_176740_k() == Direction.Axis.Z) {
                // Same four-strip frame for a Z-axis face: two full-width bands above and below
                // the hole in y, then two side pieces in x. The normal's Z component comes from
                // dir.
                dsQuad(vb, mat, norm, HUB_MIN, ARM_MAX, facePos, HUB_MAX, ARM_MAX, facePos, HUB_MAX, HUB_MAX, facePos, HUB_MIN, HUB_MAX, facePos, fa, fg, fb, fla, 0, 0, dir.func_82599_e(), light, overlay);
                dsQuad(vb, mat, norm, HUB_MIN, HUB_MIN, facePos, HUB_MAX, HUB_MIN, facePos, HUB_MAX, ARM_MIN, facePos, HUB_MIN, ARM_MIN, facePos, fa, fg, fb, fla, 0, 0, dir.func_82599_e(), light, overlay);
                dsQuad(vb, mat, norm, HUB_MIN, ARM_MIN, facePos, ARM_MIN, ARM_MIN, facePos, ARM_MIN, ARM_MAX, facePos, HUB_MIN, ARM_MAX, facePos, fa, fg, fb, fla, 0, 0, dir.func_82599_e(), light, overlay);
                dsQuad(vb, mat, norm, ARM_MAX, ARM_MIN, facePos, HUB_MAX, ARM_MIN, facePos, HUB_MAX, ARM_MAX, facePos, ARM_MAX, ARM_MAX, facePos, fa, fg, fb, fla, 0, 0, dir.func_82599_e(), light, overlay);
            } else {
                // Same frame for an X-axis face, built in the y–z plane, with the normal's X
                // component taken from dir.
                dsQuad(vb, mat, norm, facePos, ARM_MAX, HUB_MIN, facePos, ARM_MAX, HUB_MAX, facePos, HUB_MAX, HUB_MAX, facePos, HUB_MAX, HUB_MIN, fa, fg, fb, fla, dir.func_82601_c(), 0, 0, light, overlay);
                dsQuad(vb, mat, norm, facePos, HUB_MIN, HUB_MIN, facePos, HUB_MIN, HUB_MAX, facePos, ARM_MIN, HUB_MAX, facePos, ARM_MIN, HUB_MIN, fa, fg, fb, fla, dir.func_82601_c(), 0, 0, light, overlay);
                dsQuad(vb, mat, norm, facePos, ARM_MIN, HUB_MIN, facePos, ARM_MIN, ARM_MIN, facePos, ARM_MAX, ARM_MIN, facePos, ARM_MAX, HUB_MIN, fa, fg, fb, fla, dir.func_82601_c(), 0, 0, light, overlay);
                dsQuad(vb, mat, norm, facePos, ARM_MIN, ARM_MAX, facePos, ARM_MIN, HUB_MAX, facePos, ARM_MAX, HUB_MAX, facePos, ARM_MAX, ARM_MAX, fa, fg, fb, fla, dir.func_82601_c(), 0, 0, light, overlay);
            }
        }

        // Each flag is true when either side on that axis is connected. It decides whether a
        // lining tube is drawn through the hub along that axis.
        boolean xConn = connected[4] || connected[5];
        boolean yConn = connected[0] || connected[1];
        boolean zConn = connected[2] || connected[3];

        // The Z lining reaches the hub face on a connected side and stops at the arm bound on an
        // unconnected one. Example: with only north connected, z0 = HUB_MIN (0.34375) and z1 =
        // ARM_MAX (0.59375). Its four walls sit on the arm cross-section and are double-sided.
        if (zConn) {
            float z0 = connected[2] ? HUB_MIN : ARM_MIN;
            float z1 = connected[3] ? HUB_MAX : ARM_MAX;
            dsQuad(vb, mat, norm, ARM_MIN, ARM_MAX, z0, ARM_MAX, ARM_MAX, z0, ARM_MAX, ARM_MAX, z1, ARM_MIN, ARM_MAX, z1, r, g, b, a, 0, -1, 0, light, overlay);
            dsQuad(vb, mat, norm, ARM_MIN, ARM_MIN, z1, ARM_MAX, ARM_MIN, z1, ARM_MAX, ARM_MIN, z0, ARM_MIN, ARM_MIN, z0, r, g, b, a, 0, 1, 0, light, overlay);
            dsQuad(vb, mat, norm, ARM_MIN, ARM_MIN, z0, ARM_MIN, ARM_MAX, z0, ARM_MIN, ARM_MAX, z1, ARM_MIN, ARM_MIN, z1, r, g, b, a, 1, 0, 0, light, overlay);
            dsQuad(vb, mat, norm, ARM_MAX, ARM_MIN, z1, ARM_MAX, ARM_MAX, z1, ARM_MAX, ARM_MAX, z0, ARM_MAX, ARM_MIN, z0, r, g, b, a, -1, 0, 0, light, overlay);
        }

        // The X lining uses the west and east flags, indices 4 and 5, to pick its ends the same
        // way.
        if (xConn) {
            float x0 = connected[4] ? HUB_MIN : ARM_MIN;
            float x1 = connected[5] ? HUB_MAX : ARM_MAX;
            dsQuad(vb, mat, norm, x0, ARM_MAX, ARM_MIN, x1, ARM_MAX, ARM_MIN, x1, ARM_MAX, ARM_MAX, x0, ARM_MAX, ARM_MAX, r, g, b, a, 0, -1, 0, light, overlay);
            dsQuad(vb, mat, norm, x0, ARM_MIN, ARM_MAX, x1, ARM_MIN, ARM_MAX, x1, ARM_MIN, ARM_MIN, x0, ARM_MIN, ARM_MIN, r, g, b, a, 0, 1, 0, light, overlay);
            dsQuad(vb, mat, norm, x0, ARM_MIN, ARM_MIN, x0, ARM_MAX, ARM_MIN, x1, ARM_MAX, ARM_MIN, x1, ARM_MIN, ARM_MIN, r, g, b, a, 0, 0, 1, light, overlay);
            dsQuad(vb, mat, norm, x1, ARM_MIN, ARM_MAX, x1, ARM_MAX, ARM_MAX, x0, ARM_MAX, ARM_MAX, x0, ARM_MIN, ARM_MAX, r, g, b, a, 0, 0, -1, light, overlay);
        }

        // The Y lining uses the down and up flags, indices 0 and 1, for its ends, with walls at x
        // and z equal to ARM_MIN or ARM_MAX.
        if (yConn) {
            float y0 = connected[0] ? HUB_MIN : ARM_MIN;
            float y1 = connected[1] ? HUB_MAX : ARM_MAX;
            dsQuad(vb, mat, norm, ARM_MIN, y0, ARM_MIN, ARM_MIN, y1, ARM_MIN, ARM_MIN, y1, ARM_MAX, ARM_MIN, y0, ARM_MAX, r, g, b, a, 1, 0, 0, light, overlay);
            dsQuad(vb, mat, norm, ARM_MAX, y0, ARM_MAX, ARM_MAX, y1, ARM_MAX, ARM_MAX, y1, ARM_MIN, ARM_MAX, y0, ARM_MIN, r, g, b, a, -1, 0, 0, light, overlay);
            dsQuad(vb, mat, norm, ARM_MIN, y0, ARM_MIN, ARM_MAX, y0, ARM_MIN, ARM_MAX, y1, ARM_MIN, ARM_MIN, y1, ARM_MIN, r, g, b, a, 0, 0, 1, light, overlay);
            dsQuad(vb, mat, norm, ARM_MAX, y0, ARM_MAX, ARM_MIN, y0, ARM_MAX, ARM_MIN, y1, ARM_MAX, ARM_MAX, y1, ARM_MAX, r, g, b, a, 0, 0, -1, light, overlay);
        }
    }

    /**
     * Glass tube tunnel extending from the hub to the block face.
     * Always rendered as semi-transparent glass so you can see the internal transport.
     */
    private void renderArmBody(MatrixStack ms, IRenderTypeBuffer buf, int light, int overlay, Direction dir) {
        // Takes the 4x4 position matrix and 3x3 normal matrix from the stack's current entry, so
        // the geometry follows any transform already pushed by the caller.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        float xMin, xMax, yMin, yMax, zMin, zMax;
        // The tunnel box runs from the block face (0 or 1) to the matching hub face, with the arm
        // cross-section on the other two axes. Example: DOWN spans y from 0 to 0.34375 and x, z
        // from 0.40625 to 0.59375.
        switch (dir) {
            case DOWN:  xMin=ARM_MIN; xMax=ARM_MAX; yMin=0f; yMax=HUB_MIN; zMin=ARM_MIN; zMax=ARM_MAX; break;
            case UP:    xMin=ARM_MIN; xMax=ARM_MAX; yMin=HUB_MAX; yMax=1f; zMin=ARM_MIN; zMax=ARM_MAX; break;
            case NORTH: xMin=ARM_MIN; xMax=ARM_MAX; yMin=ARM_MIN; yMax=ARM_MAX; zMin=0f; zMax=HUB_MIN; break;
            case SOUTH: xMin=ARM_MIN; xMax=ARM_MAX; yMin=ARM_MIN; yMax=ARM_MAX; zMin=HUB_MAX; zMax=1f; break;
            case WEST:  xMin=0f; xMax=HUB_MIN; yMin=ARM_MIN; yMax=ARM_MAX; zMin=ARM_MIN; zMax=ARM_MAX; break;
            case EAST:  xMin=HUB_MAX; xMax=1f; yMin=ARM_MIN; yMax=ARM_MAX; zMin=ARM_MIN; zMax=ARM_MAX; break;
            // Returns without drawing for any value outside the six cases.
            default: return;
        }

        // The glass uses the same render type and texture as the fluid, so it differs from the
        // fluid only by its tint colour and alpha.
        IVertexBuilder glass = buf.getBuffer(RenderType.func_228644_e_(SOLID_TEX));
        renderArmGlassWalls(glass, mat, norm, light, overlay, dir,
            xMin, xMax, yMin, yMax, zMin, zMax);
    }

    /**
     * Extension glass tube that renders ON a face where a connected block
     * requests extended rendering (IEssenceTransport.renderExtendedTube()).
     * Extends 0.375 beyond the block face.
     */
    private void renderArmExtension(MatrixStack ms, IRenderTypeBuffer buf, int light, int overlay, Direction dir) {
        // Uses the same matrix setup as renderArmBody. Only the box bounds differ.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // 0.375 is 6/16. The box lies entirely outside 0 to 1 on the arm axis, so it is drawn
        // inside the neighbouring block's space. Example: EAST spans x from 1 to 1.375.
        float ext = 0.375f;
        float xMin, xMax, yMin, yMax, zMin, zMax;
        switch (dir) {
            case DOWN:  xMin=ARM_MIN; xMax=ARM_MAX; yMin=-ext; yMax=0f; zMin=ARM_MIN; zMax=ARM_MAX; break;
            case UP:    xMin=ARM_MIN; xMax=ARM_MAX; yMin=1f; yMax=1f+ext; zMin=ARM_MIN; zMax=ARM_MAX; break;
            case NORTH: xMin=ARM_MIN; xMax=ARM_MAX; yMin=ARM_MIN; yMax=ARM_MAX; zMin=-ext; zMax=0f; break;
            case SOUTH: xMin=ARM_MIN; xMax=ARM_MAX; yMin=ARM_MIN; yMax=ARM_MAX; zMin=1f; zMax=1f+ext; break;
            case WEST:  xMin=-ext; xMax=0f; yMin=ARM_MIN; yMax=ARM_MAX; zMin=ARM_MIN; zMax=ARM_MAX; break;
            case EAST:  xMin=1f; xMax=1f+ext; yMin=ARM_MIN; yMax=ARM_MAX; zMin=ARM_MIN; zMax=ARM_MAX; break;
            default: return;
        }

        IVertexBuilder glass = buf.getBuffer(RenderType.func_228644_e_(SOLID_TEX));
        renderArmGlassWalls(glass, mat, norm, light, overlay, dir,
            xMin, xMax, yMin, yMax, zMin, zMax);
    }

    /**
     * Shared glass tube wall renderer used by both arm body and extension.
     * Renders 4 side walls of the tube with glass alpha.
     */
    private void renderArmGlassWalls(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                                     int light, int overlay, Direction dir,
                                     float xMin, float xMax, float yMin, float yMax,
                                     float zMin, float zMax) {
        // Draws the four walls parallel to the arm axis as double-sided quads. Both ends are left
        // open, so the tunnel shows into the hub and into any extension.
        Direction.Axis axis = dir.func_176740_k();
        // For an X-axis arm: top, bottom, south and north walls.
        if (axis == Direction.Axis.X) {
            dsQuad(vb, mat, norm, xMin,yMax,zMin, xMax,yMax,zMin, xMax,yMax,zMax, xMin,yMax,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,1,0, light, overlay);
            dsQuad(vb, mat, norm, xMin,yMin,zMax, xMax,yMin,zMax, xMax,yMin,zMin, xMin,yMin,zMin, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,-1,0, light, overlay);
            dsQuad(vb, mat, norm, xMin,yMin,zMax, xMin,yMax,zMax, xMax,yMax,zMax, xMax,yMin,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,0,1, light, overlay);
            dsQuad(vb, mat, norm, xMax,yMin,zMin, xMax,yMax,zMin, xMin,yMax,zMin, xMin,yMin,zMin, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,0,-1, light, overlay);
        } else if (axis == Direction.Axis.Y) {
            // For a Y-axis arm: the walls face east, west, south and north.
            dsQuad(vb, mat, norm, xMax,yMin,zMin, xMax,yMax,zMin, xMax,yMax,zMax, xMax,yMin,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 1,0,0, light, overlay);
            dsQuad(vb, mat, norm, xMin,yMin,zMax, xMin,yMax,zMax, xMin,yMax,zMin, xMin,yMin,zMin, GLASS_R,GLASS_G,GLASS_B,GLASS_A, -1,0,0, light, overlay);
            dsQuad(vb, mat, norm, xMin,yMin,zMax, xMin,yMax,zMax, xMax,yMax,zMax, xMax,yMin,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,0,1, light, overlay);
            dsQuad(vb, mat, norm, xMax,yMin,zMin, xMax,yMax,zMin, xMin,yMax,zMin, xMin,yMin,zMin, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,0,-1, light, overlay);
        } else {
            // For a Z-axis arm: top, bottom, east and west walls.
            dsQuad(vb, mat, norm, xMin,yMax,zMin, xMin,yMax,zMax, xMax,yMax,zMax, xMax,yMax,zMin, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,1,0, light, overlay);
            dsQuad(vb, mat, norm, xMax,yMin,zMin, xMax,yMin,zMax, xMin,yMin,zMax, xMin,yMin,zMin, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 0,-1,0, light, overlay);
            dsQuad(vb, mat, norm, xMax,yMin,zMin, xMax,yMax,zMin, xMax,yMax,zMax, xMax,yMin,zMax, GLASS_R,GLASS_G,GLASS_B,GLASS_A, 1,0,0, light, overlay);
            dsQuad(vb, mat, norm, xMin,yMin,zMax, xMin,yMax,zMax, xMin,yMax,zMin, xMin,yMin,zMin, GLASS_R,GLASS_G,GLASS_B,GLASS_A, -1,0,0, light, overlay);
        }
    }

    /**
     * Fluid inside a single arm tunnel, running from the block face to the hub center.
     *
     * For vertical arms: a centered column whose width scales with visualFill.
     * For horizontal arms: a fluid body whose wavy top surface rises with visualFill.
     */
    private void renderArmFluid(MatrixStack ms, IRenderTypeBuffer buf, int light, int overlay,
                                Direction dir, Aspect aspect, double time, float visualFill,
                                float flowPhase, BlockPos blockPos) {
        // Arm fluid is drawn with the single-sided quad, not dsQuad, so each fluid face has only
        // one side.
        IVertexBuilder vb = buf.getBuffer(RenderType.func_228644_e_(SOLID_TEX));
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();
        // A fixed packed light value replaces the caller's light, so the fluid's brightness does
        // not follow the surrounding light.
        light = 0xF000F0;

        // Unpacks 8-bit red, green and blue from the aspect colour and scales each by the pulse.
        // Example: 0x3366FF gives 0.2, 0.4 and 1.0 before scaling.
        int color = aspect.getColor();
        // The pulse factor is 0.85 plus 0.15 times MathHelper.func_76126_a of time × 1.2. It
        // multiplies all three channels so the fluid brightness varies over time.
        float pulse = 0.85f + 0.15f * MathHelper.func_76126_a((float)(time * 1.2));
        float r = ((color >> 16) & 0xFF) / 255f * pulse;
        float g = ((color >> 8) & 0xFF) / 255f * pulse;
        float b = (color & 0xFF) / 255f * pulse;

        // Fluid bounds, inset from the tunnel walls
        float fInset = 0.03125f;
        // Insets of 1/32 give a fluid cross-section from 0.4375 to 0.5625 (7/16 to 9/16), inside
        // the glass walls.
        float fMin = ARM_MIN + fInset;
        float fMax = ARM_MAX - fInset;

        // Fill level rises from fMin toward fMax as visualFill goes 0→1
        float fillHeight = fMin + (fMax - fMin) * visualFill;

        // Wave animation constrained to tube walls
        float maxWaveRoom = Math.min(fillHeight - fMin, fMax - fillHeight);
        // The wave amplitude is capped both by 0.02 × fill and by 60% of the room left between the
        // surface and either wall. Example: fill 0.5 gives fillHeight 0.5 and room 0.0625, so the
        // amplitude is min(0.01, 0.0375) = 0.01. At fill 1 there is no room, so the surface is
        // flat, and a negative room is clamped to 0.
        float waveAmp = Math.min(0.02f * visualFill, Math.max(0f, maxWaveRoom * 0.6f));
        // World X and Z enter the wave phase, so the ripple pattern differs from block to block as
        // well as over time.
        float bx = (float) blockPos.func_177958_n();
        float bz = (float) blockPos.func_177952_p();
        // The wave phase changes by spatialFreq per block unit in x and by 0.7 × spatialFreq in z.
        // Time advances it at tempFreq per unit of the time value.
        float spatialFreq = 3.0f;
        float tempFreq = 0.4f;

        // Every arm's fluid reaches the block centre, 0.5, rather than stopping at the hub face.
        float hubCenter = 0.5f;
        float axMin, axMax;
        switch (dir) {
            case DOWN:  axMin = 0f;        axMax = hubCenter; break;
            case UP:    axMin = hubCenter; axMax = 1f;        break;
            case NORTH: axMin = 0f;        axMax = hubCenter; break;
            case SOUTH: axMin = hubCenter; axMax = 1f;        break;
            case WEST:  axMin = 0f;        axMax = hubCenter; break;
            case EAST:  axMin = hubCenter; axMax = 1f;        break;
            default: return;
        }

        // Y-axis tube (vertical arms): centered column whose width scales with fill
        Direction.Axis axis = dir.func_176740_k();
        // Vertical arms get no surface. The fluid is a square column whose width grows with fill.
        // Example: fill 0.5 gives halfWidth 0.0625 × 0.5 = 0.03125, so the column spans 0.46875 to
        // 0.53125.
        if (axis == Direction.Axis.Y) {
            float center = (fMin + fMax) / 2f;
            float halfWidth = ((fMax - fMin) / 2f) * visualFill;
            // Below a fill of about 0.016 the column would be thinner than 0.001, so nothing is
            // drawn.
            if (halfWidth < 0.001f) return;

            float cMin = center - halfWidth;
            float cMax = center + halfWidth;

            // Side walls of the column
            quad(vb, mat, norm, cMax, axMin,cMin, cMax, axMax,cMin, cMax, axMax,cMax, cMax, axMin,cMax, r,g,b,0.65f, 1,0,0, light, overlay);
            // Only the four side walls are emitted. The column has no end caps, and its literal
            // 0.65 alpha equals FLUID_SIDE_ALPHA.
            quad(vb, mat, norm, cMin, axMin,cMax, cMin, axMax,cMax, cMin, axMax,cMin, cMin, axMin,cMin, r,g,b,0.65f, -1,0,0, light, overlay);
            quad(vb, mat, norm, cMin, axMin,cMax, cMin, axMax,cMax, cMax, axMax,cMax, cMax, axMin,cMax, r,g,b,0.65f, 0,0,1, light, overlay);
            quad(vb, mat, norm, cMax, axMin,cMin, cMax, axMax,cMin, cMin, axMax,cMin, cMin, axMin,cMin, r,g,b,0.65f, 0,0,-1, light, overlay);
        }
        // X-axis arms (EAST/WEST): fluid body running along the X axis
        else if (axis == Direction.Axis.X) {
            // Wave height at each corner of the top surface. The first index picks axMin or axMax
            // along X, and the second picks fMin or fMax along Z. Each height is fillHeight plus
            // or minus at most waveAmp.
            float y00 = fillHeight + (float) Math.sin((bx + axMin) * spatialFreq + (bz + fMin) * spatialFreq * 0.7 + time * tempFreq) * waveAmp;
            float y01 = fillHeight + (float) Math.sin((bx + axMin) * spatialFreq + (bz + fMax) * spatialFreq * 0.7 + time * tempFreq) * waveAmp;
            float y10 = fillHeight + (float) Math.sin((bx + axMax) * spatialFreq + (bz + fMin) * spatialFreq * 0.7 + time * tempFreq) * waveAmp;
            float y11 = fillHeight + (float) Math.sin((bx + axMax) * spatialFreq + (bz + fMax) * spatialFreq * 0.7 + time * tempFreq) * waveAmp;

            // Top wave surface
            vb.func_227888_a_(mat, axMin, y00, fMin).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            // The top is emitted corner by corner so each vertex can take its own wave height. The
            // UVs follow the same corner order as quad.
            vb.func_227888_a_(mat, axMin, y01, fMax).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(mat, axMax, y11, fMax).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(mat, axMax, y10, fMin).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();

            // Bottom edge
            quad(vb, mat, norm, axMin, fMin, fMax, axMax, fMin, fMax, axMax, fMin, fMin, axMin, fMin, fMin, r, g, b, FLUID_SIDE_ALPHA, 0, -1, 0, light, overlay);
            // Front face
            vb.func_227888_a_(mat, axMin, fMin, fMax).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
            // The south side at z = fMax runs from the flat bottom up to the wavy corner heights
            // y01 and y11, so its top edge meets the surface exactly.
            vb.func_227888_a_(mat, axMin, y01, fMax).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
            vb.func_227888_a_(mat, axMax, y11, fMax).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
            vb.func_227888_a_(mat, axMax, fMin, fMax).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
            // Back face
            vb.func_227888_a_(mat, axMax, fMin, fMin).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
            // The north side at z = fMin uses y10 and y00, the surface corners on that edge. The
            // arm ends along X stay open.
            vb.func_227888_a_(mat, axMax, y10, fMin).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
            vb.func_227888_a_(mat, axMin, y00, fMin).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
            vb.func_227888_a_(mat, axMin, fMin, fMin).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        }
        // Z-axis arms (NORTH/SOUTH): fluid body running along the Z axis
        else {
            // For Z-axis arms the first index picks fMin or fMax along X, and the second picks
            // axMin or axMax along Z. The X and Z wave terms keep the same 1 and 0.7 weighting as
            // in the X-axis case.
            float y00 = fillHeight + (float) Math.sin((bx + fMin) * spatialFreq + (bz + axMin) * spatialFreq * 0.7 + time * tempFreq) * waveAmp;
            float y01 = fillHeight + (float) Math.sin((bx + fMax) * spatialFreq + (bz + axMin) * spatialFreq * 0.7 + time * tempFreq) * waveAmp;
            float y10 = fillHeight + (float) Math.sin((bx + fMin) * spatialFreq + (bz + axMax) * spatialFreq * 0.7 + time * tempFreq) * waveAmp;
            float y11 = fillHeight + (float) Math.sin((bx + fMax) * spatialFreq + (bz + axMax) * spatialFreq * 0.7 + time * tempFreq) * waveAmp;

            // Top wave surface
            vb.func_227888_a_(mat, fMin, y00, axMin).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            // The four surface corners are emitted in the order that matches the UV corners.
            vb.func_227888_a_(mat, fMax, y01, axMin).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(mat, fMax, y11, axMax).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            vb.func_227888_a_(mat, fMin, y10, axMax).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();

            // Bottom edge
            quad(vb, mat, norm, fMax, fMin, axMin, fMax, fMin, axMax, fMin, fMin, axMax, fMin, fMin, axMin, r, g, b, FLUID_SIDE_ALPHA, 0, -1, 0, light, overlay);
            // Right face
            vb.func_227888_a_(mat, fMax, fMin, axMin).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
            // The east side at x = fMax follows the surface heights y01 and y11 on its top edge.
            vb.func_227888_a_(mat, fMax, y01, axMin).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
            vb.func_227888_a_(mat, fMax, y11, axMax).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
            vb.func_227888_a_(mat, fMax, fMin, axMax).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
            // Left face
            vb.func_227888_a_(mat, fMin, fMin, axMax).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
            // The west side at x = fMin uses y10 and y00. As with X-axis arms, the ends along the
            // arm axis are not closed.
            vb.func_227888_a_(mat, fMin, y10, axMax).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
            vb.func_227888_a_(mat, fMin, y00, axMin).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
            vb.func_227888_a_(mat, fMin, fMin, axMin).func_227885_a_(r, g, b, FLUID_SIDE_ALPHA).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        }
    }

    /**
     * Center fluid pool inside the hub.
     * Faces toward connected arms are left open so the fluid joins the arm fluid.
     */
    private void renderCenterFluid(MatrixStack ms, IRenderTypeBuffer buf, int light, int overlay,
                                   Aspect aspect, boolean[] connected, double time,
                                   float visualFill, float flowPhase) {
        // The centre pool uses the same render type and texture as the arm fluid. Its light is
        // also overridden with the same fixed value a few lines down.
        IVertexBuilder vb = buf.getBuffer(RenderType.func_228644_e_(SOLID_TEX));
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();
        light = 0xF000F0;

        int color = aspect.getColor();
        // 0.85 plus 0.15 times a sine gives 0.70 to 1.00. The rate of 1.8 and offset of 1.0 differ
        // from the arm pulse, so hub and arms brighten out of step.
        float pulse = 0.85f + 0.15f * (float) Math.sin(time * 1.8 + 1.0);
        float r = ((color >> 16) & 0xFF) / 255f * pulse;
        float g = ((color >> 8) & 0xFF) / 255f * pulse;
        float b = (color & 0xFF) / 255f * pulse;

        // The pool's side bounds use the full arm section, 0.40625 to 0.59375, without the 1/32
        // inset applied to arm fluid.
        float fi = ARM_MIN;
        float fo = ARM_MAX;

        boolean hasHorizontal = connected[2] || connected[3] || connected[4] || connected[5];
        float yMin = ARM_MIN;
        float yMaxFull = ARM_MAX;
        float yMax;

        // With any horizontal connection and fill above 0.01, the pool is drawn at full height.
        // Otherwise its top scales with fill. Example: only vertical arms at fill 0.5 give yMax =
        // 0.40625 + 0.1875 × 0.5 = 0.5.
        if (hasHorizontal && visualFill > 0.01f) {
            yMax = yMaxFull;
        } else {
            yMax = yMin + (yMaxFull - yMin) * visualFill;
        }

        boolean cUp = connected[Direction.UP.func_176745_a()];
        boolean cDown = connected[Direction.DOWN.func_176745_a()];
        boolean cNorth = connected[Direction.NORTH.func_176745_a()];
        boolean cSouth = connected[Direction.SOUTH.func_176745_a()];
        boolean cEast = connected[Direction.EAST.func_176745_a()];
        boolean cWest = connected[Direction.WEST.func_176745_a()];

        // At full height there is no room left, so the amplitude drops to zero and the top is
        // flat. Example with no horizontal arms at fill 0.5: room is 0.09375 and the amplitude is
        // min(0.02, 0.075) = 0.02.
        float maxRoom = Math.min(yMax - yMin, yMaxFull - yMax);
        float waveAmp = Math.min(0.04f * visualFill, Math.max(0f, maxRoom * 0.8f));
        // Multiplying by 6.28, close to 2π, means one unit of flowPhase shifts the wave by about
        // one full sine cycle.
        float phaseOff = flowPhase * 6.28f;
        // Each corner is offset by a further 1.8 radians, so the four corners rise and fall at
        // different moments and the surface appears to tilt.
        float w00 = (float) Math.sin(time * 0.4 + phaseOff + 0.0) * waveAmp;
        float w01 = (float) Math.sin(time * 0.4 + phaseOff + 1.8) * waveAmp;
        float w10 = (float) Math.sin(time * 0.4 + phaseOff + 3.6) * waveAmp;
        float w11 = (float) Math.sin(time * 0.4 + phaseOff + 5.4) * waveAmp;

        boolean hasVertical = cUp || cDown;

        // A top is drawn only when the up side is unconnected. If down is connected, the top is
        // flat. With no vertical connection, each corner gets its own wave height.
        if (!cUp) {
            if (hasVertical) {
                quad(vb, mat, norm, fi, yMax, fi, fi, yMax, fo, fo, yMax, fo, fo, yMax, fi, r, g, b, FLUID_ALPHA, 0, 1, 0, light, overlay);
            } else {
                float y00 = yMax + w00, y01 = yMax + w01, y10 = yMax + w10, y11 = yMax + w11;
                vb.func_227888_a_(mat, fi, y00, fi).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
                vb.func_227888_a_(mat, fi, y01, fo).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
                vb.func_227888_a_(mat, fo, y11, fo).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
                vb.func_227888_a_(mat, fo, y10, fi).func_227885_a_(r, g, b, FLUID_ALPHA).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
            }
        }

        // Every other face is emitted only toward an unconnected side. Open sides leave the pool
        // continuous with the arm fluid there.
        if (!cDown) quad(vb, mat, norm, fo, yMin, fi, fo, yMin, fo, fi, yMin, fo, fi, yMin, fi, r, g, b, FLUID_SIDE_ALPHA, 0, -1, 0, light, overlay);
        if (!cEast) quad(vb, mat, norm, fo, yMin, fi, fo, yMax, fi, fo, yMax, fo, fo, yMin, fo, r, g, b, FLUID_SIDE_ALPHA, 1, 0, 0, light, overlay);
        if (!cWest) quad(vb, mat, norm, fi, yMin, fo, fi, yMax, fo, fi, yMax, fi, fi, yMin, fi, r, g, b, FLUID_SIDE_ALPHA, -1, 0, 0, light, overlay);
        if (!cSouth) quad(vb, mat, norm, fi, yMin, fo, fi, yMax, fo, fo, yMax, fo, fo, yMin, fo, r, g, b, FLUID_SIDE_ALPHA, 0, 0, 1, light, overlay);
        if (!cNorth) quad(vb, mat, norm, fo, yMin, fi, fo, yMax, fi, fi, yMax, fi, fi, yMin, fi, r, g, b, FLUID_SIDE_ALPHA, 0, 0, -1, light, overlay);
    }

    /**
     * Emits one four-vertex quad: position, colour, UV, overlay, light and normal, then the vertex
     * end call, in the chained order shown. The UV corners are always (0,0), (0,1), (1,1) and
     * (1,0). The caller's corner order sets the winding and so which side faces out.
     */
    private void quad(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                      float x0, float y0, float z0, float x1, float y1, float z1,
                      float x2, float y2, float z2, float x3, float y3, float z3,
                      float r, float g, float b, float a, float nx, float ny, float nz,
                      int light, int overlay) {
        // Each vertex is transformed by mat and its normal by norm, so every quad follows the
        // current stack entry.
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(0, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(0, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, x2, y2, z2).func_227885_a_(r, g, b, a).func_225583_a_(1, 1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
        vb.func_227888_a_(mat, x3, y3, z3).func_227885_a_(r, g, b, a).func_225583_a_(1, 0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, nx, ny, nz).func_181675_d();
    }

    /**
     * Emits the quad and then the same quad with the corners reversed and the normal negated. The
     * face then shows from both sides even when back faces are culled.
     */
    private void dsQuad(IVertexBuilder vb, Matrix4f mat, Matrix3f norm,
                        float x0, float y0, float z0, float x1, float y1, float z1,
                        float x2, float y2, float z2, float x3, float y3, float z3,
                        float r, float g, float b, float a, float nx, float ny, float nz,
                        int light, int overlay) {
        quad(vb, mat, norm, x0, y0, z0, x1, y1, z1, x2, y2, z2, x3, y3, z3, r, g, b, a, nx, ny, nz, light, overlay);
        // The reversed order x3, x2, x1, x0 flips the winding. Negating the normal keeps lighting
        // consistent on the back side.
        quad(vb, mat, norm, x3, y3, z3, x2, y2, z2, x1, y1, z1, x0, y0, z0, r, g, b, a, -nx, -ny, -nz, light, overlay);
    }
}
