/*
 * Creates one PlayerKnowledge per provider and exposes it only under the knowledge capability,
 * forwarding NBT save and load to that same instance. Calling invalidate ends the shared
 * LazyOptional, so holders can no longer reach the data.
 */
package dratabex.common.lib.research;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Serializable capability provider that exposes a player's
 * {@link PlayerKnowledge} through {@link DratabexCapabilities#KNOWLEDGE}.
 */
public class PlayerKnowledgeProvider implements ICapabilitySerializable<CompoundNBT> {

    private final PlayerKnowledge knowledge = new PlayerKnowledge();
    /**
     * Wraps the same knowledge instance, so every getCapability caller and the NBT methods work on
     * one object.
     */
    private final LazyOptional<IPlayerKnowledge> optional = LazyOptional.of(() -> knowledge);

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap,
                                             @Nullable Direction side) {
        // The capability token stays null until it has been registered;
        // expose nothing before then.
        if (DratabexCapabilities.KNOWLEDGE == null) return LazyOptional.empty();
        // Any other capability token gets an empty optional.
        return cap == DratabexCapabilities.KNOWLEDGE
                ? optional.cast()
                : LazyOptional.empty();
    }

    @Override
    public CompoundNBT serializeNBT() {
        return knowledge.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundNBT nbt) {
        knowledge.deserializeNBT(nbt);
    }

    /**
     * Optionals already handed out through getCapability become not present after this call.
     */
    public void invalidate() {
        optional.invalidate();
    }
}
