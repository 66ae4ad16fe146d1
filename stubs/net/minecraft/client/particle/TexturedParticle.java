// Stand-in for net.minecraft.client.particle.TexturedParticle (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.IVertexBuilder;

import net.minecraft.client.renderer.ActiveRenderInfo;
import net.minecraft.client.world.ClientWorld;

public abstract class TexturedParticle extends net.minecraft.client.particle.Particle {
    protected float field_70544_f = 0.1F * (this.field_187136_p.nextFloat() * 0.5F + 0.5F) * 2.0F;

    protected TexturedParticle(ClientWorld world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected TexturedParticle(ClientWorld world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /**
     * Writes no vertices here, unlike the game, which emits a camera-facing quad from the sprite's
     * UVs.
     */
    @Override
    public void func_225606_a_(IVertexBuilder buffer, ActiveRenderInfo renderInfo, float partialTicks) {
    }

    protected abstract float func_217563_c();

    protected abstract float func_217564_d();

    protected abstract float func_217562_e();

    protected abstract float func_217560_f();
}
