/*
 * Draws corrupted sheep with a custom body model, then a wool layer, then the shared glow layer,
 * in that order. The wool layer keeps its own wool model, hands the body model's state to it, runs
 * the wool model's two setup calls with the same entity and limb values, and draws it with its own
 * texture in a fixed purple tint.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelCorruptionSheepWool;
import dratabex.client.renderers.models.entities.ModelCorruptionSheep;
import dratabex.common.entities.monster.EntityCorruptedSheep;

public class RenderCorruptionSheep extends MobRenderer<EntityCorruptedSheep, ModelCorruptionSheep<EntityCorruptedSheep>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/sheep.png");

    public RenderCorruptionSheep(EntityRendererManager manager) {
        super(manager, new ModelCorruptionSheep<>(), 0.7F);
        this.func_177094_a(new CorruptedWoolLayer(this));
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityCorruptedSheep entity) {
        return TEXTURE;
    }

    private static class CorruptedWoolLayer extends LayerRenderer<EntityCorruptedSheep, ModelCorruptionSheep<EntityCorruptedSheep>> {
        private static final ResourceLocation WOOL_TEXTURE = new ResourceLocation("dratabex", "textures/models/sheep_fur.png");
        /**
         * One wool model per layer instance, reused every frame and set up again before each draw.
         */
        private final ModelCorruptionSheepWool<EntityCorruptedSheep> woolModel = new ModelCorruptionSheepWool<>();

        public CorruptedWoolLayer(RenderCorruptionSheep renderer) {
            super(renderer);
        }

        @Override
        public void func_225628_a_(MatrixStack ms, IRenderTypeBuffer buffer, int packedLight, EntityCorruptedSheep entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            // The body model is passed to the wool model first and the two setup calls come after
            // it, with the same arguments the body received, so the wool follows the body each
            // frame.
            func_215332_c().func_217111_a(woolModel);
            woolModel.func_212843_a_(entity, limbSwing, limbSwingAmount, partialTicks);
            woolModel.func_225597_a_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            // The fixed tint of 0.7, 0.2, 0.7 is the same for every sheep, so white texels in the
            // wool texture come out purple.
            float r = 0.7F;
            float g = 0.2F;
            float b = 0.7F;
            func_229141_a_(woolModel, WOOL_TEXTURE, ms, buffer, packedLight, entity, r, g, b);
        }
    }
}
