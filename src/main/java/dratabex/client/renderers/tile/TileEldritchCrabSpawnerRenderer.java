/*
 * Draws a vent on one face of the block as two quads: an opaque vent image shaded by the block's
 * own light, and a smaller green overlay in front of it whose alpha pulses. An outer matrix push
 * centres the block and turns it toward the tile's facing. Each quad then gets its own inner push
 * for a small outward offset, so both share the rotation. The tile's tick counter plus the partial
 * tick drives the pulse, so it changes smoothly between ticks.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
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

import dratabex.common.tiles.TileEldritchCrabSpawner;

@OnlyIn(Dist.CLIENT)
public class TileEldritchCrabSpawnerRenderer extends TileEntityRenderer<TileEldritchCrabSpawner> {

    public TileEldritchCrabSpawnerRenderer(TileEntityRendererDispatcher rendererDispatcher) {
        super(rendererDispatcher);
    }

    private static final ResourceLocation VENT_TEX = new ResourceLocation("dratabex", "textures/models/crabvent.png");
    /**
     * Packed light value given to the glow in place of combinedLight, so the glow looks the same
     * in dark and lit places.
     */
    private static final int FULL_BRIGHT = 15728880;

    @Override
    public void func_225616_a_(TileEldritchCrabSpawner te, float partialTicks, MatrixStack ms, IRenderTypeBuffer buffer, int combinedLight, int combinedOverlay) {
        // Returns before any push, so the matrix stack is left untouched.
        if (te.func_145831_w() == null) {
            return;
        }

        Direction dir = Direction.func_82600_a(te.getFacing());
        ms.func_227860_a_();
        ms.func_227861_a_(0.5, 0.5, 0.5);

        // Quads are built facing +Z, the south face; each case turns +Z toward the facing, so
        // SOUTH needs no rotation and falls to default.
        switch (dir) {
            case DOWN: ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(90)); break;
            case UP: ms.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(-90)); break;
            case NORTH: ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180)); break;
            case WEST: ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(-90)); break;
            case EAST: ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(90)); break;
            default: break;
        }

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228634_a_(VENT_TEX));
        ms.func_227860_a_();
        // 0.5 reaches the face from the centre; the extra 0.001 lifts the vent off the block
        // surface to avoid z-fighting.
        ms.func_227861_a_(0.0D, 0.0D, 0.501D);

        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        float size = 0.4F;
        // Corners run from bottom-left with V=1 at the bottom, so the image is upright; the tile's
        // light and overlay shade the vent like the block.
        vb.func_227888_a_(mat, -size, -size, 0.0F).func_227885_a_(1.0F, 1.0F, 1.0F, 1.0F).func_225583_a_(0.0F, 1.0F).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(norm, 0.0F, 0.0F, 1.0F).func_181675_d();
        vb.func_227888_a_(mat, size, -size, 0.0F).func_227885_a_(1.0F, 1.0F, 1.0F, 1.0F).func_225583_a_(1.0F, 1.0F).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(norm, 0.0F, 0.0F, 1.0F).func_181675_d();
        vb.func_227888_a_(mat, size, size, 0.0F).func_227885_a_(1.0F, 1.0F, 1.0F, 1.0F).func_225583_a_(1.0F, 0.0F).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(norm, 0.0F, 0.0F, 1.0F).func_181675_d();
        vb.func_227888_a_(mat, -size, size, 0.0F).func_227885_a_(1.0F, 1.0F, 1.0F, 1.0F).func_225583_a_(0.0F, 0.0F).func_227891_b_(combinedOverlay).func_227886_a_(combinedLight).func_227887_a_(norm, 0.0F, 0.0F, 1.0F).func_181675_d();

        // Pops only the vent offset and keeps the facing rotation for the glow.
        ms.func_227865_b_();

        float time = te.ticks + partialTicks;
        // Alpha runs from 0.05 to 0.35 around 0.2, with one cycle every 2π×10 ≈ 63 ticks; at time
        // 0 it is 0.2, and near 15.7 it peaks at 0.35.
        float glow = (MathHelper.func_76126_a(time / 10.0F) * 0.15F) + 0.2F;

        IVertexBuilder glowVb = buffer.getBuffer(RenderType.func_228644_e_(VENT_TEX));
        ms.func_227860_a_();
        // 0.502 puts the glow 0.001 in front of the vent, so the two quads never share a depth.
        ms.func_227861_a_(0.0D, 0.0D, 0.502D);

        mat = ms.func_227866_c_().func_227870_a_();
        norm = ms.func_227866_c_().func_227872_b_();

        float glowSize = 0.35F;
        // The green tint is fixed and only alpha animates; no overlay and full-bright light make
        // the glow ignore the block's shading.
        glowVb.func_227888_a_(mat, -glowSize, -glowSize, 0.0F).func_227885_a_(0.4F, 0.8F, 0.3F, glow).func_225583_a_(0.0F, 1.0F).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0.0F, 0.0F, 1.0F).func_181675_d();
        glowVb.func_227888_a_(mat, -glowSize, glowSize, 0.0F).func_227885_a_(0.4F, 0.8F, 0.3F, glow).func_225583_a_(0.0F, 0.0F).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0.0F, 0.0F, 1.0F).func_181675_d();
        glowVb.func_227888_a_(mat, glowSize, glowSize, 0.0F).func_227885_a_(0.4F, 0.8F, 0.3F, glow).func_225583_a_(1.0F, 0.0F).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0.0F, 0.0F, 1.0F).func_181675_d();
        glowVb.func_227888_a_(mat, glowSize, -glowSize, 0.0F).func_227885_a_(0.4F, 0.8F, 0.3F, glow).func_225583_a_(1.0F, 1.0F).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0.0F, 0.0F, 1.0F).func_181675_d();

        ms.func_227865_b_();
        // Closes the outer push made before the rotation; an unmatched pop or push would carry
        // this transform into later rendering.
        ms.func_227865_b_();
    }
}
