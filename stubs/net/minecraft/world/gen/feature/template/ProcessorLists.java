// Stand-in for net.minecraft.world.gen.feature.template.ProcessorLists (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.template;

import java.util.Collections;

public class ProcessorLists {
    /** The empty processor list. */
    public static final StructureProcessorList field_244101_a = new StructureProcessorList(Collections.emptyList());
}
