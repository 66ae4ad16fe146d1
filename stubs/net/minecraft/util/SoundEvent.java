// Stand-in for net.minecraft.util.SoundEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

/** A named sound. Registration (SoundEvents or DeferredRegister) sets the registry name. */
public class SoundEvent extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.util.SoundEvent> {
    private final ResourceLocation name;

    public SoundEvent(ResourceLocation name) {
        this.name = name;
    }

    /** Host-internal: the sound's name. */
    public ResourceLocation getSoundName() {
        return name;
    }

    @Override
    public String toString() {
        return "SoundEvent[" + name + "]";
    }
}
