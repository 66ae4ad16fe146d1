package dratabex.common.lib.research;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.INBT;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

/**
 * Holds the mod's capability tokens. Forge fills {@link #KNOWLEDGE} once {@link #register()} has
 * run; until then it is null and {@link PlayerKnowledgeProvider} exposes nothing.
 */
public class DratabexCapabilities {

    /**
     * The field is non-final and starts null so Forge can inject the token into it.
     */
    @CapabilityInject(IPlayerKnowledge.class)
    public static Capability<IPlayerKnowledge> KNOWLEDGE = null;

    /**
     * Registers the per-player knowledge capability, with {@link PlayerKnowledge} as its default
     * implementation and its own NBT round-trip as the storage. Call once, during common setup.
     */
    public static void register() {
        CapabilityManager.INSTANCE.register(IPlayerKnowledge.class, new Capability.IStorage<IPlayerKnowledge>() {
            @Override
            public INBT writeNBT(Capability<IPlayerKnowledge> capability, IPlayerKnowledge instance, Direction side) {
                // Saving defers to the instance's own NBT. Whatever serializeNBT writes,
                // deserializeNBT must read back unchanged.
                return instance.serializeNBT();
            }

            @Override
            public void readNBT(Capability<IPlayerKnowledge> capability, IPlayerKnowledge instance, Direction side, INBT nbt) {
                // Anything but a compound is not knowledge data; deserializeNBT(null) resets it.
                instance.deserializeNBT(nbt instanceof CompoundNBT ? (CompoundNBT) nbt : null);
            }
        }, PlayerKnowledge::new);
    }
}
