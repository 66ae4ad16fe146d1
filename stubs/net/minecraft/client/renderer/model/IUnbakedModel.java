// Stand-in for net.minecraft.client.renderer.model.IUnbakedModel (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.model;

public interface IUnbakedModel {
}
