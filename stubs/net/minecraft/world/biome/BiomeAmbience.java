// Stand-in for net.minecraft.world.biome.BiomeAmbience (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome;

/** A biome's colours (fog, water, sky, foliage, grass); nothing is drawn in the console host. */
public class BiomeAmbience {
    private final int fogColor;
    private final int waterColor;
    private final int waterFogColor;
    private final int skyColor;

    private BiomeAmbience(int fogColor, int waterColor, int waterFogColor, int skyColor) {
        this.fogColor = fogColor;
        this.waterColor = waterColor;
        this.waterFogColor = waterFogColor;
        this.skyColor = skyColor;
    }

    /** Host-internal. */
    public int getSkyColor() {
        return skyColor;
    }

    public static class Builder {
        private int fogColor = -1;
        private int waterColor = -1;
        private int waterFogColor = -1;
        private int skyColor = -1;

        public Builder() {
        }

        public Builder func_235239_a_(int color) {
            this.fogColor = color;
            return this;
        }

        public Builder func_235246_b_(int color) {
            this.waterColor = color;
            return this;
        }

        public Builder func_235248_c_(int color) {
            this.waterFogColor = color;
            return this;
        }

        public Builder func_242539_d_(int color) {
            this.skyColor = color;
            return this;
        }

        /**
         * Ignored here, as is func_242541_f_; the real builder keeps these as foliage and grass
         * colour overrides.
         */
        public Builder func_242540_e_(int color) {
            return this;
        }

        public Builder func_242541_f_(int color) {
            return this;
        }

        /** build: fog, water, water fog and sky colours must have been given. */
        public BiomeAmbience func_235238_a_() {
            if (fogColor == -1 || waterColor == -1 || waterFogColor == -1 || skyColor == -1) {
                throw new IllegalStateException("Missing biome ambience colours");
            }
            return new BiomeAmbience(fogColor, waterColor, waterFogColor, skyColor);
        }
    }
}
