// Stand-in for net.minecraft.world.FoliageColors (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

public class FoliageColors {
    /** A plain leaf green. */
    public static int func_77468_c() {
        return 0x48B518;
    }
}
