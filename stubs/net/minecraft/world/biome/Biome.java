// Stand-in for net.minecraft.world.biome.Biome (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome;

/** A biome: its category, temperature and generation settings (features per stage, structures, surface). */
public final class Biome extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.world.biome.Biome> {
    private final Category category;
    private final float temperature;
    private final BiomeGenerationSettings generationSettings;

    /** Host-internal: the host builds biomes after posting BiomeLoadingEvent with the generation builder. */
    public Biome(Category category, float temperature, BiomeGenerationSettings generationSettings) {
        this.category = category;
        this.temperature = temperature;
        this.generationSettings = generationSettings;
    }

    public BiomeGenerationSettings func_242440_e() {
        return generationSettings;
    }

    public float func_242445_k() {
        return temperature;
    }

    /** Host-internal. */
    public Category getCategory() {
        return category;
    }

    public static enum RainType {
        NONE,
        RAIN,
        SNOW;
    }

    /** Builds a biome; the stand-in keeps the category, temperature and generation settings. */
    public static class Builder {
        private RainType precipitation;
        private Category category;
        private Float depth;
        private Float scale;
        private Float temperature;
        private Float downfall;
        private BiomeAmbience effects;
        private MobSpawnInfo mobSpawnSettings;
        private BiomeGenerationSettings generationSettings;

        public Builder() {
        }

        public Builder func_205415_a(RainType precipitation) {
            this.precipitation = precipitation;
            return this;
        }

        public Builder func_205419_a(Category category) {
            this.category = category;
            return this;
        }

        public Builder func_205421_a(float depth) {
            this.depth = depth;
            return this;
        }

        public Builder func_205420_b(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder func_205414_c(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public Builder func_205417_d(float downfall) {
            this.downfall = downfall;
            return this;
        }

        public Builder func_235097_a_(BiomeAmbience effects) {
            this.effects = effects;
            return this;
        }

        public Builder func_242458_a(MobSpawnInfo mobSpawnSettings) {
            this.mobSpawnSettings = mobSpawnSettings;
            return this;
        }

        public Builder func_242457_a(BiomeGenerationSettings generationSettings) {
            this.generationSettings = generationSettings;
            return this;
        }

        /** build: every part must have been given. */
        public Biome func_242455_a() {
            if (precipitation == null || category == null || depth == null || scale == null || temperature == null
                    || downfall == null || effects == null || mobSpawnSettings == null || generationSettings == null) {
                throw new IllegalStateException("You are missing parameters to build a proper biome\n" + this);
            }
            // Only the category, temperature and generation settings reach the biome here; the
            // precipitation, depth, scale, downfall, ambience and mob spawn info are checked and
            // then dropped, while the game's Biome keeps them all.
            return new Biome(category, temperature, generationSettings);
        }
    }

    /**
     * This stub lists only ten categories, while the game's enum also has TAIGA, JUNGLE, SWAMP,
     * SAVANNA, MESA, BEACH and EXTREME_HILLS.
     */
    public static enum Category {
        NONE,
        FOREST,
        PLAINS,
        DESERT,
        ICY,
        MUSHROOM,
        NETHER,
        OCEAN,
        RIVER,
        THEEND;
    }
}
