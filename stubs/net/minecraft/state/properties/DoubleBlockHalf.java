// Stand-in for net.minecraft.state.properties.DoubleBlockHalf (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.state.properties;

/** The half of a two-block-tall block (doors). */
public enum DoubleBlockHalf {
    UPPER,
    LOWER;

    @Override
    public String toString() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }
}
