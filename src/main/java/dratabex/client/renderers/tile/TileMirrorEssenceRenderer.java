/*
 * Draws a mirror block's tile entity as a chamfered iron frame around a tinted, pulsing water
 * pane, turned to match the block's FACING. The render method reads the block state, pushes the
 * pose stack and lets applyFacingRotation turn the model about the block centre. It then takes the
 * pose and normal matrices once, hands them to renderBox for thirteen frame boxes, and writes the
 * glass quad itself. Geometry is in block units, where 1/16 is one pixel, and the frame's front
 * faces +Z in model space. The glass colour and alpha depend only on world game time, so every
 * mirror in the same world shimmers in step.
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
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.blocks.BlockMirror;
import dratabex.common.tiles.TileMirrorEssence;

/**
 * The class is only present on the client distribution, since it uses client render classes.
 */
@OnlyIn(Dist.CLIENT)
public class TileMirrorEssenceRenderer extends TileEntityRenderer<TileMirrorEssence> {

    /**
     * Both sprites are looked up on the block atlas at each render call rather than held here. The
     * iron sprite skins every frame box and the water sprite the glass pane.
     */
    private static final ResourceLocation IRON_BLOCK = new ResourceLocation("minecraft", "block/iron_block");
    private static final ResourceLocation WATER_STILL = new ResourceLocation("minecraft", "block/water_still");

    /**
     * One texel of a 16-pixel block, 0.0625. It sets the chamfer size and the back plate's
     * half-pixel thickness.
     */
    private static final float PX = 1.0f / 16.0f;

    public TileMirrorEssenceRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * partialTicks is added to the game time below so the glass colour moves smoothly between
     * ticks, not in per-tick steps.
     */
    @Override
    public void func_225616_a_(TileMirrorEssence tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Returns before any push, so the pose stack stays balanced. The world is also needed
        // later for the game time that drives the glass animation.
        if (tile.func_145831_w() == null) return;

        BlockState state = tile.func_195044_w();
        // NORTH is the fallback when the block state lacks the FACING property.
        Direction facing = Direction.NORTH;
        // FACING is only read when the state has it, so a state without the property renders
        // facing north instead of failing the lookup.
        if (state.func_235901_b_(BlockMirror.FACING)) {
            facing = state.func_177229_b(BlockMirror.FACING);
        }

        // Pushes a pose that the pop at the end removes, so the rotation below does not leak into
        // the next thing drawn with this stack.
        ms.func_227860_a_();

        applyFacingRotation(ms, facing);

        // Thicker, chunkier frame
        float depth = 0.1875f;     // 3px thick depth
        // At 1.5px the pane sits halfway into the 3px frame and in front of the back plate's face
        // at 0.03125, so it is recessed without touching the plate.
        float glassZ = 0.09375f;   // Glass plane depth
        float bw = 0.125f;         // 2px border
        // Outer frame bounds are x 2px to 14px and y 3px to 13px, a 12 by 10 px rectangle.
        float xMin = 0.125f, xMax = 0.875f;
        float yMin = 0.1875f, yMax = 0.8125f;
        // The opening inside the 2px border is x 0.25 to 0.75 and y 0.3125 to 0.6875, 8 by 6 px,
        // and the glass quad fills it exactly.
        float gxMin = xMin + bw, gxMax = xMax - bw;
        float gyMin = yMin + bw, gyMax = yMax - bw;

        // Bars, pillars and back plate all stop ch short of the outer corners. That leaves the 1px
        // square at each outer corner of the frame empty, which reads as a cut corner.
        float ch = PX; // 1px chamfer on each corner

        TextureAtlasSprite ironSprite = Minecraft.func_71410_x()
                .func_228015_a_(AtlasTexture.field_110575_b)
                .apply(IRON_BLOCK);

        // The frame and the glass use two different render types and therefore two buffers. This
        // one takes the opaque frame, with its sprite taken from the same block atlas.
        IVertexBuilder solid = buffer.getBuffer(RenderType.func_228640_c_(AtlasTexture.field_110575_b));

        // Read after the rotation so both matrices carry it. mat places the positions and norm
        // turns the normals, so face shading follows the facing.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();


        // --- Back plate ---
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMin + ch, yMin + ch, 0f, xMax - ch, yMax - ch, PX / 2);

        // --- Top bar ---
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMin + ch, yMax - bw, 0f, xMax - ch, yMax, depth);
        // --- Bottom bar ---
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMin + ch, yMin, 0f, xMax - ch, yMin + bw, depth);

        // --- Left pillar ---
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMin, yMin + ch, 0f, xMin + bw, yMax - ch, depth);
        // --- Right pillar ---
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMax - bw, yMin + ch, 0f, xMax, yMax - ch, depth);

        // --- Top-left corner ---
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMin + ch, yMax - ch, 0f, xMin + bw, yMax, depth);
        // Second strip of the top-left corner: x 0.125 to 0.1875, y 0.6875 to 0.75. It sits just
        // below the empty square at x 0.125 to 0.1875, y 0.75 to 0.8125.
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMin, yMax - bw, 0f, xMin + ch, yMax - ch, depth);
        // --- Top-right corner ---
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMax - bw, yMax - ch, 0f, xMax - ch, yMax, depth);
        // Mirror of the top-left pair in x: x 0.8125 to 0.875, y 0.6875 to 0.75. This leaves x
        // 0.8125 to 0.875, y 0.75 to 0.8125 empty.
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMax - ch, yMax - bw, 0f, xMax, yMax - ch, depth);
        // --- Bottom-left corner ---
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMin + ch, yMin, 0f, xMin + bw, yMin + ch, depth);
        // Bottom-left side strip: x 0.125 to 0.1875, y 0.25 to 0.3125. It sits above the empty
        // square at y 0.1875 to 0.25.
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMin, yMin + ch, 0f, xMin + ch, yMin + bw, depth);
        // --- Bottom-right corner ---
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMax - bw, yMin, 0f, xMax - ch, yMin + ch, depth);
        // Bottom-right side strip: x 0.8125 to 0.875, y 0.25 to 0.3125, the bottom-left pair
        // mirrored in x.
        renderBox(mat, norm, solid, ironSprite, combinedLight, combinedOverlay,
                xMax - ch, yMin + ch, 0f, xMax, yMin + bw, depth);

        // --- Glowing core fluid ---
        TextureAtlasSprite waterSprite = Minecraft.func_71410_x()
                .func_228015_a_(AtlasTexture.field_110575_b)
                .apply(WATER_STILL);

        // The glass goes into a separate buffer so that its quad, with alpha below 1, is drawn
        // under this render type rather than the frame's.
        RenderType fluidType = RenderType.func_228644_e_(AtlasTexture.field_110575_b);
        IVertexBuilder translucentBuilder = buffer.getBuffer(fluidType);

        // World Time for fluid
        float time = (tile.func_145831_w().func_82737_E() + partialTicks) * 0.03f;

        // Set UV bounds
        float u0 = waterSprite.func_94209_e();
        // The full sprite bounds are used here, unlike renderBox's quarter patch, so the 8 by 6 px
        // pane shows the sprite's whole extent stretched to its shape.
        float u1 = waterSprite.func_94212_f();
        float v0 = waterSprite.func_94206_g();
        float v1 = waterSprite.func_94210_h();

        // Alpha pulse
        float pulse = 0.65f + (float) Math.sin(time * 2.0f) * 0.15f;

        // Color Oscillation (Cyan/Emerald Hue Shift)
        float r = 0.15f + (float) Math.sin(time * 0.5f) * 0.1f;
        // With time = (gameTime + partialTicks) * 0.03, alpha spans 0.5 to 0.8 and repeats every
        // 2π / 0.06 ≈ 105 ticks. Red spans 0.05 to 0.25 with period ≈ 419 ticks, and green spans
        // 0.55 to 0.85 with period ≈ 262.
        float g = 0.7f + (float) Math.sin(time * 0.8f) * 0.15f;
        // Blue spans 0.25 to 0.55 with period 2π / 0.018 ≈ 349 ticks, so the three channels drift
        // against each other.
        float b = 0.4f + (float) Math.cos(time * 0.6f) * 0.15f;

        float z = glassZ;

        // Glass quad, fully lit
        translucentBuilder.func_227888_a_(mat, gxMin, gyMin, z)
                .func_227885_a_(r, g, b, pulse)
                .func_225583_a_(u0, v1)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(15728880)
                .func_227887_a_(norm, 0f, 0f, 1f)
                .func_181675_d();

        // Corners run bottom-left, top-left, top-right, bottom-right, the same order as
        // renderBox's front face. v1 goes with the lower edge and v0 with the upper, so the
        // texture stands upright. The fixed light value replaces combinedLight, so the pane keeps
        // its brightness in shadow.
        translucentBuilder.func_227888_a_(mat, gxMin, gyMax, z)
                .func_227885_a_(r, g, b, pulse)
                .func_225583_a_(u0, v0)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(15728880)
                .func_227887_a_(norm, 0f, 0f, 1f)
                .func_181675_d();

        translucentBuilder.func_227888_a_(mat, gxMax, gyMax, z)
                .func_227885_a_(r, g, b, pulse)
                .func_225583_a_(u1, v0)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(15728880)
                .func_227887_a_(norm, 0f, 0f, 1f)
                .func_181675_d();

        translucentBuilder.func_227888_a_(mat, gxMax, gyMin, z)
                .func_227885_a_(r, g, b, pulse)
                .func_225583_a_(u1, v1)
                .func_227891_b_(combinedOverlay)
                .func_227886_a_(15728880)
                .func_227887_a_(norm, 0f, 0f, 1f)
                .func_181675_d();

        // Pops the pose pushed at the start, undoing the facing rotation and its translations.
        ms.func_227865_b_();
    }

    /** Renders a single axis-aligned box (6 faces, 24 vertices) */
    private void renderBox(Matrix4f mat, Matrix3f norm, IVertexBuilder vb, TextureAtlasSprite sprite,
                           int light, int overlay,
                           float x0, float y0, float z0, float x1, float y1, float z1) {
        // u1 and v1 sit 4/16 of the way across the sprite, so every face samples the same 4 by 4
        // texel patch whatever its size. The 10px-long face of a bar stretches that patch 2.5
        // times along its length.
        float u0 = sprite.func_94209_e();
        float u1 = sprite.func_94214_a(4.0d);
        float v0 = sprite.func_94206_g();
        float v1 = sprite.func_94207_b(4.0d);

        // Front (+Z)
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        // Every vertex gets white colour, so the sprite is untinted. It also carries the light and
        // overlay passed in, and a normal that norm rotates along with the model.
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, 1).func_181675_d();
        // Back (-Z)
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        // Back corners are listed with x mirrored, so seen from behind they run in the same order
        // as the front face seen from in front.
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 0, -1).func_181675_d();
        // Top (+Y)
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        // Top and bottom faces map z0 to z1 onto v, and the side faces below map it onto u, so the
        // 3px depth always spans the full 4 texels.
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, 1, 0).func_181675_d();
        // Bottom (-Y)
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 0, -1, 0).func_181675_d();
        // Right (+X)
        vb.func_227888_a_(mat, x1, y0, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y1, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x1, y0, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, 1, 0, 0).func_181675_d();
        // Left (-X)
        vb.func_227888_a_(mat, x0, y0, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z0).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u0, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y1, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
        vb.func_227888_a_(mat, x0, y0, z1).func_227885_a_(1f, 1f, 1f, 1f).func_225583_a_(u1, v1).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm, -1, 0, 0).func_181675_d();
    }

    /**
     * Rotation is about the block centre: move to (0.5, 0.5, 0.5), rotate, then move back. Without
     * the two translations the model would swing around the block corner and leave its cell. SOUTH
     * and any other value are left unrotated, so the frame's default front faces +Z in model
     * space, as the facing does.
     */
    private void applyFacingRotation(MatrixStack ms, Direction facing) {
        ms.func_227861_a_(0.5, 0.5, 0.5);
        switch (facing) {
            case NORTH:
                // A half-turn about Y carries the model's +Z front to -Z, which is north.
                ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180f));
                break;
            case WEST:
                // -90° about Y carries the +Z front to -X, which is west.
                ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90f));
                break;
            case EAST:
                // +90° about Y carries the +Z front to +X, which is east.
                ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90f));
                break;
            case UP:
                // -90° about X tilts the +Z front up to +Y, so the mirror faces the sky.
                ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
                break;
            case DOWN:
                // +90° about X tilts the +Z front down to -Y.
                ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90f));
                break;
            default:
                break;
        }
        ms.func_227861_a_(-0.5, -0.5, -0.5);
    }
}
