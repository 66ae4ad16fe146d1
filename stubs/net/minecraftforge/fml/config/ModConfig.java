// Stand-in for net.minecraftforge.fml.config.ModConfig (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

/** A registered config: its spec and the file under config/ it is loaded from and saved to. */
public class ModConfig {
    public static enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this(type, spec, modId, modId + "-" + type.extension() + ".toml");
    }

    public Type getType() {
        return type;
    }

    public ForgeConfigSpec getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    public String getFileName() {
        return fileName;
    }

    public Path getFullPath() {
        // Every type resolves under config/ here, while Forge keeps SERVER configs in the world's
        // serverconfig folder.
        return FMLPaths.CONFIGDIR.get().resolve(fileName);
    }

    /** Host-internal: reads the file (writing it with defaults when missing or corrected). */
    public void load() {
        spec.load(getFullPath());
    }

    /** Host-internal: writes the current values. */
    public void save() {
        spec.save(getFullPath());
    }

    /** Posted on the mod bus when a config has been loaded or reloaded from its file. */
    public static class ModConfigEvent extends net.minecraftforge.eventbus.api.Event {
        private final ModConfig config;

        protected ModConfigEvent(ModConfig config) {
            this.config = config;
        }

        public ModConfig getConfig() {
            return config;
        }
    }

    public static class Loading extends ModConfigEvent {
        public Loading(ModConfig config) {
            super(config);
        }
    }

    public static class Reloading extends ModConfigEvent {
        public Reloading(ModConfig config) {
            super(config);
        }
    }
}
