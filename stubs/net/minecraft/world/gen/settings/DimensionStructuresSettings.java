// Stand-in for net.minecraft.world.gen.settings.DimensionStructuresSettings (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.settings;

import java.util.Map;
import java.util.Optional;

import com.google.common.collect.ImmutableMap;

import net.minecraft.world.gen.feature.structure.Structure;

/** Which structures a dimension generates and how far apart. */
public class DimensionStructuresSettings {
    /** Default separation per structure (none by default in the console host). */
    public static final ImmutableMap<Structure<?>, StructureSeparationSettings> field_236191_b_ = ImmutableMap.of();

    private Map<Structure<?>, StructureSeparationSettings> structures;
    private final Optional<?> stronghold;

    public DimensionStructuresSettings(Optional<?> stronghold, Map<Structure<?>, StructureSeparationSettings> structures) {
        this.stronghold = stronghold;
        this.structures = structures;
    }

    public Map<Structure<?>, StructureSeparationSettings> func_236195_a_() {
        return structures;
    }
}
