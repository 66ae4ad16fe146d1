/*
 * Defines a particle render type for flat-colored cube particles. Its begin method sets blend and
 * depth state and opens the shared buffer, and its end method draws that buffer and restores
 * state, so the two always run as a pair around every particle of this type.
 */
package dratabex.client.fx;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.particle.IParticleRenderType;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Render types for Dratabex 3D voxel particles
 */
@OnlyIn(Dist.CLIENT)
public class DratabexParticleRenderTypes {

    /**
     * Render state for solid-colored 3D cubes (essence jars)
     * Untextured, blended quads without depth writes
     */
    public static final IParticleRenderType SOLID_COLOR_CUBE = new IParticleRenderType() {
        @Override
        public void func_217600_a(BufferBuilder renderBuffer, TextureManager textureManager) {
            // Untextured, blended, no depth writes
            RenderSystem.depthMask(false);
            RenderSystem.enableDepthTest();
            RenderSystem.disableTexture();
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            // Opens the buffer with a fixed draw mode and vertex format, so each particle of this
            // type must write its vertices in that same format.
            renderBuffer.func_181668_a(7, DefaultVertexFormats.field_181706_f);
        }

        @Override
        public void func_217599_a(Tessellator tessellator) {
            // Draws before depth writes are turned back on, so the cubes are rendered under the
            // no-depth-write state set in the begin method.
            tessellator.func_78381_a();
            // Restore state
            RenderSystem.depthMask(true);
            RenderSystem.enableTexture();
            RenderSystem.disableBlend();
        }

        @Override
        public String toString() {
            return "DRATABEX_SOLID_CUBE";
        }
    };
}
