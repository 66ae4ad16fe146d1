// Stand-in for net.minecraftforge.event.world.BiomeLoadingEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.event.world;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;

/** Posted on the Forge bus once per biome as it is built, so handlers add features and structures to it. */
public class BiomeLoadingEvent extends net.minecraftforge.eventbus.api.Event {
    /**
     * Unlike Forge's event, this one exposes no climate, effects or mob spawns.
     */
    private final ResourceLocation name;
    private final Biome.Category category;
    private final BiomeGenerationSettingsBuilder gen;

    public BiomeLoadingEvent(ResourceLocation name, Biome.Category category, BiomeGenerationSettingsBuilder gen) {
        this.name = name;
        this.category = category;
        this.gen = gen;
    }

    public ResourceLocation getName() {
        return name;
    }

    public Biome.Category getCategory() {
        return category;
    }

    public BiomeGenerationSettingsBuilder getGeneration() {
        return gen;
    }
}
