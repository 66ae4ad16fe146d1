// Stand-in for net.minecraftforge.fml.network.IContainerFactory (Forge host API): builds a container from a window id, the player's inventory and the extra data written by NetworkHooks.openGui.
package net.minecraftforge.fml.network;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.Container;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.network.PacketBuffer;

@FunctionalInterface
public interface IContainerFactory<T extends Container> extends ContainerType.Factory<T> {
    @Override
    T create(int windowId, PlayerInventory inv, PacketBuffer data);
}
