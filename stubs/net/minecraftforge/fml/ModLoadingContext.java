// Stand-in for net.minecraftforge.fml.ModLoadingContext (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final List<ModConfig> configs = new ArrayList<>();
    private String activeModId = "minecraft";

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Registers the spec and loads it from config/&lt;modid&gt;-&lt;type&gt;.toml right away. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        addConfig(new ModConfig(type, spec, activeModId));
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        addConfig(new ModConfig(type, spec, activeModId, fileName));
    }

    private synchronized void addConfig(ModConfig config) {
        configs.add(config);
        // Every type, SERVER too, is loaded at once here. Forge loads configs later, and SERVER
        // ones only when a world starts.
        config.load();
    }

    /** The namespace of the mod being loaded ("minecraft" outside mod loading). */
    public String getActiveNamespace() {
        return activeModId;
    }

    /** Host-internal: sets the mod being loaded. */
    public void setActiveModId(String modId) {
        this.activeModId = modId == null ? "minecraft" : modId;
    }

    /** Host-internal: every registered config. */
    public synchronized List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(new ArrayList<>(configs));
    }

    /** Host-internal: reads every registered config file again. */
    public synchronized void reloadConfigs() {
        for (ModConfig c : configs) c.load();
    }
}
