package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;

import dratabex.api.DratabexApiHelper;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectSource;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.Dratabex;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;

/**
 * Warded jar: holds one aspect, up to maxAmount. A tube connects on its top only; the jar pulls
 * essence down from it every five ticks and offers what it holds to tubes that pull harder.
 * A label (aspectFilter) binds the jar to one aspect and doubles its suction.
 */
public class TileJarFillable extends TileJar implements ITickableTileEntity, IAspectSource, IEssenceTransport {

    /**
     * Key under which this class's tick work is counted by TickBudget.
     */
    private static final String TICK_KEY = TileJarFillable.class.getSimpleName();
    private static final int CYCLE_PERIOD = 5;
    /**
     * A labelled jar pulls twice as hard as an unlabelled one, 64 against 32.
     */
    static final int SUCTION = 32;
    static final int SUCTION_FILTERED = 64;

    public Aspect aspect = null;
    public Aspect aspectFilter = null;
    public int amount = 0;
    public int maxAmount = 64;
    /** The labelled side, as a Direction index (2..5). */
    public int facing = 2;
    /**
     * -1 until the first run picks a phase; it is not saved, so it is picked again after loading.
     */
    private int cyclePhase = -1;

    public TileJarFillable() {
        super((TileEntityType<?>) ConfigTileEntities.JAR_FILLABLE.get());
    }

    protected TileJarFillable(TileEntityType<?> type) {
        super(type);
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        aspect = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbt.func_74779_i("Aspect")));
        aspectFilter = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbt.func_74779_i("AspectFilter")));
        // Stored as a short; a negative read is clamped to 0.
        amount = nbt.func_74765_d("Amount");
        if (amount < 0) amount = 0;
        facing = nbt.func_74771_c("facing");
        // A jar saved without a label side faces north.
        if (facing < 2 || facing > 5) facing = 2;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        if (aspect != null) nbt.func_74778_a("Aspect", aspect.getTag());
        if (aspectFilter != null) nbt.func_74778_a("AspectFilter", aspectFilter.getTag());
        // Written as a short, so amount must stay at or below 32767 to read back unchanged.
        nbt.func_74777_a("Amount", (short) amount);
        nbt.func_74774_a("facing", (byte) facing);
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        // A refused budget returns before beginWork, so the finally's endWork always follows a
        // matching beginWork.
        if (!TickBudget.shouldRun(TickBudget.Priority.LOW)) return;
        TickBudget.beginWork(TICK_KEY);
        try {
            // One draw in five ticks, on a phase taken from the position so jars placed together
            // do not all draw on the same tick.
            if (cyclePhase < 0) {
                // The mask keeps the value at 0..127 and non-negative before the modulo, giving a
                // phase of 0..4; a masked hash of 13 gives phase 3.
                cyclePhase = (field_174879_c.hashCode() & 0x7F) % CYCLE_PERIOD;
            }
            if ((int) (field_145850_b.func_82737_E() % CYCLE_PERIOD) != cyclePhase) return;
            // A full jar has no suction and draws nothing.
            if (getSuctionAmount(Direction.UP) > 0) fillJar();
        } finally {
            TickBudget.endWork();
        }
    }

    /** Pulls one unit from the transport above when this jar pulls harder than it does. */
    void fillJar() {
        TileEntity te = DratabexApiHelper.getConnectableTile(field_145850_b, field_174879_c, Direction.UP);
        if (!(te instanceof IEssenceTransport)) return;
        IEssenceTransport ic = (IEssenceTransport) te;
        if (!ic.canOutputTo(Direction.DOWN)) return;
        // The jar draws only when it pulls strictly harder downward than the transport does, and
        // at least as hard as the transport's minimum.
        int suck = getSuctionAmount(Direction.UP);
        if (ic.getSuctionAmount(Direction.DOWN) >= suck || suck < ic.getMinimumSuction()) return;
        // A labelled jar asks for its label, a jar holding essence for that aspect; an empty
        // unlabelled jar takes whatever the transport offers.
        Aspect type;
        if (aspectFilter != null) {
            type = aspectFilter;
        } else if (aspect != null && amount > 0) {
            type = aspect;
        } else {
            type = ic.getEssenceType(Direction.DOWN);
        }
        // Checked before takeEssence, so an aspect the label refuses is never pulled out of the
        // transport.
        if (type == null || ic.getEssenceAmount(Direction.DOWN) <= 0 || !doesContainerAccept(type)) return;
        // One unit per draw and one draw per five ticks: at most four units a second.
        int taken = ic.takeEssence(type, 1, Direction.DOWN);
        if (taken > 0) addToContainer(type, taken);
    }

    /** Marks the tile changed and sends the block update so clients see the new contents. */
    protected void syncToClient() {
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    // ---- IAspectContainer ------------------------------------------------------------------

    @Override
    public AspectList getAspects() {
        AspectList al = new AspectList();
        // An empty labelled jar keeps its aspect but still reports an empty list.
        if (aspect != null && amount > 0) al.add(aspect, amount);
        return al;
    }

    @Override
    public void setAspects(AspectList aspects) {
        // A jar holds one aspect at a time and is filled through addToContainer.
    }

    @Override
    public boolean doesContainerAccept(Aspect tag) {
        // Looks only at the label; addToContainer adds the check against what the jar already
        // holds.
        return aspectFilter == null || tag == aspectFilter;
    }

    @Override
    public int addToContainer(Aspect tag, int am) {
        // Returns the amount not taken.
        if (am <= 0 || tag == null) return am;
        // An empty jar takes any accepted aspect; a filled one only more of its own.
        if (doesContainerAccept(tag) && (amount == 0 || tag == aspect) && amount < maxAmount) {
            aspect = tag;
            // With 60 of 64 held and 10 offered, 4 are added and 6 returned.
            int toAdd = Math.min(am, maxAmount - amount);
            amount += toAdd;
            am -= toAdd;
            syncToClient();
        }
        return am;
    }

    @Override
    public boolean takeFromContainer(Aspect tag, int am) {
        // All or nothing, and only of the held aspect.
        if (aspect == null || tag != aspect || amount < am) return false;
        amount -= am;
        if (amount <= 0) {
            amount = 0;
            // A labelled jar keeps its aspect when emptied.
            if (aspectFilter == null) aspect = null;
        }
        syncToClient();
        return true;
    }

    @Override
    public boolean takeFromContainer(AspectList ot) {
        // Taking a whole list is always refused.
        return false;
    }

    @Override
    public boolean doesContainerContainAmount(Aspect tag, int am) {
        return tag == aspect && amount >= am;
    }

    @Override
    public boolean doesContainerContain(AspectList ot) {
        for (Aspect a : ot.getAspects()) {
            // The jar holds one aspect, so a list naming a second aspect with a positive amount
            // fails.
            if (!doesContainerContainAmount(a, ot.getAmount(a))) return false;
        }
        return true;
    }

    @Override
    public int containerContains(Aspect tag) {
        return tag == aspect ? amount : 0;
    }

    // ---- IEssenceTransport: the top face only ----------------------------------------------

    @Override
    public boolean isConnectable(Direction face) {
        return face == Direction.UP;
    }

    @Override
    public boolean canInputFrom(Direction face) {
        return face == Direction.UP;
    }

    @Override
    public boolean canOutputTo(Direction face) {
        return face == Direction.UP;
    }

    @Override
    public void setSuction(Aspect aspect, int amount) {
    }

    @Override
    public Aspect getSuctionType(Direction face) {
        // The label if any, else the held aspect, which is null for an empty unlabelled jar.
        return aspectFilter != null ? aspectFilter : aspect;
    }

    @Override
    public int getSuctionAmount(Direction face) {
        // A full jar has no suction, which also stops the tick from drawing.
        if (amount >= maxAmount) return 0;
        return aspectFilter != null ? SUCTION_FILTERED : SUCTION;
    }

    @Override
    public Aspect getEssenceType(Direction face) {
        return amount > 0 ? aspect : null;
    }

    @Override
    public int getEssenceAmount(Direction face) {
        return amount;
    }

    @Override
    public int takeEssence(Aspect aspect, int am, Direction face) {
        // All or nothing: either the whole amount or 0.
        return canOutputTo(face) && takeFromContainer(aspect, am) ? am : 0;
    }

    @Override
    public int addEssence(Aspect aspect, int am, Direction face) {
        // Returns the amount accepted, the complement of addToContainer's leftover.
        return canInputFrom(face) ? am - addToContainer(aspect, am) : 0;
    }

    /** Only a tube that pulls at least as hard as the jar draws from it. */
    @Override
    public int getMinimumSuction() {
        // Equals the jar's own suction while it is not full.
        return aspectFilter != null ? SUCTION_FILTERED : SUCTION;
    }

    /** The lid sits below the block top, so a tube above reaches down into it. */
    @Override
    public boolean renderExtendedTube() {
        return true;
    }
}
