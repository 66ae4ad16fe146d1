package dratabex.common.lib.network;

/**
 * Implemented by {@link net.minecraft.tileentity.TileEntity}s that participate
 * in an {@link EssenceNetwork} and have their per-tick work run from the
 * network head.
 *
 * <p>{@link EssenceNetworkRegistry#runMembersExcluding(net.minecraft.tileentity.TileEntity)}
 * calls {@link #runHeadDelegatedTick()} on every member of the head's network
 * other than the head itself.
 *
 * <p>Implementers should keep this method small: it runs from the head
 * tile's tick context.
 */
public interface IEssenceNetworkMember {

    /**
     * Called by the network head on behalf of this member.
     */
    void runHeadDelegatedTick();
}
