// Stand-in for net.minecraft.world.storage.FolderName (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.storage;

/** A folder inside the world's save folder. */
public class FolderName {
    /** The save folder itself. */
    public static final FolderName field_237253_i_ = new FolderName(".");

    private final String fileName;

    public FolderName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return "/" + fileName;
    }
}
