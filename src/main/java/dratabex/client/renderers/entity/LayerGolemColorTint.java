/*
 * Tints golem models with one colour per golem type by drawing the layer's parent model a second
 * time in that colour. The render hook asks getTintColor for a packed RGB value, returns early
 * when it is 0, and otherwise splits it into red, green and blue multipliers with a fixed alpha.
 * Types without a case in the switch get 0 and are never tinted.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.IEntityRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;

import dratabex.client.renderers.models.entities.ModelGolem;
import dratabex.common.entities.golems.EntityGolemBase;
import dratabex.common.entities.golems.EnumGolemType;

public class LayerGolemColorTint extends LayerRenderer<EntityGolemBase, ModelGolem> {

    private static final RenderType RENDER_TYPE = RenderType.func_228644_e_(RenderGolemBase.TEXTURE_IRON);

    public LayerGolemColorTint(IEntityRenderer<EntityGolemBase, ModelGolem> renderer) {
        super(renderer);
    }

    @Override
    public void func_225628_a_(MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight, EntityGolemBase entity,
                               float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // A result of 0 is the "no tint" marker, so pure black can never be used as a tint colour.
        int color = getTintColor(entity.getGolemType());
        if (color == 0) return;

        // Each channel is one byte of the 0xRRGGBB value scaled to 0..1; for GOLD, 0xFFD700 gives
        // r = 255/255 = 1.0, g = 215/255 ≈ 0.84 and b = 0.
        float r = ((color >> 16) & 0xFF) / 255.0F;
        float g = ((color >> 8) & 0xFF) / 255.0F;
        float b = (color & 0xFF) / 255.0F;
        float a = 0.6F;

        // Every tinted type shares this single render type, which is built once from the iron
        // golem texture.
        IVertexBuilder vertexBuilder = buffer.getBuffer(RENDER_TYPE);

        this.func_215332_c().func_225598_a_(matrixStack, vertexBuilder, packedLight,
                OverlayTexture.field_229196_a_, r, g, b, a);
    }

    public static int getTintColor(EnumGolemType type) {
        switch (type) {
            case DIAMOND:    return 0x5DECF5;  // cyan
            case EMERALD:    return 0x2ECC71;  // green
            case LAPIS:      return 0x3498DB;  // deep blue
            case AMETHYST:   return 0x9B59B6;  // purple
            case GOLD:       return 0xFFD700;  // gold
            case NETHERITE:  return 0x4A3728;  // dark brown
            default:         return 0;
        }
    }

    /**
     * Uses the same 0-means-untinted rule as the render hook, so the two can't disagree.
     */
    public static boolean isTintedType(EnumGolemType type) {
        return getTintColor(type) != 0;
    }
}
