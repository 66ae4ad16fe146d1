// Stand-in for net.minecraftforge.fml.client.registry.IRenderFactory (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.client.registry;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;

public interface IRenderFactory<T extends net.minecraft.entity.Entity> {
    EntityRenderer<? super T> createRenderFor(EntityRendererManager manager);
}
