/*
 * Draws a red square at the centre of each trap block that always turns to face the camera and
 * fades in and out over time. The render call pushes the matrix stack, moves to the block centre,
 * rotates toward the camera, emits one four-vertex quad lit at full brightness, and pops the
 * stack.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Quaternion;
import net.minecraft.util.math.vector.Vector3f;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.common.tiles.TileEldritchTrap;

@OnlyIn(Dist.CLIENT)
public class TileEldritchTrapRenderer extends TileEntityRenderer<TileEldritchTrap> {
    /**
     * The whole texture, UV 0 to 1, is stretched across the quad.
     */
    private static final ResourceLocation GLOW_TEX = new ResourceLocation("dratabex", "textures/misc/particlefield32.png");
    /**
     * Packed lightmap value with both block and sky light at maximum, so the glow ignores the real
     * light at the block.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public TileEldritchTrapRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileEldritchTrap te, float partialTicks,
                                MatrixStack ms, IRenderTypeBuffer buffer,
                                int combinedLight, int combinedOverlay) {
        if (te.func_145831_w() == null) return;
        // partialTicks makes the fade smooth between ticks; sin(time / 8) repeats about every 50
        // ticks (2π × 8 ≈ 50.3).
        float time = te.func_145831_w().func_82737_E() + partialTicks;

        // Pulsing alpha: 0.2 → 0.8
        float pulse = 0.5f + 0.3f * MathHelper.func_76126_a(time / 8.0f);

        IVertexBuilder vb = buffer.getBuffer(RenderType.func_228644_e_(GLOW_TEX));
        ms.func_227860_a_();
        // Moving to the block centre first makes the camera rotation pivot on the centre instead
        // of the block's corner.
        ms.func_227861_a_(0.5, 0.5, 0.5);

        // Face the camera
        Quaternion camRot = field_228858_b_.field_217666_g.func_227995_f_();
        ms.func_227863_a_(camRot);
        // After the camera rotation, a half turn about Y points the quad's front toward the
        // viewer.
        ms.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180f));

        // Half-size of 0.4 gives a square 0.8 blocks wide.
        float s = 0.4f;
        Matrix4f mat = ms.func_227866_c_().func_227870_a_();
        // Both matrices are read after the rotations, so the fixed normal (0, 0, -1) turns with
        // the billboard.
        Matrix3f norm = ms.func_227866_c_().func_227872_b_();

        // Corners run bottom-left, top-left, top-right, bottom-right, with colour 0.8, 0.1, 0.1
        // and the pulsing alpha on every vertex.
        vb.func_227888_a_(mat, -s, -s, 0.0f).func_227885_a_(0.8f, 0.1f, 0.1f, pulse).func_225583_a_(0f, 1f).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 0f, -1f).func_181675_d();
        vb.func_227888_a_(mat, -s,  s, 0.0f).func_227885_a_(0.8f, 0.1f, 0.1f, pulse).func_225583_a_(0f, 0f).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 0f, -1f).func_181675_d();
        vb.func_227888_a_(mat,  s,  s, 0.0f).func_227885_a_(0.8f, 0.1f, 0.1f, pulse).func_225583_a_(1f, 0f).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 0f, -1f).func_181675_d();
        vb.func_227888_a_(mat,  s, -s, 0.0f).func_227885_a_(0.8f, 0.1f, 0.1f, pulse).func_225583_a_(1f, 1f).func_227891_b_(OverlayTexture.field_229196_a_).func_227886_a_(FULL_BRIGHT).func_227887_a_(norm, 0f, 0f, -1f).func_181675_d();

        // Pop matches the push above so the caller gets its matrix stack back unchanged.
        ms.func_227865_b_();
    }
}
