// Stand-in for net.minecraftforge.event.world.WorldEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.event.world;

import net.minecraft.world.IWorld;

public class WorldEvent extends net.minecraftforge.eventbus.api.Event {
    private final IWorld world;

    public WorldEvent(IWorld world) {
        this.world = world;
    }

    public IWorld getWorld() {
        return world;
    }

    public static class Load extends net.minecraftforge.event.world.WorldEvent {
        public Load(IWorld world) {
            super(world);
        }
    }

    public static class Unload extends net.minecraftforge.event.world.WorldEvent {
        public Unload(IWorld world) {
            super(world);
        }
    }

    public static class Save extends net.minecraftforge.event.world.WorldEvent {
        public Save(IWorld world) {
            super(world);
        }
    }
}
