// Stand-in for net.minecraft.world.DifficultyInstance (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty difficulty;

    /**
     * Holds no time or moon phase, unlike the game's.
     */
    public DifficultyInstance(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    /** Host-internal: the world difficulty this instance was made for. */
    public Difficulty getDifficulty() {
        return difficulty;
    }
}
