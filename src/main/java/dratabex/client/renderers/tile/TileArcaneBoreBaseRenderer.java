/*
 * Draws the arcane bore base as a one-block model plus a translucent, pulsing square on one face.
 * The main render call draws nothing when the tile has no world. Otherwise it turns the model so
 * its nozzles follow tile.orientation, closes that transform, and calls renderGauge. renderGauge
 * opens its own transform and picks its own rotation from the same orientation. Both stages read
 * only the tile's fields and the world time; the model parts are built once in the constructor and
 * reused every frame.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileArcaneBoreBase;

@OnlyIn(Dist.CLIENT)
public class TileArcaneBoreBaseRenderer extends TileEntityRenderer<TileArcaneBoreBase> {

    /**
     * Shared by all nine model parts through one vertex buffer; the gauge quad uses GAUGE_TEX
     * instead.
     */
    private static final ResourceLocation BORE_TEX = new ResourceLocation("dratabex", "textures/models/bore.png");
    private static final ResourceLocation GAUGE_TEX = new ResourceLocation("dratabex", "textures/misc/beam1.png");
    /**
     * Fixed light value given to every gauge vertex in place of combinedLight, so the gauge's
     * brightness does not follow the light at the block.
     */
    private static final int LIGHT = 0xF000F0;

    private final ModelRenderer base1;
    private final ModelRenderer base2;
    private final ModelRenderer pillarMid;
    private final ModelRenderer pillar1;
    private final ModelRenderer pillar2;
    private final ModelRenderer pillar3;
    private final ModelRenderer pillar4;
    private final ModelRenderer nozzle1;
    private final ModelRenderer nozzle2;

    public TileArcaneBoreBaseRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);

        // Every part uses a 128 by 64 texture with its own offset; base1 and base2 share offset
        // 64,24 and the four outer pillars share 64,42, so parts of one kind draw the same texture
        // region.
        base1 = new ModelRenderer(128, 64, 64, 24);
        base1.func_228301_a_(-8F, 0F, -8F, 16, 2, 16, 0F);
        base1.func_78793_a(0F, 0F, 0F);

        base2 = new ModelRenderer(128, 64, 64, 24);
        base2.func_228301_a_(-8F, 0F, -8F, 16, 2, 16, 0F);
        // base1 spans y 0 to 2 and base2 y 14 to 16, with the pillars filling y 2 to 14 between
        // them, so the stack is 16 units tall and 16 wide.
        base2.func_78793_a(0F, 14F, 0F);

        pillarMid = new ModelRenderer(128, 64, 84, 42);
        pillarMid.func_228301_a_(-2.5F, 0F, -2.5F, 5, 12, 5, 0F);
        pillarMid.func_78793_a(0F, 2F, 0F);

        pillar1 = new ModelRenderer(128, 64, 64, 42);
        pillar1.func_228301_a_(-2F, 0F, -2F, 4, 12, 4, 0F);
        // The four outer pillars sit at the corners (plus or minus 5, plus or minus 5) around the
        // wider pillarMid at the centre.
        pillar1.func_78793_a(5F, 2F, -5F);

        pillar2 = new ModelRenderer(128, 64, 64, 42);
        pillar2.func_228301_a_(-2F, 0F, -2F, 4, 12, 4, 0F);
        pillar2.func_78793_a(-5F, 2F, -5F);

        pillar3 = new ModelRenderer(128, 64, 64, 42);
        pillar3.func_228301_a_(-2F, 0F, -2F, 4, 12, 4, 0F);
        pillar3.func_78793_a(-5F, 2F, 5F);

        pillar4 = new ModelRenderer(128, 64, 64, 42);
        pillar4.func_228301_a_(-2F, 0F, -2F, 4, 12, 4, 0F);
        pillar4.func_78793_a(5F, 2F, 5F);

        // Both nozzle parts hang from height 8, the middle of the 16-unit stack, and reach out
        // along +X: nozzle1 from x 2.5 to 7.5 and nozzle2 from x 7 to 8.
        nozzle1 = new ModelRenderer(128, 64, 106, 42);
        nozzle1.func_228301_a_(2.5F, -2F, -2F, 5, 4, 4, 0F);
        nozzle1.func_78793_a(0F, 8F, 0F);

        nozzle2 = new ModelRenderer(128, 64, 106, 51);
        nozzle2.func_228301_a_(7F, -2.5F, -2.5F, 1, 5, 5, 0F);
        nozzle2.func_78793_a(0F, 8F, 0F);
    }

    @Override
    public void func_225616_a_(TileArcaneBoreBase tile, float partialTicks, MatrixStack ms,
            IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {

        // This early return also covers renderGauge, which reads the world time without checking
        // the world itself.
        if (tile.func_145831_w() == null) {
            return;
        }

        Direction dir = tile.orientation;
        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228634_a_(BORE_TEX));

        // This transform is closed before the gauge is drawn, so the model's rotation does not
        // carry into renderGauge.
        ms.func_227860_a_();
        // Moving to the block centre first makes the rotation below turn the model about its
        // centre rather than about a corner.
        ms.func_227861_a_(0.5, 0.5, 0.5);

        // EAST has no case because the unrotated nozzles already point along +X. UP and DOWN each
        // get a plus or minus quarter turn about one axis. NORTH, SOUTH and WEST get a quarter or
        // half turn about another axis.
        switch (dir) {
            case UP:
                ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
                break;
            case DOWN:
                ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
                break;
            case NORTH:
                ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90.0F));
                break;
            case SOUTH:
                ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90.0F));
                break;
            case WEST:
                ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0F));
                break;
            default:
                break;
        }

        // After rotating, the origin drops half a block so the model's y 0 lands on the rotated
        // bottom face instead of at the centre.
        ms.func_227861_a_(0, -0.5, 0);

        base1.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        base2.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        pillarMid.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        pillar1.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        pillar2.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        pillar3.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        pillar4.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        nozzle1.func_228308_a_(ms, vb, combinedLight, combinedOverlay);
        nozzle2.func_228308_a_(ms, vb, combinedLight, combinedOverlay);

        ms.func_227865_b_();

        // Render Gauge (Magic)
        renderGauge(tile, partialTicks, ms, buffer, combinedOverlay);
    }

    /**
     * Builds one textured square in its own transform, sized, placed and tinted by fixed numbers;
     * only its alpha changes with time.
     */
    private void renderGauge(TileArcaneBoreBase tile, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer,
            int combinedOverlay) {
        Direction dir = tile.orientation;

        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.5, 0.5);

        // The square is built in the +Y plane, so UP needs no rotation, DOWN takes a half turn,
        // and the four side directions take quarter turns.
        switch (dir) {
            case DOWN:
                ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(180.0F));
                break;
            case NORTH:
                ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90.0F));
                break;
            case SOUTH:
                ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90.0F));
                break;
            case EAST:
                ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(-90.0F));
                break;
            case WEST:
                ms.func_227863_a_(Vector3f.field_229183_f_.func_229187_a_(90.0F));
                break;
            default:
                break;
        }

        // At 0.505 the square sits 0.005 beyond the face that lies 0.5 from the centre, rather
        // than in that face's plane. Because size is a half-width, the square is 0.4 of a block
        // across.
        float y = 0.505F;
        float size = 0.20F;
        // Pulsing alpha driven by world time
        float alpha = (float) Math.sin((tile.func_145831_w().func_82737_E() + partialTicks) * 0.1) * 0.15F + 0.6F;

        // The alpha above swings between 0.45 and 0.75 with a period of about 63 ticks; for
        // example, time 0 with partialTicks 0 gives sin 0, so alpha is 0.6.
        RenderType rt = RenderType.func_228642_d_(GAUGE_TEX);
        IVertexBuilder gv = buffer.getBuffer(rt);
        // Both matrices are read once, after the rotation, so all four vertices share the same
        // transform.
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();
        float r = 0.9F, g = 0.7F, b = 0.2F, a = alpha;

        // Vertices
        gv.func_227888_a_(mat, -size, y, -size).func_227885_a_(r, g, b, a).func_225583_a_(0, 0)
                .func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT)
                .func_227887_a_(norm, 0, 1, 0).func_181675_d();
        // The corners go around the square as (-,-), (-,+), (+,+), (+,-), with texture corners 0,0
        // to 1,1 in the same order, so the texture covers the square exactly once under normal
        // 0,1,0.
        gv.func_227888_a_(mat, -size, y, size).func_227885_a_(r, g, b, a).func_225583_a_(0, 1)
                .func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT)
                .func_227887_a_(norm, 0, 1, 0).func_181675_d();
        gv.func_227888_a_(mat, size, y, size).func_227885_a_(r, g, b, a).func_225583_a_(1, 1)
                .func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT)
                .func_227887_a_(norm, 0, 1, 0).func_181675_d();
        gv.func_227888_a_(mat, size, y, -size).func_227885_a_(r, g, b, a).func_225583_a_(1, 0)
                .func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(LIGHT)
                .func_227887_a_(norm, 0, 1, 0).func_181675_d();

        // Balances the push at the start of renderGauge, leaving the stack as the caller passed
        // it.
        ms.func_227865_b_();
    }

    @Override
    public boolean func_188185_a(TileArcaneBoreBase tile) {
        return false;
    }
}
