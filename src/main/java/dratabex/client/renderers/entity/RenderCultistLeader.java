/*
 * Draws the cultist leader with the magister model and a fixed texture, enlarging the model before
 * each draw.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.util.ResourceLocation;

import dratabex.client.renderers.models.entities.ModelCrimsonMagister;
import dratabex.common.entities.monster.boss.EntityCultistLeader;

public class RenderCultistLeader extends MobRenderer<EntityCultistLeader, ModelCrimsonMagister> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/blood_sovereign.png");

    public RenderCultistLeader(EntityRendererManager mgr)
    {
        super(mgr, new ModelCrimsonMagister(), 0.5f);
    }

    @Override
    public ResourceLocation func_110775_a(EntityCultistLeader entity) {

        return TEXTURE;
    }

    @Override
    protected void func_225620_a_(EntityCultistLeader entity, MatrixStack mstack, float partialTicks) {
        // Scales the model by 1.25 on every axis, a quarter larger; the 0.5 shadow radius given to
        // super is not affected by this scale.
        float f = 1.25f;
        mstack.func_227862_a_(f,f,f);
    }
}
