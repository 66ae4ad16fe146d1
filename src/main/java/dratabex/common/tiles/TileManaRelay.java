package dratabex.common.tiles;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.math.BlockPos;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectContainer;
import dratabex.api.mananet.ManaNetHandler;
import dratabex.common.config.ConfigTileEntities;

/**
 * Mana relay: stretches the mana net. It holds nothing itself; a device drawing mana through the
 * net finds the relay as a container and the relay passes the draw on to the containers in its
 * own range, so chains of relays carry mana from far nodes.
 */
public class TileManaRelay extends TileDratabex implements IAspectContainer {

    /** Same reach as the mana net's own draw. */
    private static final int RANGE = 8;

    /**
     * Relays passing a draw on right now. A relay already in the chain offers nothing, so relays
     * in range of each other never draw on themselves in a loop.
     */
    private static final Set<TileManaRelay> ACTIVE = Collections.newSetFromMap(new IdentityHashMap<>());

    public TileManaRelay() {
        super((TileEntityType<?>) ConfigTileEntities.MANA_RELAY.get());
    }

    private boolean canRelay() {
        // A relay passes draws on only on the server, only while it stands, and only while it is
        // not already in the current chain.
        return field_145850_b != null && !field_145850_b.field_72995_K && !func_145837_r() && !ACTIVE.contains(this);
    }

    /** What the containers in range (other relays included) can give of the aspect. */
    private int available(Aspect aspect) {
        if (aspect == null || !canRelay()) return 0;
        // The relay is marked before scanning, so a neighbour relay that asks back finds it active
        // and counts nothing from it.
        ACTIVE.add(this);
        try {
            int total = 0;
            // Every call scans a 17×17×17 cube, which is 4912 positions besides its own.
            for (int dx = -RANGE; dx <= RANGE; dx++) {
                for (int dy = -RANGE; dy <= RANGE; dy++) {
                    for (int dz = -RANGE; dz <= RANGE; dz++) {
                        if (dx == 0 && dy == 0 && dz == 0) continue;
                        TileEntity te = field_145850_b.func_175625_s(field_174879_c.func_177982_a(dx, dy, dz));
                        if (te instanceof IAspectContainer) {
                            total += ((IAspectContainer) te).containerContains(aspect);
                        }
                    }
                }
            }
            return total;
        } finally {
            // Unmarking in finally means a container that throws does not leave the relay shut out
            // of later draws.
            ACTIVE.remove(this);
        }
    }

    @Override
    public int containerContains(Aspect tag) {
        return available(tag);
    }

    @Override
    public boolean doesContainerContainAmount(Aspect tag, int amount) {
        return available(tag) >= amount;
    }

    @Override
    public boolean takeFromContainer(Aspect tag, int amount) {
        if (amount <= 0 || available(tag) < amount) return false;
        // available has already unmarked the relay. It is marked again so the net's drain below
        // passes over it instead of drawing through it.
        ACTIVE.add(this);
        try {
            BlockPos p = field_174879_c;
            // This succeeds only when the net reports at least the full amount.
            return ManaNetHandler.drainMana(field_145850_b, p.func_177958_n(), p.func_177956_o(), p.func_177952_p(), tag, amount) >= amount;
        } finally {
            ACTIVE.remove(this);
        }
    }

    @Override
    public boolean takeFromContainer(AspectList ot) {
        // A whole list is never taken through a relay.
        return false;
    }

    @Override
    public boolean doesContainerContain(AspectList ot) {
        for (Aspect a : ot.getAspects()) {
            if (available(a) < ot.getAmount(a)) return false;
        }
        return true;
    }

    /** A relay stores nothing. */
    @Override
    public AspectList getAspects() {
        // Each call returns a fresh list, so changes to it do not reach the relay.
        return new AspectList();
    }

    @Override
    public void setAspects(AspectList aspects) {
    }

    @Override
    public boolean doesContainerAccept(Aspect tag) {
        return false;
    }

    @Override
    public int addToContainer(Aspect tag, int amount) {
        // Nothing is accepted, so the whole amount comes back as left over.
        return amount;
    }
}
