// Stand-in for net.minecraft.world.gen.feature.template.StructureProcessorList (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.template;

import java.util.Collections;
import java.util.List;

/** Processors applied to a template when placed (none are modelled). */
public class StructureProcessorList {
    private final List<Object> processors;

    public StructureProcessorList(List<Object> processors) {
        this.processors = processors;
    }

    public List<Object> getProcessors() {
        return Collections.unmodifiableList(processors);
    }
}
