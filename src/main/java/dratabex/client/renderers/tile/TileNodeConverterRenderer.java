/*
 * Draws the converter tile as a textured central cube with four arms set diagonally around it,
 * plus a tinted, full-bright glow copy of each piece while the tile's count is positive.
 * func_225616_a_ derives an arm spread and a glow alpha from count, a tint from status and a pulse
 * from a tick counter, then positions each piece through the matrix stack. renderCenterQuads and
 * renderPistonQuad only emit vertices (position, colour, texture coordinate, overlay, light,
 * normal) against the matrix on top of the stack, so the caller must translate and rotate before
 * calling them.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileNodeConverter;

@OnlyIn(Dist.CLIENT)
public class TileNodeConverterRenderer extends TileEntityRenderer<TileNodeConverter> {

    /**
     * Base texture shared by both shapes: the cube reads u and v 0–0.5, the arms read u 0.5–1 and
     * v 0–0.25.
     */
    private static final ResourceLocation CONVERTER_TEX = new ResourceLocation("dratabex","textures/models/node_converter.png");
    /**
     * Overlay drawn over the same geometry with the status tint and pulsing alpha.
     */
    private static final ResourceLocation CONVERTER_GLOW_TEX = new ResourceLocation("dratabex","textures/models/node_converter_over.png");
    /**
     * Passed in place of combinedLight for the glow passes, so glow brightness does not follow the
     * light level at the tile.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public TileNodeConverterRenderer(TileEntityRendererDispatcher terd) {
        super(terd);
    }

    @Override
    public void func_225616_a_(TileNodeConverter tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Nothing is drawn at all when func_145831_w() returns null.
        if(tile.func_145831_w()==null)return;
        // Arm spread: count is capped at 50, then divided by 137. For example, 0 gives 0 (arms
        // stay inside the cube and the glow is off), 25 gives about 0.182, and 50 or more gives
        // about 0.365. A negative count is not clamped, so it would push the arms inward past the
        // centre; the glow still stays off because it needs count > 0.
        float v = Math.min(50,tile.count)/137f;
        float sR,sG,sB;

        // Glow tint picked by status: 2 is red-pink, 1 is orange, and any other value falls
        // through to pale green.
        if(tile.status == 2){
            sR = 1f;
            sG = 0f;
            sB = 0.3f;
        }else if(tile.status == 1){
            sR = 1f;
            sG = 0.6f;
            sB = 0.1f;
        }else{
            sR = 0.5f;
            sG = 1f;
            sB = 0.5f;
        }

        // Time base for the pulse is the tick counter read from field_71439_g plus partialTicks.
        // When that field is null the time is 0, which freezes the pulse at add = 0.9.
        float tempTick = Minecraft.func_71410_x().field_71439_g!=null?Minecraft.func_71410_x().field_71439_g.field_70173_aa+partialTicks:0;
        // Sine output scaled to swing add between 0.8 and 1.0, with a period of 6π, about 18.85
        // ticks.
        float add = MathHelper.func_76126_a(tempTick/3)*0.1f+0.9f;
        // Example: count 50 gives v*2.5 ≈ 0.912, so alpha pulses about 0.73–0.91. Count 20 gives
        // v*2.5 ≈ 0.365, so alpha pulses about 0.29–0.36.
        float alpha = Math.min(1,v*2.5f*add);
        // Outer push, balanced by the final func_227865_b_ call, so the translation below does not
        // carry over to whatever is rendered next.
        ms.func_227860_a_();
        // Centres the origin horizontally in the block at height 1, so the 0.25 half-size cube
        // spans 0.75 to 1.25 vertically.
        ms.func_227861_a_(0.5f,1,0.5f);
        // Base pass uses the world light and opaque white, so the texture shows untinted.
        renderCenterQuads(ms,buffer.getBuffer(RenderType.func_228634_a_(CONVERTER_TEX)),combinedLight,combinedOverlay,1,1,1,1);
        // The glow pass runs only for a positive count, at full brightness with the status colour.
        if(tile.count>0)
            renderCenterQuads(ms,buffer.getBuffer(RenderType.func_228644_e_(CONVERTER_GLOW_TEX)),FULL_BRIGHT,combinedOverlay, sR, sG, sB, alpha);
        // One arm per quarter turn. Each iteration pushes and pops, so its rotations and
        // translation do not add up across arms.
        for(int a=0;a<4;a++){
            ms.func_227860_a_();
            // Turns 90° per arm index about the vertical axis, then a further 45°, so the arms
            // point at 45°, 135°, 225° and 315°.
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90f*a));
            ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(45f));
            // Slides the arm outward along its own x axis by v. At count 50 its centre sits about
            // 0.365 from the cube centre and its outer end at about 0.565.
            ms.func_227861_a_(v,0,0);
            renderPistonQuad(ms,buffer.getBuffer(RenderType.func_228634_a_(CONVERTER_TEX)),combinedLight,combinedOverlay,1,1,1,1);
            if(tile.count>0){
                // Each arm's phase lags by 5 ticks per index, so the glow peaks travel around the
                // four arms instead of pulsing together.
                add = MathHelper.func_76126_a((tempTick+a*5)/3)*0.1f+0.9f;
                alpha = Math.min(1,v*2.5f*add);
                renderPistonQuad(ms,buffer.getBuffer(RenderType.func_228644_e_(CONVERTER_GLOW_TEX)),FULL_BRIGHT,combinedOverlay, sR, sG, sB, alpha);
            }
            ms.func_227865_b_();
        }
        ms.func_227865_b_();
    }

    /**
     * Emits a cube of half-size 0.25 around the current origin as six faces of four vertices each,
     * every face with its own normal and the same 0–0.5 texture square. The colour r,g,b,a is
     * applied to every vertex, so the caller controls tint and transparency.
     */
    private void renderCenterQuads(MatrixStack ms, IVertexBuilder vb, int light, int overlay, float r, float g, float b, float a) {
        float s = 0.25f;
        ms.func_227860_a_();
        // Taken from the top of the stack after the push: mat transforms vertex positions and norm
        // transforms the face normals.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm  = ms.func_227866_c_().func_227872_b_();
        //north
        vb.func_227888_a_(mat,-s,-s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        vb.func_227888_a_(mat,-s,s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        vb.func_227888_a_(mat,s,s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        vb.func_227888_a_(mat,s,-s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        //south
        vb.func_227888_a_(mat,s,-s,s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        vb.func_227888_a_(mat,s,s,s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        vb.func_227888_a_(mat,-s,s,s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        vb.func_227888_a_(mat,-s,-s,s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        //west
        vb.func_227888_a_(mat,-s,-s,s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        vb.func_227888_a_(mat,-s,s,s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        vb.func_227888_a_(mat,-s,s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        vb.func_227888_a_(mat,-s,-s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,-1,0,0).func_181675_d();
        //east
        vb.func_227888_a_(mat,s,-s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        vb.func_227888_a_(mat,s,s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        vb.func_227888_a_(mat,s,s,s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        vb.func_227888_a_(mat,s,-s,s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        //up
        vb.func_227888_a_(mat,-s,s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        vb.func_227888_a_(mat,-s,s,s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        vb.func_227888_a_(mat,s,s,s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        vb.func_227888_a_(mat,s,s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        //down
        vb.func_227888_a_(mat,-s,-s,s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        vb.func_227888_a_(mat,-s,-s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        vb.func_227888_a_(mat,s,-s,-s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        vb.func_227888_a_(mat,s,-s,s).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0.5f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        ms.func_227865_b_();
    }
    /**
     * Emits a box 0.4 long along local x (±l) and 0.2 thick (±w) as five faces: up, down, north,
     * south and the east end at x = +l. The side faces read u 0.5–0.75 and v 0–0.25; the end face
     * reads u 0.75–1.
     */
    private void renderPistonQuad(MatrixStack ms, IVertexBuilder vb, int light, int overlay, float r, float g, float b, float a) {
        // Half-thickness and half-length of the arm; changing them moves every vertex below, but
        // the texture coordinates stay the same.
        float w = 0.1f,l = 0.2f;
        ms.func_227860_a_();
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm  = ms.func_227866_c_().func_227872_b_();
        //up
        vb.func_227888_a_(mat,-l,w,-w).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        vb.func_227888_a_(mat,-l,w,w).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        vb.func_227888_a_(mat,l,w,w).func_227885_a_(r,g,b,a).func_225583_a_(0.75f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        vb.func_227888_a_(mat,l,w,-w).func_227885_a_(r,g,b,a).func_225583_a_(0.75f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,1,0).func_181675_d();
        //down
        vb.func_227888_a_(mat,l,-w,-w).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        vb.func_227888_a_(mat,l,-w,w).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        vb.func_227888_a_(mat,-l,-w,w).func_227885_a_(r,g,b,a).func_225583_a_(0.75f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        vb.func_227888_a_(mat,-l,-w,-w).func_227885_a_(r,g,b,a).func_225583_a_(0.75f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,-1,0).func_181675_d();
        //north
        vb.func_227888_a_(mat,-l,-w,-w).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        vb.func_227888_a_(mat,-l,w,-w).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        vb.func_227888_a_(mat,l,w,-w).func_227885_a_(r,g,b,a).func_225583_a_(0.75f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        vb.func_227888_a_(mat,l,-w,-w).func_227885_a_(r,g,b,a).func_225583_a_(0.75f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,-1).func_181675_d();
        //south
        vb.func_227888_a_(mat,l,-w,w).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        vb.func_227888_a_(mat,l,w,w).func_227885_a_(r,g,b,a).func_225583_a_(0.5f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        vb.func_227888_a_(mat,-l,w,w).func_227885_a_(r,g,b,a).func_225583_a_(0.75f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        vb.func_227888_a_(mat,-l,-w,w).func_227885_a_(r,g,b,a).func_225583_a_(0.75f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,0,0,1).func_181675_d();
        //east
        vb.func_227888_a_(mat,l,-w,-w).func_227885_a_(r,g,b,a).func_225583_a_(0.75f,0f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        vb.func_227888_a_(mat,l,w,-w).func_227885_a_(r,g,b,a).func_225583_a_(0.75f,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        vb.func_227888_a_(mat,l,w,w).func_227885_a_(r,g,b,a).func_225583_a_(1,0.25f).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        vb.func_227888_a_(mat,l,-w,w).func_227885_a_(r,g,b,a).func_225583_a_(1,0).func_227891_b_(overlay).func_227886_a_(light).func_227887_a_(norm,1,0,0).func_181675_d();
        ms.func_227865_b_();
    }
}
