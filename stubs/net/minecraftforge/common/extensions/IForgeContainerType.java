// Stand-in for net.minecraftforge.common.extensions.IForgeContainerType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.common.extensions;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.IContainerFactory;

public interface IForgeContainerType<T> {
    /** A container type whose containers are built from (windowId, inventory, extra data). */
    static <T extends Container> ContainerType<T> create(IContainerFactory<T> factory) {
        return new ContainerType<>(factory);
    }

    T create(int windowId, PlayerInventory playerInv, PacketBuffer extraData);
}
