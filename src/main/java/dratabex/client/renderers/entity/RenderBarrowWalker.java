/*
 * Draws barrow walkers with the zombie renderer's model, one fixed texture and the shared glow
 * layer. For the greater variant, the scale hook scales the model uniformly by that entity's anger
 * value.
 */
package dratabex.client.renderers.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.util.ResourceLocation;

import dratabex.common.entities.monster.EntityGreaterBarrowWalker;

/**
 * Uses the vanilla zombie renderer with a custom texture, scaling greater variants by their anger level.
 */
public class RenderBarrowWalker extends ZombieRenderer {
    private static final ResourceLocation TEXTURE = new ResourceLocation("dratabex", "textures/models/barrow_walker.png");
    private static final ResourceLocation TEXTURE_VILLAGER = new ResourceLocation("dratabex", "textures/models/barrow_walker_villager.png");

    public RenderBarrowWalker(EntityRendererManager manager) {
        super(manager);
        this.func_177094_a(new LayerDratabexGlow<>(this));
    }

    @Override
    public ResourceLocation func_110775_a(ZombieEntity entity) {
        return TEXTURE;
    }

    /**
     * Only EntityGreaterBarrowWalker instances are scaled, by getAnger() on all three axes, so an
     * anger of 1.5 makes the model 1.5 times larger. Other entities get no scaling from this
     * method, because the override does not call the parent.
     */
    protected void scale(ZombieEntity entity, MatrixStack matrixStack, float partialTicks) {
        if (entity instanceof EntityGreaterBarrowWalker) {
            float anger = ((EntityGreaterBarrowWalker) entity).getAnger();
            matrixStack.func_227862_a_(anger, anger, anger);
        }
    }

    /**
     * Hands the inherited scaling callback on to scale.
     */
    @Override
    protected void func_225620_a_(ZombieEntity entity, MatrixStack matrixStack, float partialTicks) {
        this.scale(entity, matrixStack, partialTicks);
    }
}
