// Stand-in for net.minecraft.world.gen.surfacebuilders.ConfiguredSurfaceBuilder (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.surfacebuilders;

/** A surface builder with its blocks; the stand-in keeps only the blocks. */
public class ConfiguredSurfaceBuilder<SC extends ISurfaceBuilderConfig> {
    public final SC field_215455_b;

    public ConfiguredSurfaceBuilder(SC config) {
        this.field_215455_b = config;
    }
}
