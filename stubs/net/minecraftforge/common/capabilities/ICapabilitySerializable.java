// Stand-in for net.minecraftforge.common.capabilities.ICapabilitySerializable (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.common.capabilities;

/** A provider whose state is saved with its owner (under the key it was attached with). */
public interface ICapabilitySerializable<T extends net.minecraft.nbt.INBT> extends net.minecraftforge.common.capabilities.ICapabilityProvider {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
