// Stand-in for net.minecraft.inventory.container.ContainerType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.network.PacketBuffer;

/** A kind of container, kept with the factory that builds one (Forge IForgeContainerType.create). */
public class ContainerType<T extends net.minecraft.inventory.container.Container> extends net.minecraftforge.registries.ForgeRegistryEntry<net.minecraft.inventory.container.ContainerType<?>> implements net.minecraftforge.common.extensions.IForgeContainerType<T> {
    /** Host-internal: (windowId, player inventory, extra data) -> container; data may be null. */
    @FunctionalInterface
    public interface Factory<T extends Container> {
        T create(int windowId, PlayerInventory playerInventory, PacketBuffer extraData);
    }

    private final Factory<T> factory;

    public ContainerType(Factory<T> factory) {
        this.factory = factory;
    }

    /** Builds a container of this type. */
    public T create(int windowId, PlayerInventory playerInventory, PacketBuffer extraData) {
        return factory.create(windowId, playerInventory, extraData);
    }

    /** Host-internal: builds a container without extra data. */
    public T create(int windowId, PlayerInventory playerInventory) {
        return create(windowId, playerInventory, null);
    }

    @Override
    public String toString() {
        return "ContainerType[" + getRegistryName() + "]";
    }
}
