/*
 * Draws the mirror block entity each frame as a notched gold frame around an animated, tinted
 * water-textured window, with an extra end-portal layer when the tile is linked. The render method
 * reads the facing from the block state, then pushes the matrix stack and rotates the SOUTH-built
 * model into place through applyFacingRotation. It then emits every quad against the pose and
 * normal matrices taken after that rotation. renderBox turns each axis-aligned slab of the frame
 * into six textured faces. The liquid colour comes from sine waves over world game time plus
 * partial ticks, so it moves smoothly between ticks.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.state.Property;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.blocks.BlockMirror;
import dratabex.common.tiles.TileMirror;

/**
 * The renderer is limited to the client distribution, since it touches Minecraft, texture atlases
 * and render buffers.
 */
@OnlyIn(Dist.CLIENT)
public class TileMirrorRenderer extends TileEntityRenderer<TileMirror> {

    /**
     * Both sprites are looked up in the block atlas on every render call, not cached.
     */
    private static final ResourceLocation GOLD_BLOCK = new ResourceLocation("minecraft", "block/gold_block");
    private static final ResourceLocation WATER_STILL = new ResourceLocation("minecraft", "block/water_still");

    // Geometry constants (facing SOUTH)
    private static final float PX = 1f / 16f;    // 1 pixel in model space

    public TileMirrorRenderer(final TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public boolean func_188185_a(final TileMirror tile) {
        // Returning false keeps the mirror out of global rendering, so it is culled with its own
        // block like an ordinary tile renderer.
        return false;
    }

    @Override
    public void func_225616_a_(
            final TileMirror tile, final float partialTicks,
            final MatrixStack ms,
            final IRenderTypeBuffer buffer,
            final int combinedLight,
            final int combinedOverlay
    ) {
        // A tile with no world is skipped; the liquid animation below also reads the world's game
        // time, which needs the world.
        if (tile.func_145831_w() == null) return;

        final BlockState state = tile.func_195044_w();
        // Falls back to NORTH when the state lacks FACING.
        final Direction facing = state.func_235901_b_(BlockMirror.FACING)
                ? state.func_177229_b(BlockMirror.FACING) : Direction.NORTH;

        // The linked flag is read once so the portal layer and the colour branch agree within one
        // frame.
        final boolean linked = tile.linked;

        // The push here is balanced by the pop at the end of the method, so the facing rotation
        // never leaks into other renderers sharing the stack.
        ms.func_227860_a_();
        applyFacingRotation(ms, facing);

        // ----------------------------------------------------------------
        // Geometry: model space in block coordinates, facing SOUTH
        //   X [0..1], Y [0..1], Z [0..1]  (rotated about the block centre)
        // Frame thickness: 2 px, depth: 3 px, corners notched by 1 px
        // Inner flat area: the glass window
        // ----------------------------------------------------------------
        final float depth = 3 * PX;   // how deep the frame protrudes
        // With depth at 3/16 = 0.1875, the glass plane sits at z = 0.09375.
        final float glassZ = depth * 0.5f;  // glass sits in the middle of depth

        // Outer rectangle in XY
        final float X_MIN = 2 * PX;       // 0.125
        // The horizontal margin is 2 px and the vertical margin 3 px, so the frame's outline is 12
        // px wide (0.125..0.875) and 10 px tall (0.1875..0.8125).
        final float X_MAX = 1 - 2 * PX;   // 0.875
        final float Y_MIN = 3 * PX;       // 0.1875
        final float Y_MAX = 1 - 3 * PX;   // 0.8125
        final float TH = 2 * PX;         // frame thickness
        // CH is the size of the square cut from each outer corner.
        final float CH = PX;             // corner notch size

        // The glass area inside the frame
        float gxMin = X_MIN + TH, gxMax = X_MAX - TH;
        // Worked through, the window is x 0.25..0.75 and y 0.3125..0.6875, an 8 by 6 px opening.
        float gyMin = Y_MIN + TH, gyMax = Y_MAX - TH;

        // =================================================================
        // 1. FRAME — gold blocks rendered via sprite
        // =================================================================
        final TextureAtlasSprite goldSprite = Minecraft.func_71410_x()
                .func_228015_a_(AtlasTexture.field_110575_b)
                .apply(GOLD_BLOCK);

        // The frame boxes all go into one opaque buffer drawn from the block atlas, matching the
        // atlas the gold sprite came from.
        final IVertexBuilder solid = buffer.getBuffer(RenderType.func_228640_c_(AtlasTexture.field_110575_b));
        // The pose and normal matrices must be taken after applyFacingRotation; fetched earlier,
        // the geometry would always face SOUTH.
        final Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        final Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Render frame as a back plate plus 4 box segments (top, bottom, left, right)
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MIN + CH, Y_MIN + CH, 0, X_MAX - CH, Y_MAX - CH, PX * 0.5f); // back plate

        // The back plate above fills the frame outline inset by one notch, from z 0 to half a
        // pixel. The top bar spans x 0.1875..0.8125, stopping one notch short of each side, and y
        // 0.6875..0.8125 at the full 0.1875 depth.
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MIN + CH, Y_MAX - TH, 0, X_MAX - CH, Y_MAX, depth);   // top
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MIN + CH, Y_MIN, 0, X_MAX - CH, Y_MIN + TH, depth);   // bottom
        // The side bars also stop one notch short of the top and bottom edges: the left bar runs y
        // 0.25..0.75.
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MIN, Y_MIN + CH, 0, X_MIN + TH, Y_MAX - CH, depth);   // left
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MAX - TH, Y_MIN + CH, 0, X_MAX, Y_MAX - CH, depth);   // right

        // Corner pieces
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MIN + CH, Y_MAX - CH, 0, X_MIN + TH, Y_MAX, depth);  // left-top
        // Each corner is built from two 1 px squares forming a step, one against the horizontal
        // bar and one against the vertical bar. At the top left these are x 0.1875..0.25, y
        // 0.75..0.8125 and x 0.125..0.1875, y 0.6875..0.75, so the outermost 1 px square (x
        // 0.125..0.1875, y 0.75..0.8125) stays empty as the notch.
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MIN, Y_MAX - TH, 0, X_MIN + CH, Y_MAX - CH, depth);  // left-top
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MAX - TH, Y_MAX - CH, 0, X_MAX - CH, Y_MAX, depth);  // right-top
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MAX - CH, Y_MAX - TH, 0, X_MAX, Y_MAX - CH, depth);  // right-top
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MIN + CH, Y_MIN, 0, X_MIN + TH, Y_MIN + CH, depth);  // left-bottom
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MIN, Y_MIN + CH, 0, X_MIN + CH, Y_MIN + TH, depth);  // left-bottom
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MAX - TH, Y_MIN, 0, X_MAX - CH, Y_MIN + CH, depth);  // right-bottom
        renderBox(mat, norm, solid, goldSprite, combinedLight, combinedOverlay,
                X_MAX - CH, Y_MIN + CH, 0, X_MAX, Y_MIN + TH, depth);  // right-bottom

        // =================================================================
        // 2. PLASMA EFFECT in the glass area
        // =================================================================

        // Linked mirrors get a full-bright end-portal layer just behind the glass
        if (linked) {
            // The portal quad is white with UVs 0..1 and uses the same constant light value as the
            // liquid, so it ignores the block's real light. It lies under the liquid, whose alpha
            // stays between 0.45 and 0.65 when linked, so it shows through.
            final IVertexBuilder portal = buffer.getBuffer(RenderType.func_228630_a_(0));
            // Subtracting 0.002 puts the portal layer just behind the liquid quad at glassZ.
            // Equal depths would z-fight.
            final float pz = glassZ - 0.002f;
            // The corner order matches the liquid quad and renderBox's front face: bottom-left,
            // top-left, top-right, bottom-right, all with normal +Z.
            portal.func_227888_a_(mat, gxMin, gyMin, pz)
                    .func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 0)
                    .func_227891_b_(combinedOverlay).func_227886_a_(15728880)
                    .func_227887_a_(norm, 0, 0, 1).func_181675_d();
            portal.func_227888_a_(mat, gxMin, gyMax, pz)
                    .func_227885_a_(1, 1, 1, 1).func_225583_a_(0, 1)
                    .func_227891_b_(combinedOverlay).func_227886_a_(15728880)
                    .func_227887_a_(norm, 0, 0, 1).func_181675_d();
            portal.func_227888_a_(mat, gxMax, gyMax, pz)
                    .func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 1)
                    .func_227891_b_(combinedOverlay).func_227886_a_(15728880)
                    .func_227887_a_(norm, 0, 0, 1).func_181675_d();
            portal.func_227888_a_(mat, gxMax, gyMin, pz)
                    .func_227885_a_(1, 1, 1, 1).func_225583_a_(1, 0)
                    .func_227891_b_(combinedOverlay).func_227886_a_(15728880)
                    .func_227887_a_(norm, 0, 0, 1).func_181675_d();
        }

        // Glass panel (thin translucent quad)
        // We render the liquid using the still water texture
        final TextureAtlasSprite waterSprite = Minecraft.func_71410_x()
                .func_228015_a_(AtlasTexture.field_110575_b)
                .apply(WATER_STILL);

        // The liquid uses a separate buffer from the frame, so the per-vertex alpha computed below
        // takes effect.
        final IVertexBuilder liquid = buffer.getBuffer(RenderType.func_228644_e_(AtlasTexture.field_110575_b));

        // Animated colour cycling:
        // Unlinked → pale blue plasma
        // Linked   → violet-blue plasma with lower alpha
        float time = ((float) tile.func_145831_w().func_82737_E() + partialTicks) * 0.03f;
        // time grows by 0.03 per tick, so a term such as sin(time * 0.7) advances 0.021 per tick
        // and repeats about every 299 ticks.
        float r, g, b, a;

        // The linked ranges work out to r 0.2..0.6, g 0.1..0.5, b 0.65..0.95 and alpha 0.45..0.65,
        // making the glass more see-through over the portal.
        if (linked) {
            // Violet / blue
            r = 0.4f + (float) Math.sin(time * 0.7f) * 0.2f;
            g = 0.3f + (float) Math.sin(time * 1.1f + 1.5f) * 0.2f;
            b = 0.8f + (float) Math.sin(time * 0.5f + 3.0f) * 0.15f;
            a = 0.55f + (float) Math.sin(time * 1.5f) * 0.1f;
        } else {
            // Pale blue
            r = 0.5f + (float) Math.sin(time * 0.4f) * 0.15f;
            // The unlinked ranges are r 0.35..0.65, g 0.45..0.75, b 0.8..1.0 and alpha 0.65..0.85;
            // each channel has its own rate and phase so the tint never settles into one shade.
            g = 0.6f + (float) Math.sin(time * 0.6f + 2.0f) * 0.15f;
            b = 0.9f + (float) Math.sin(time * 0.3f + 4.0f) * 0.1f;
            a = 0.75f + (float) Math.sin(time * 0.8f) * 0.1f;
        }

        // Unlike the frame boxes, the liquid maps the whole water sprite, from its minimum to
        // maximum U and V, across the window.
        float u0 = waterSprite.func_94209_e();
        float u1 = waterSprite.func_94212_f();
        float v0 = waterSprite.func_94206_g();
        float v1 = waterSprite.func_94210_h();

        // The glass quad: XY face at Z = glassZ
        float gz = glassZ;

        // Liquid quad, full-bright
        liquid.func_227888_a_(mat, gxMin, gyMin, gz)
                .func_227885_a_(r, g, b, a).func_225583_a_(u0, v1)
                .func_227891_b_(combinedOverlay).func_227886_a_(15728880)
                .func_227887_a_(norm, 0, 0, 1).func_181675_d();
        // The bottom corners take v1 and the top corners v0, because sprite V grows downward;
        // swapping them would flip the texture vertically.
        liquid.func_227888_a_(mat, gxMin, gyMax, gz)
                .func_227885_a_(r, g, b, a).func_225583_a_(u0, v0)
                .func_227891_b_(combinedOverlay).func_227886_a_(15728880)
                .func_227887_a_(norm, 0, 0, 1).func_181675_d();
        liquid.func_227888_a_(mat, gxMax, gyMax, gz)
                .func_227885_a_(r, g, b, a).func_225583_a_(u1, v0)
                .func_227891_b_(combinedOverlay).func_227886_a_(15728880)
                .func_227887_a_(norm, 0, 0, 1).func_181675_d();
        liquid.func_227888_a_(mat, gxMax, gyMin, gz)
                .func_227885_a_(r, g, b, a).func_225583_a_(u1, v1)
                .func_227891_b_(combinedOverlay).func_227886_a_(15728880)
                .func_227887_a_(norm, 0, 0, 1).func_181675_d();

        // This pop closes the push made before the rotation.
        ms.func_227865_b_();
    }


    /**
     * Emits one box from (x0,y0,z0) to (x1,y1,z1) as six quads in white, with the caller's light
     * and overlay. Every face gets the same 4/16 by 4/16 corner of the sprite whatever the box
     * size, so a 1 px corner piece and a 10 px bar show the same texture patch, stretched.
     */
    private void renderBox(
            final Matrix4f mat, final Matrix3f norm, final IVertexBuilder vb,
            final TextureAtlasSprite sprite,
            final int light, final int overlay,
            final float x0, final float y0, final float z0,
            final float x1, final float y1, final float z1
    ) {
        float u0 = sprite.func_94209_e();
        // Interpolated U and V at 4.0 pick the point a quarter of the way across the sprite,
        // measured in 16ths.
        float u1 = sprite.func_94214_a(4.0);
        float v0 = sprite.func_94206_g();
        float v1 = sprite.func_94207_b(4.0);
        // Colour is fixed white so the sprite's own colours come through unchanged.
        final float r = 1, g = 1, b = 1, a = 1;

        // This is the front face at z1 with normal +Z, the side that faces out of the mirror.
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(u0, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(u0, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(u1, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(u1, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();

        // The back face at z0 lists its corners in mirrored X order, with normal -Z, so it faces
        // the opposite way from the front.
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(u0, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(u0, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(u1, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(u1, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();

        // The top face at y1 has normal +Y; each face's normal is passed through the normal
        // matrix, so lighting follows the facing rotation.
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(u0, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(u1, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(u1, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(u0, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();

        // The bottom face at y0 has normal -Y.
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(u0, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(u1, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(u1, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(u0, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();

        // The right face at x1 has normal +X.
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(u0, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(u0, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(u1, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(u1, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();

        // The left face at x0 has normal -X; this completes the six faces, 24 vertices per box.
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(r, g, b, a).func_225583_a_(u0, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(r, g, b, a).func_225583_a_(u0, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(r, g, b, a).func_225583_a_(u1, v0)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(r, g, b, a).func_225583_a_(u1, v1)
                .func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
    }

    /**
     * Rotates the SOUTH-built model about the block centre: move to the centre, rotate, move back.
     * Without the two translations it would swing around the block corner and leave the block
     * space.
     */
    private void applyFacingRotation(final MatrixStack ms, final Direction face) {
        // This first translation moves the origin to the block centre before rotating.
        ms.func_227861_a_(0.5, 0.5, 0.5);
        // The model's outward face is +Z. Turning 180 degrees about Y sends it to -Z (NORTH), -90
        // degrees to -X (WEST) and +90 degrees to +X (EAST).
        switch (face) {
            // SOUTH needs no rotation because the geometry is authored for it. The horizontal
            // facings spin about the Y axis.
            case NORTH: ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180));  break;
            case WEST:  ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90));  break;
            case EAST:  ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90));   break;
            // For vertical facings the rotation is about the X axis: -90 degrees turns +Z to +Y
            // (UP) and +90 degrees turns it to -Y (DOWN).
            case UP:    ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90));  break;
            case DOWN:  ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90));   break;
            default: break;
        }
        // This translation undoes the first, so the rotated model sits back in the block's 0..1
        // space.
        ms.func_227861_a_(-0.5, -0.5, -0.5);
    }
}
