// Stand-in for net.minecraftforge.fml.loading.FMLPaths (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

/** GAMEDIR is the working directory unless the host sets it; CONFIGDIR is GAMEDIR/config. */
public enum FMLPaths {
    GAMEDIR(""),
    MODSDIR("mods"),
    CONFIGDIR("config");

    private static Path gameDir = Paths.get("").toAbsolutePath().normalize();
    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public Path get() {
        return relative.isEmpty() ? gameDir : gameDir.resolve(relative);
    }

    /** Host-internal: moves the game directory (and so config/) elsewhere, e.g. a test's temporary folder. */
    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath().normalize();
    }
}
