/*
 * Draws four purple crystals around a pedestal block with a slow brightness pulse. When inventory
 * slot 0 holds an item, it also draws that item floating above the block, bobbing and spinning.
 * Each crystal and the item get their own pose push and pop, so no transform leaks between them.
 * drawBipyramid adds a small fixed tilt and builds each crystal from eight triangles through
 * drawTri. drawTri works out a per-face normal and emits four vertices per triangle.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.tiles.TileWandPedestal;

public class TileWandPedestalRenderer extends TileEntityRenderer<TileWandPedestal> {

    private static final ResourceLocation CRYSTAL_TEX =
            new ResourceLocation("minecraft", "textures/block/purpur_block.png");

    /**
     * Packed lightmap value with both halves at 0xF0, so the crystals ignore the combinedLight
     * passed in.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public TileWandPedestalRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileWandPedestal tile, float partialTicks,
                               MatrixStack ms, IRenderTypeBuffer buffer,
                               int combinedLight, int combinedOverlay) {
        // Without a world there is no game time to animate with, so nothing is drawn.
        if (tile.func_145831_w() == null) return;

        long gameTime = tile.func_145831_w().func_82737_E();
        // Uses the local player's tick counter when a player exists, otherwise world game time
        // cast to int; it drives only the crystal pulse.
        int tickCount = Minecraft.func_71410_x().field_71439_g != null
                ? Minecraft.func_71410_x().field_71439_g.field_70173_aa
                : (int) gameTime;

        // --- Crystals at 4 cardinal positions ---
        IVertexBuilder crystalVb = buffer.getBuffer(RenderType.func_228640_c_(CRYSTAL_TEX));

        float cr = 0.6f, cg = 0.3f, cb = 0.7f;
        // sin(t/8)*0.05+0.95 stays between 0.90 and 1.00 and repeats about every 50 ticks; at t=0
        // shade is 0.95, making cr 0.57.
        float shade = MathHelper.func_76126_a(tickCount / 8f) * 0.05f + 0.95f;
        cr *= shade; cg *= shade; cb *= shade;

        // North (tip toward -Z)
        ms.func_227860_a_();
        // Each crystal sits 0.3 from the block center at height 0.55; the 90-degree turn aims its
        // local +Y tip away from the center.
        ms.func_227861_a_(0.5, 0.55, 0.2);
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90f));
        drawBipyramid(ms, crystalVb, combinedOverlay, cr, cg, cb, 0.08f, 0.18f);
        ms.func_227865_b_();

        // South (tip toward +Z)
        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.55, 0.8);
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90f));
        drawBipyramid(ms, crystalVb, combinedOverlay, cr, cg, cb, 0.08f, 0.18f);
        ms.func_227865_b_();

        // East (tip toward +X)
        ms.func_227860_a_();
        ms.func_227861_a_(0.8, 0.55, 0.5);
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90f));
        drawBipyramid(ms, crystalVb, combinedOverlay, cr, cg, cb, 0.08f, 0.18f);
        ms.func_227865_b_();

        // West (tip toward -X)
        ms.func_227860_a_();
        ms.func_227861_a_(0.2, 0.55, 0.5);
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90f));
        drawBipyramid(ms, crystalVb, combinedOverlay, cr, cg, cb, 0.08f, 0.18f);
        ms.func_227865_b_();

        // --- Item on top of pedestal ---
        ItemStack itemStack = tile.func_70301_a(0);
        // An empty slot skips the item draw entirely.
        if (!itemStack.func_190926_b()) {
            ms.func_227860_a_();
            // 1.25 places the item a quarter block above the block's top face.
            ms.func_227861_a_(0.5, 1.25, 0.5);

            // Bobbing
            float bobY = (float) Math.sin((gameTime + partialTicks) * 0.1) * 0.04f;
            // Bob amplitude is 0.04 blocks and one cycle takes about 63 ticks; partialTicks keeps
            // it smooth between ticks.
            ms.func_227861_a_(0, bobY, 0);

            // Rotation angle
            float angle = (gameTime + partialTicks) * 1.5f;
            // 1.5 degrees per tick makes a full turn every 240 ticks; the angle grows with game
            // time and is never wrapped.
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(angle));
            // Applied after the spin, so the 30-degree lean turns with the item.
            ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(30f));

            ms.func_227862_a_(0.6f, 0.6f, 0.6f);

            Minecraft.func_71410_x().func_175599_af().func_229110_a_(
                    itemStack,
                    ItemCameraTransforms.TransformType.FIXED,
                    combinedLight,
                    combinedOverlay,
                    ms,
                    buffer);

            ms.func_227865_b_();
        }
    }

    /**
     * Draws a bipyramid: the top point is at Y=height*0.6, the girdle is at Y=0,
     * and the bottom point is at Y=-height*0.4 (local space; caller rotates ±90° to orient).
     */
    private void drawBipyramid(MatrixStack ms, IVertexBuilder vb, int overlay,
                               float r, float g, float b, float halfW, float height) {
        // Keeps the fixed tilt inside this call, so the caller's per-crystal pose is untouched
        // when it pops.
        ms.func_227860_a_();
        // Slight tilt so the crystal isn't perfectly straight
        ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(5f));  // tilt toward +Z
        ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(3f));   // tilt toward +X

        // For halfW 0.08 this gives halfD 0.064.
        float halfD = halfW * 0.8f; // Slightly slimmer for "facets" look

        float waistY  =  0f;          // girdle Y
        float bottomY = -height * 0.4f; // bottom point Y
        // With height 0.18 the bottom point is at -0.072 and the top at 0.108.
        float topY    =  height * 0.6f; // top point Y

        // Four girdle corners
        float mx0x = halfW,  mx0y = waistY, mx0z =  0f;
        // The corners lie on the X and Z axes, so the girdle is a diamond, not a rectangle.
        float mx1x = -halfW, mx1y = waistY, mx1z = 0f;
        float mx2x = 0f,     mx2y = waistY, mx2z =  halfD;
        float mx3x = 0f,     mx3y = waistY, mx3z = -halfD;

        Matrix4f pose = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Brighter / darker variants for facet shading
        float rB = Math.min(r * 1.3f, 1f), gB = Math.min(g * 1.3f, 1f), bB = Math.min(b * 1.3f, 1f);
        // The bright variant is capped at 1; for example, cr 0.57 becomes 0.741 bright and 0.399
        // dark.
        float rD = r * 0.7f,               gD = g * 0.7f,               bD = b * 0.7f;

        // Central texture window — shared across all triangles
        float u0 = 0.3f, v0 = 0.3f, u1 = 0.7f, v1 = 0.7f;

        // The 8 triangles of the bipyramid:
        // Lower half
        drawTri(vb, pose, norm, overlay, 0f, bottomY, 0f, mx0x,mx0y,mx0z, mx2x,mx2y,mx2z, rB,gB,bB, u0,v0,u1,v1);
        // Corners are ordered so drawTri's cross product points away from the crystal; upper and
        // lower faces over the same quadrant share one shade.
        drawTri(vb, pose, norm, overlay, 0f, bottomY, 0f, mx2x,mx2y,mx2z, mx1x,mx1y,mx1z, rD,gD,bD, u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay, 0f, bottomY, 0f, mx1x,mx1y,mx1z, mx3x,mx3y,mx3z, r, g, b,  u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay, 0f, bottomY, 0f, mx3x,mx3y,mx3z, mx0x,mx0y,mx0z, r*0.85f,g*0.85f,b*0.85f, u0,v0,u1,v1);

        // Upper half
        drawTri(vb, pose, norm, overlay, 0f, topY, 0f, mx2x,mx2y,mx2z, mx0x,mx0y,mx0z, rB,gB,bB, u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay, 0f, topY, 0f, mx1x,mx1y,mx1z, mx2x,mx2y,mx2z, rD,gD,bD, u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay, 0f, topY, 0f, mx3x,mx3y,mx3z, mx1x,mx1y,mx1z, r, g, b,  u0,v0,u1,v1);
        drawTri(vb, pose, norm, overlay, 0f, topY, 0f, mx0x,mx0y,mx0z, mx3x,mx3y,mx3z, r*0.85f,g*0.85f,b*0.85f, u0,v0,u1,v1);

        // Matches the push at the start of the method.
        ms.func_227865_b_();
    }

    /**
     * Draws a single triangle using 4 vertices (duplicate the first) so it works
     * with quad-based render types.
     */
    private void drawTri(IVertexBuilder vb, Matrix4f pose, Matrix3f norm, int overlay,
                          float ax, float ay, float az, float bx, float by, float bz,
                          float cx, float cy, float cz, float r, float g, float b,
                          float u0, float v0, float u1, float v1) {
        // Face normal using cross product (b-a) x (c-a)
        float e1x = bx - ax, e1y = by - ay, e1z = bz - az;
        float e2x = cx - ax, e2y = cy - ay, e2z = cz - az;
        float nx = e1y*e2z - e1z*e2y;
        float ny = e1z*e2x - e1x*e2z;
        float nz = e1x*e2y - e1y*e2x;
        float nLen = (float)Math.sqrt(nx*nx + ny*ny + nz*nz);
        // A zero-area triangle keeps a zero normal instead of dividing by zero.
        if (nLen > 0) { nx /= nLen; ny /= nLen; nz /= nLen; }

        // Vertices: a, b, c, and duplicate a
        vb.func_227888_a_(pose, ax, ay, az).func_227885_a_(r,g,b,1f).func_225583_a_(u0,v0).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm,nx,ny,nz).func_181675_d();
        vb.func_227888_a_(pose, bx, by, bz).func_227885_a_(r,g,b,1f).func_225583_a_(u1,v0).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm,nx,ny,nz).func_181675_d();
        vb.func_227888_a_(pose, cx, cy, cz).func_227885_a_(r,g,b,1f).func_225583_a_(u1,v1).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm,nx,ny,nz).func_181675_d();
        // The repeated first vertex closes the quad into a triangle; its UV (u0, v1) completes the
        // texture window.
        vb.func_227888_a_(pose, ax, ay, az).func_227885_a_(r,g,b,1f).func_225583_a_(u0,v1).func_227891_b_(overlay).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm,nx,ny,nz).func_181675_d();
    }
}
