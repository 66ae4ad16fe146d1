// Stand-in for net.minecraft.client.renderer.model.ItemCameraTransforms (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.client.renderer.model;

public class ItemCameraTransforms {
    public static enum TransformType {
        /**
         * Only two of Minecraft's constants, so ordinals differ.
         */
        GROUND,
        FIXED;
    }
}
