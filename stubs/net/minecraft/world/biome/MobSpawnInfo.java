// Stand-in for net.minecraft.world.biome.MobSpawnInfo (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.biome;

/** Which creatures a biome spawns naturally; the console host spawns none by itself. */
public class MobSpawnInfo {
    private MobSpawnInfo() {
    }

    public static class Builder {
        public Builder() {
        }

        /** build */
        public MobSpawnInfo func_242577_b() {
            // Unlike real: no spawners.
            return new MobSpawnInfo();
        }
    }
}
