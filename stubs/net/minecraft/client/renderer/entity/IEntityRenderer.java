// Stand-in for net.minecraft.client.renderer.entity.IEntityRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.util.ResourceLocation;

public interface IEntityRenderer<T extends net.minecraft.entity.Entity, M extends net.minecraft.client.renderer.entity.model.EntityModel<T>> {
    /** Host-internal: the model the layers draw with. */
    M entityModel();

    ResourceLocation func_110775_a(T entity);
}
