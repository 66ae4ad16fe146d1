/*
 * Draws a golem's fishing bobber as one white square that shows the whole fishing hook texture.
 * The square is turned each frame to face the camera and is 0.5 units across. The render pushes
 * the matrix stack, writes four vertices lit by the world light it is given, pops the stack, and
 * then calls the superclass render.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.Matrix3f;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3f;

import dratabex.common.entities.golems.EntityGolemBobber;

/**
 * Renderer for golem bobber.
 * Renders a small billboard quad using the fishing hook texture.
 */
public class RenderGolemBobber extends EntityRenderer<EntityGolemBobber> {

    /**
     * No namespace is given, so this resolves to the vanilla minecraft texture rather than a
     * dratabex one.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/fishing_hook.png");
    private static final RenderType RENDER_TYPE = RenderType.func_228642_d_(TEXTURE);

    public RenderGolemBobber(EntityRendererManager manager) {
        super(manager);
        // A zero shadow size means the bobber casts no ground shadow.
        this.field_76989_e = 0.0f;
    }

    @Override
    public void func_225623_a_(EntityGolemBobber entity, float entityYaw, float partialTicks,
                                MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
        matrixStack.func_227860_a_();
        // The quad spans -0.5 to 0.5, so this scale leaves it 0.5 units wide and tall.
        matrixStack.func_227862_a_(0.5F, 0.5F, 0.5F);
        // Billboard toward camera
        matrixStack.func_227863_a_(this.field_76990_c.func_229098_b_());
        // The 180-degree turn about Y after the camera rotation flips the quad so that its front,
        // not its back, points at the viewer.
        matrixStack.func_227863_a_(Vector3f.field_229181_d_.func_229187_a_(180.0f));

        // Whole fishing hook texture
        float u0 = 0f;
        // The quad covers the full texture: u and v both run 0.0 to 1.0.
        float u1 = 1f;
        float v0 = 0f;
        float v1 = 1f;

        IVertexBuilder vertexBuilder = buffer.getBuffer(RENDER_TYPE);
        Matrix4f matrix = matrixStack.func_227866_c_().func_227870_a_();
        Matrix3f normalMatrix = matrixStack.func_227866_c_().func_227872_b_();

        // Corners go counter-clockwise from bottom-left, and the bottom corners get v1 because V
        // increases downward. Light comes from packedLight, so the bobber darkens with its
        // surroundings.
        vertexBuilder.func_227888_a_(matrix, -0.5f, -0.5f, 0f).func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(u0, v1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(packedLight).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix,  0.5f, -0.5f, 0f).func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(u1, v1).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(packedLight).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix,  0.5f,  0.5f, 0f).func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(u1, v0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(packedLight).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();
        vertexBuilder.func_227888_a_(matrix, -0.5f,  0.5f, 0f).func_227885_a_(1f, 1f, 1f, 1f)
                .func_225583_a_(u0, v0).func_227891_b_(OverlayTexture.field_229196_a_)
                .func_227886_a_(packedLight).func_227887_a_(normalMatrix, 0, 1, 0).func_181675_d();

        // Popping restores the stack before the superclass render, so the billboard rotation and
        // half scale do not carry into it.
        matrixStack.func_227865_b_();
        super.func_225623_a_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation func_110775_a(EntityGolemBobber entity) {
        return TEXTURE;
    }
}
