/*
 * Draws the corrupted villager with the stock villager model, one fixed texture and a
 * LayerDratabexGlow layer, and shrinks the model slightly before each draw.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.model.VillagerModel;
import net.minecraft.util.ResourceLocation;

import dratabex.common.entities.monster.EntityCorruptedVillager;

public class RenderCorruptionVillager extends MobRenderer<EntityCorruptedVillager, VillagerModel<EntityCorruptedVillager>> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/villager.png");

    public RenderCorruptionVillager(EntityRendererManager mgr)
    {
        super(mgr, new VillagerModel(0.0f), 0.5f);
        // The layer is added once in the constructor, so it applies to every corrupted villager
        // this renderer draws.
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(EntityCorruptedVillager entity) {

        return TEXTURE;
    }


    @Override
    protected void func_225620_a_(EntityCorruptedVillager entity, MatrixStack mstack, float partialTicks) {
        // 15/16 = 0.9375, so the model is drawn about 6% smaller on all three axes; the 0.5 shadow
        // size passed to super is not affected by this scale.
        float f = 15/16f;

        mstack.func_227862_a_(f, f, f);
    }
}
