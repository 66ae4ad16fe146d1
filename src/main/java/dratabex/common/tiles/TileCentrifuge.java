/*
 * Separates a compound aspect into its two component aspects. Essence enters only through the UP
 * face, either pushed in via addEssence or pulled every tenth worked tick by pullFromNeighbors.
 * After a countdown in process, each input unit becomes one unit of each component. func_73660_a
 * drives this, idling unless there is input or the rotor is still spinning, and then working on
 * only one tick of each two-tick cycle. Outputs leave through every other face via takeEssence,
 * while the generic container methods refuse or ignore requests.
 */
package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.aspects.IAspectContainer;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.Dratabex;
import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;

public class TileCentrifuge
extends TileDratabex
implements ITickableTileEntity, IAspectContainer, IEssenceTransport {

    private static final String TICK_KEY = TileCentrifuge.class.getSimpleName();
    private static final Direction[] DIRECTIONS = Direction.values();

    /**
     * The input slot holds one compound aspect and its count. The two output slots hold its first
     * and second component, and separation never lets any count pass maxAmount.
     */
    public Aspect aspectInput = null;
    public int inputAmount = 0;
    public Aspect aspectOutput1 = null;
    public int outputAmount1 = 0;
    public Aspect aspectOutput2 = null;
    public int outputAmount2 = 0;

    /**
     * Counts worked ticks, and each multiple of 10 triggers a pull attempt. The idle and working
     * paths share it, so the cadence continues across both.
     */
    int count = 0;
    public int maxAmount = 8;
    /**
     * Ticks left in the current separation, where 0 means no countdown is running. The first
     * eligible tick arms it to 39, so a first unit takes 40 worked ticks (80 game ticks) and each
     * re-armed unit after it takes 39.
     */
    private int process = 0;
    /**
     * Raised by 0.2 on each counting-down tick up to 6.0 and lowered by 0.1 on every other worked
     * tick. A nonzero value keeps the tile ticking until it spins down, about 60 worked ticks from
     * 6.0.
     */
    public float rotationSpeed = 0.0f;

    private static final int PROXIMITY_CHECK_INTERVAL = 40;
    private static final double PROXIMITY_RANGE = 16.0;
    /**
     * Starting at the interval makes the first idle tick run the proximity query at once instead
     * of waiting.
     */
    private int proximityCheckCounter = PROXIMITY_CHECK_INTERVAL;
    private boolean playerNearby = false;

    /** Number of ticks in one processing cycle; the tile only works on one tick per cycle. */
    private static final int CYCLE_PERIOD = 2;
    /** Tick within the cycle on which this tile works, derived from its position; -1 until computed. */
    private int cyclePhase = -1;

    public TileCentrifuge() {
        super(ConfigTileEntities.CENTRIFUGE.get());
    }

    @Override
    public void readCustomNBT(final CompoundNBT nbttagcompound) {
        // Amounts are clamped to 0..maxAmount on load, so an oversized or negative stored byte
        // cannot exceed capacity. process is not range-checked, and rotationSpeed keeps its
        // current value when its key is absent.
        this.aspectInput = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbttagcompound.func_74779_i("aspectIn")));
        this.inputAmount = Math.max(0, Math.min(this.maxAmount, nbttagcompound.func_74771_c("amountIn")));
        this.aspectOutput1 = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbttagcompound.func_74779_i("aspectOut1")));
        this.outputAmount1 = Math.max(0, Math.min(this.maxAmount, nbttagcompound.func_74771_c("amountOut1")));
        this.aspectOutput2 = Aspect.getAspect(Dratabex.migrateLegacyAspect(nbttagcompound.func_74779_i("aspectOut2")));
        this.outputAmount2 = Math.max(0, Math.min(this.maxAmount, nbttagcompound.func_74771_c("amountOut2")));
        this.process = nbttagcompound.func_74762_e("process");
        if (nbttagcompound.func_74764_b("rotationSpeed")) {
            this.rotationSpeed = nbttagcompound.func_74760_g("rotationSpeed");
        }
    }

    @Override
    public void writeCustomNBT(final CompoundNBT nbttagcompound) {
        // A null aspect writes no key. The byte casts lose nothing while maxAmount stays below
        // 128.
        if (this.aspectInput != null) {
            nbttagcompound.func_74778_a("aspectIn", this.aspectInput.getTag());
        }
        nbttagcompound.func_74774_a("amountIn", (byte)this.inputAmount);
        if (this.aspectOutput1 != null) {
            nbttagcompound.func_74778_a("aspectOut1", this.aspectOutput1.getTag());
        }
        nbttagcompound.func_74774_a("amountOut1", (byte)this.outputAmount1);
        if (this.aspectOutput2 != null) {
            nbttagcompound.func_74778_a("aspectOut2", this.aspectOutput2.getTag());
        }
        nbttagcompound.func_74774_a("amountOut2", (byte)this.outputAmount2);
        nbttagcompound.func_74768_a("process", this.process);
        nbttagcompound.func_74776_a("rotationSpeed", this.rotationSpeed);
    }

    public void func_73660_a() {
        if (this.field_145850_b == null) return;
        if (this.field_145850_b.field_72995_K) return;

        TickBudget.beginWork(TICK_KEY);
        try {
            // Work means either a separable (non-primal) input is present or the rotor is still
            // spinning down.
            boolean hasWork = (this.inputAmount > 0 && this.aspectInput != null && !this.aspectInput.isPrimal())
                    || this.rotationSpeed > 0.0f;
            if (!hasWork) {
                // While idle, the proximity query runs every 41 ticks, because the post-increment
                // check fires when the counter reaches 40 and then resets it to 0. The cached
                // playerNearby result is used in between, and with no player in PROXIMITY_RANGE
                // the tile does nothing, not even pulling.
                if (this.proximityCheckCounter++ >= PROXIMITY_CHECK_INTERVAL) {
                    this.proximityCheckCounter = 0;
                    this.playerNearby = this.field_145850_b.func_217366_a(
                            this.field_174879_c.func_177958_n() + 0.5,
                            this.field_174879_c.func_177956_o() + 0.5,
                            this.field_174879_c.func_177952_p() + 0.5,
                            PROXIMITY_RANGE, false) != null;
                }
                if (!this.playerNearby) return;
            }

            if (this.cyclePhase < 0) {
                // The low seven bits of the position hash give a non-negative value, so % yields
                // phase 0 or 1 and never -1. Neighbouring tiles are thus spread across both ticks
                // of the cycle.
                this.cyclePhase = (this.field_174879_c.hashCode() & 0x7F) % CYCLE_PERIOD;
            }
            // Proceeds only when func_82737_E() % 2 equals the phase; for example, phase 1 works
            // on odd values.
            if ((int)(this.field_145850_b.func_82737_E() % CYCLE_PERIOD) != this.cyclePhase) return;

            // Idle with a player nearby, the tile only tries to pull input, every tenth worked
            // tick, while the input slot has room.
            if (!hasWork) {
                if (++this.count % 10 == 0 && this.inputAmount < this.maxAmount) {
                    this.pullFromNeighbors();
                }
                return;
            }

            boolean separationActive = false;
            if (this.inputAmount > 0 && this.aspectInput != null && !this.aspectInput.isPrimal()) {
                Aspect[] components = this.aspectInput.getComponents();
                // Separation needs exactly two components, and each output slot must be empty or
                // hold its matching component with room. Otherwise the rotor spins down and
                // process is left where it stopped.
                if (components != null && components.length == 2
                        && (this.aspectOutput1 == null || (this.aspectOutput1 == components[0] && this.outputAmount1 < this.maxAmount))
                        && (this.aspectOutput2 == null || (this.aspectOutput2 == components[1] && this.outputAmount2 < this.maxAmount))) {
                    separationActive = true;
                    if (this.process <= 0) {
                        this.process = 39;
                    } else {
                        --this.process;
                        if (this.rotationSpeed < 6.0f) {
                            this.rotationSpeed = Math.min(6.0f, this.rotationSpeed + 0.2f);
                        }
                        if (this.process <= 0) {
                            --this.inputAmount;
                            if (this.inputAmount <= 0) {
                                this.aspectInput = null;
                            }
                            this.aspectOutput1 = components[0];
                            ++this.outputAmount1;
                            this.aspectOutput2 = components[1];
                            ++this.outputAmount2;
                            // Marks the tile changed and sends a block update with its current
                            // state as both old and new, so the new amounts propagate.
                            this.func_70296_d();
                            this.field_145850_b.func_184138_a(this.field_174879_c, this.func_195044_w(),
                                                               this.func_195044_w(), 3);
                            // Re-arms at once only while input remains and both outputs have room.
                            // Otherwise process rests at 0 and a later eligible tick spends one
                            // tick arming it again.
                            if (this.aspectInput != null && this.inputAmount > 0
                                    && this.outputAmount1 < this.maxAmount && this.outputAmount2 < this.maxAmount) {
                                this.process = 39;
                            }
                        }
                    }
                }
            }

            if (!separationActive && this.rotationSpeed > 0.0f) {
                this.rotationSpeed = Math.max(0.0f, this.rotationSpeed - 0.1f);
            }
            if (++this.count % 10 == 0 && this.inputAmount < this.maxAmount) {
                this.pullFromNeighbors();
            }
        } finally {
            TickBudget.endWork();
        }
    }

    /**
     * Checks each face that canInputFrom allows (only UP) and queries the neighbour there through
     * the opposite face. It takes one unit of a compound aspect whose two components match any
     * occupied output slots and which matches the current input, stopping after the first
     * successful take.
     */
    private void pullFromNeighbors() {
        for (Direction dir : DIRECTIONS) {
            if (!this.canInputFrom(dir)) {
                continue;
            }
            TileEntity te = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(dir));
            if (!(te instanceof IEssenceTransport)) {
                continue;
            }
            IEssenceTransport transport = (IEssenceTransport)te;
            if (!transport.canOutputTo(dir.func_176734_d())) {
                continue;
            }
            Aspect type = transport.getEssenceType(dir.func_176734_d());
            // Primal or component-less aspects cannot be separated, so they are never drawn in.
            if (type == null || type.isPrimal() || type.getComponents() == null) {
                continue;
            }
            Aspect[] comps = type.getComponents();
            if (comps.length != 2 || (this.aspectOutput1 != null && this.aspectOutput1 != comps[0])
                    || (this.aspectOutput2 != null && this.aspectOutput2 != comps[1])) {
                continue;
            }
            if (this.aspectInput == null || this.aspectInput == type) {
                int taken = transport.takeEssence(type, 1, dir.func_176734_d());
                if (taken > 0) {
                    this.aspectInput = type;
                    this.inputAmount += taken;
                    this.func_70296_d();
                    return;
                }
            }
        }
    }

    /**
     * Reports each non-empty slot, input first and then both outputs.
     */
    @Override
    public AspectList getAspects() {
        final AspectList aspectList = new AspectList();
        if (this.aspectInput != null && this.inputAmount > 0) {
            aspectList.add(this.aspectInput, this.inputAmount);
        }
        if (this.aspectOutput1 != null && this.outputAmount1 > 0) {
            aspectList.add(this.aspectOutput1, this.outputAmount1);
        }
        if (this.aspectOutput2 != null && this.outputAmount2 > 0) {
            aspectList.add(this.aspectOutput2, this.outputAmount2);
        }
        return aspectList;
    }

    /**
     * The generic container interface is effectively closed. setAspects ignores its input,
     * addToContainer returns the full amount unchanged, and every take or contains query reports
     * nothing, leaving transfers to the essence-transport methods.
     */
    @Override
    public void setAspects(final AspectList aspects) {
    }

    @Override
    public int addToContainer(final Aspect tag, final int amount) {
        return amount;
    }

    @Override
    public boolean takeFromContainer(final Aspect tag, final int amount) {
        return false;
    }

    @Override
    public boolean takeFromContainer(final AspectList ot) {
        return false;
    }

    @Override
    public boolean doesContainerContainAmount(final Aspect tag, final int amount) {
        return false;
    }

    @Override
    public boolean doesContainerContain(final AspectList ot) {
        return false;
    }

    @Override
    public int containerContains(final Aspect tag) {
        return 0;
    }

    @Override
    public boolean doesContainerAccept(final Aspect tag) {
        // Rejects only primal aspects, while addEssence additionally checks components and slot
        // contents.
        return !tag.isPrimal();
    }

    @Override
    public boolean isConnectable(final Direction face) {
        return true;
    }

    @Override
    public boolean canInputFrom(final Direction face) {
        // Input is accepted only from above, and output is offered on all five other faces.
        return face == Direction.UP;
    }

    @Override
    public boolean canOutputTo(final Direction face) {
        return face != Direction.UP;
    }

    @Override
    public void setSuction(final Aspect aspect, final int amount) {
    }

    @Override
    public Aspect getSuctionType(final Direction loc) {
        return this.aspectInput;
    }

    @Override
    public int getSuctionAmount(final Direction loc) {
        // Suction of 128 is offered only on the UP face and only while the input slot has room.
        return (loc == Direction.UP && this.inputAmount < this.maxAmount) ? 128 : 0;
    }

    @Override
    public int getMinimumSuction() {
        return 0;
    }

    @Override
    public Aspect getEssenceType(final Direction loc) {
        // Output 1 is exposed first, and output 2 only once output 1 is empty. For example, with 0
        // of the first and 3 of the second, side faces offer the second component and
        // getEssenceAmount reports 3.
        if (loc != Direction.UP) {
            if (this.outputAmount1 > 0) {
                return this.aspectOutput1;
            }
            if (this.outputAmount2 > 0) {
                return this.aspectOutput2;
            }
        }
        return null;
    }

    @Override
    public int getEssenceAmount(final Direction loc) {
        return (loc != Direction.UP) ? (this.outputAmount1 > 0 ? this.outputAmount1 : this.outputAmount2) : 0;
    }

    @Override
    public int takeEssence(final Aspect aspect, final int amount, final Direction face) {
        if (face == Direction.UP) {
            return 0;
        }
        // All-or-nothing: a slot is drawn only if it holds the requested aspect and at least
        // amount, otherwise that slot is skipped. An emptied slot drops its aspect so a different
        // pair can fill it later.
        if (this.aspectOutput1 == aspect && this.outputAmount1 >= amount) {
            this.outputAmount1 -= amount;
            if (this.outputAmount1 <= 0) {
                this.aspectOutput1 = null;
            }
            this.func_70296_d();
            return amount;
        }
        if (this.aspectOutput2 == aspect && this.outputAmount2 >= amount) {
            this.outputAmount2 -= amount;
            if (this.outputAmount2 <= 0) {
                this.aspectOutput2 = null;
            }
            this.func_70296_d();
            return amount;
        }
        return 0;
    }

    @Override
    public int addEssence(final Aspect aspect, final int amount, final Direction face) {
        // Accepts only through UP and only a non-primal aspect with exactly two components,
        // matching the current input and any occupied outputs. It returns how much fit; for
        // example, offering 5 with 6 stored and maxAmount 8 adds 2.
        if (face != Direction.UP) {
            return 0;
        }
        if (aspect == null || aspect.isPrimal()) {
            return 0;
        }
        if (this.aspectInput != null && this.aspectInput != aspect) {
            return 0;
        }
        Aspect[] comps = aspect.getComponents();
        if (comps == null || comps.length != 2) {
            return 0;
        }
        if (this.aspectOutput1 != null && this.aspectOutput1 != comps[0]) {
            return 0;
        }
        if (this.aspectOutput2 != null && this.aspectOutput2 != comps[1]) {
            return 0;
        }
        int space = Math.max(0, this.maxAmount - this.inputAmount);
        int toAdd = Math.min(amount, space);
        if (toAdd <= 0) {
            return 0;
        }
        this.aspectInput = aspect;
        this.inputAmount += toAdd;
        this.func_70296_d();
        return toAdd;
    }

    @Override
    public boolean renderExtendedTube() {
        return true;
    }
}
