// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.util.ResourceLocation;

/**
 * Its render method draws nothing here; the game's version can also draw the name tag.
 */
public abstract class EntityRenderer<T extends net.minecraft.entity.Entity> {
    protected final EntityRendererManager field_76990_c;
    protected float field_76989_e;
    protected float field_76987_f = 1.0F;

    protected EntityRenderer(EntityRendererManager renderManager) {
        this.field_76990_c = renderManager;
    }

    public abstract ResourceLocation func_110775_a(T entity);

    public void func_225623_a_(T entity, float entityYaw, float partialTicks, MatrixStack matrixStack, IRenderTypeBuffer buffer, int packedLight) {
    }
}
