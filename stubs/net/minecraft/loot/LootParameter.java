// Stand-in for net.minecraft.loot.LootParameter (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.loot;

import net.minecraft.util.ResourceLocation;

/** A named, typed value a loot context can carry. */
public class LootParameter<T> {
    private final ResourceLocation id;

    public LootParameter(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    @Override
    public String toString() {
        return "<parameter " + id + ">";
    }
}
