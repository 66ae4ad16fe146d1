// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends net.minecraftforge.fml.event.lifecycle.ModLifecycleEvent {
    public FMLCommonSetupEvent() {
    }
}
