/*
 * Renders a glow for each lamp tile as two flat squares centred in the block and turned each frame
 * to face the camera. A sine of world time plus partial ticks drives both the size and the opacity
 * of the squares, so the glow breathes smoothly between ticks. Both squares go into one buffer
 * taken from the GLOW_TEX render type with a fixed full light value, so the glow keeps the same
 * brightness whatever the light around the block.
 */
package dratabex.client.renderers.tile;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.tileentity.TileEntityRenderer;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.tiles.TileArcaneLamp;

public class TileArcaneLampRenderer extends TileEntityRenderer<TileArcaneLamp> {

    /**
     * The quads sample this texture over its full 0–1 range, and the vertex tint supplies the
     * glow's colour.
     */
    private static final ResourceLocation GLOW_TEX = new ResourceLocation("forge", "textures/white.png");

    public TileArcaneLampRenderer(TileEntityRendererDispatcher dispatcher) {
        super(dispatcher);
    }

    @Override
    public void func_225616_a_(TileArcaneLamp tile, float partialTicks,
                                MatrixStack matrixStack, IRenderTypeBuffer buffer,
                                int combinedLight, int combinedOverlay) {
        // Returning before the push below keeps the matrix stack balanced, and the world time read
        // next needs a world.
        if (tile.func_145831_w() == null) return;

        long gameTime = tile.func_145831_w().func_82737_E();

        // Every transform from here up to the matching pop at the end applies only to this glow,
        // so the caller's stack is left as it was.
        matrixStack.func_227860_a_();
        // Moves the origin to the block centre, because both squares are built around the origin.
        matrixStack.func_227861_a_(0.5D, 0.5D, 0.5D);

        // Billboard.
        float cameraYaw = field_228858_b_.field_217666_g.func_216778_f();
        // Yaw is applied before pitch so that the square's plane ends up facing the viewer, and
        // swapping the two rotations tilts it wrongly.
        matrixStack.func_227863_a_(Vector3f.field_229180_c_.func_229187_a_(cameraYaw));
        float cameraPitch = field_228858_b_.field_217666_g.func_216777_e();
        matrixStack.func_227863_a_(Vector3f.field_229179_b_.func_229187_a_(cameraPitch));

        // Flicker + alpha breath.
        float pulse = (float) Math.sin((gameTime + partialTicks) * 0.15) * 0.08f;
        // The half-width runs from 0.37 to 0.53, so the square is 0.74 to 1.06 blocks wide.
        float glowSize = 0.45f + pulse;
        float r = 1.0f, g = 0.85f, b = 0.4f; // honey-warm
        // Opacity swings between 0.31 and 0.39 and rises as the square grows.
        float alpha = 0.35f + pulse * 0.5f;

        IVertexBuilder builder = buffer.getBuffer(RenderType.func_228642_d_(GLOW_TEX));
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normal = matrixStack.func_227866_c_().func_227872_b_();
        // This is 0xF000F0, the same packed value as the workbench's FULL_BRIGHT; combinedLight is
        // ignored, so the glow never dims in dark places.
        int fullBright = 15728880;

        // Quad.
        builder.func_227888_a_(matrix, -glowSize, -glowSize, 0f)
            .func_227885_a_(r, g, b, alpha).func_225583_a_(0f, 0f)
            .func_227891_b_(combinedOverlay).func_227886_a_(fullBright)
            .func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();
        builder.func_227888_a_(matrix, -glowSize, glowSize, 0f)
            .func_227885_a_(r, g, b, alpha).func_225583_a_(0f, 1f)
            .func_227891_b_(combinedOverlay).func_227886_a_(fullBright)
            .func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();
        builder.func_227888_a_(matrix, glowSize, glowSize, 0f)
            .func_227885_a_(r, g, b, alpha).func_225583_a_(1f, 1f)
            .func_227891_b_(combinedOverlay).func_227886_a_(fullBright)
            .func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();
        builder.func_227888_a_(matrix, glowSize, -glowSize, 0f)
            .func_227885_a_(r, g, b, alpha).func_225583_a_(1f, 0f)
            .func_227891_b_(combinedOverlay).func_227886_a_(fullBright)
            .func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();

        // Inner brighter core.
        float innerSize = glowSize * 0.5f;
        // The core's opacity ranges over 0.526..0.574, which is always above the outer square's
        // 0.31..0.39.
        float innerAlpha = 0.55f + pulse * 0.3f;
        // The core sits 0.001 in front of the outer square, so the two coplanar quads do not fight
        // in depth.
        builder.func_227888_a_(matrix, -innerSize, -innerSize, 0.001f)
            .func_227885_a_(1f, 0.95f, 0.7f, innerAlpha).func_225583_a_(0f, 0f)
            .func_227891_b_(combinedOverlay).func_227886_a_(fullBright)
            .func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();
        builder.func_227888_a_(matrix, -innerSize, innerSize, 0.001f)
            .func_227885_a_(1f, 0.95f, 0.7f, innerAlpha).func_225583_a_(0f, 1f)
            .func_227891_b_(combinedOverlay).func_227886_a_(fullBright)
            .func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();
        builder.func_227888_a_(matrix, innerSize, innerSize, 0.001f)
            .func_227885_a_(1f, 0.95f, 0.7f, innerAlpha).func_225583_a_(1f, 1f)
            .func_227891_b_(combinedOverlay).func_227886_a_(fullBright)
            .func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();
        builder.func_227888_a_(matrix, innerSize, -innerSize, 0.001f)
            .func_227885_a_(1f, 0.95f, 0.7f, innerAlpha).func_225583_a_(1f, 0f)
            .func_227891_b_(combinedOverlay).func_227886_a_(fullBright)
            .func_227887_a_(normal, 0f, 0f, 1f).func_181675_d();

        matrixStack.func_227865_b_();
    }
}
