// Stand-in for net.minecraftforge.client.event.ParticleFactoryRegisterEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.client.event;

public class ParticleFactoryRegisterEvent extends net.minecraftforge.eventbus.api.Event {
}
