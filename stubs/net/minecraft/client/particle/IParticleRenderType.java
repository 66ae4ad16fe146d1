// Stand-in for net.minecraft.client.particle.IParticleRenderType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;

/**
 * Both sheets here leave begin and finish empty, unlike the game, whose sheets begin the buffer
 * and draw the tessellator.
 */
public interface IParticleRenderType {
    IParticleRenderType field_217602_b = new Sheet("PARTICLE_SHEET_OPAQUE");
    IParticleRenderType field_217603_c = new Sheet("PARTICLE_SHEET_TRANSLUCENT");

    void func_217600_a(BufferBuilder buffer, TextureManager textureManager);

    void func_217599_a(Tessellator tessellator);

    final class Sheet implements IParticleRenderType {
        private final String name;

        Sheet(String name) {
            this.name = name;
        }

        @Override
        public void func_217600_a(BufferBuilder buffer, TextureManager textureManager) {
        }

        @Override
        public void func_217599_a(Tessellator tessellator) {
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
