// Stand-in for net.minecraftforge.event.entity.player.PlayerContainerEvent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.container.Container;

public class PlayerContainerEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
    private final Container container;

    public PlayerContainerEvent(PlayerEntity player, Container container) {
        super(player);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public static class Open extends net.minecraftforge.event.entity.player.PlayerContainerEvent {
        public Open(PlayerEntity player, Container container) {
            super(player, container);
        }
    }

    public static class Close extends net.minecraftforge.event.entity.player.PlayerContainerEvent {
        public Close(PlayerEntity player, Container container) {
            super(player, container);
        }
    }
}
