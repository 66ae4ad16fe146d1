// Stand-in for net.minecraft.world.gen.feature.template.TemplateManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world.gen.feature.template;

import net.minecraft.resources.IResourceManager;

/** Structure templates (none are loaded in the console host). */
public class TemplateManager {
    public TemplateManager() {
    }

    /**
     * Does nothing; Minecraft's clears its cached templates.
     */
    public void func_195410_a(IResourceManager resourceManager) {
    }
}
