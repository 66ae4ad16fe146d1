package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.Container;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.inventory.IInventory;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.TickPriority;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import dratabex.api.TileDratabex;
import dratabex.common.container.ContainerSpa;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigTileEntities;

/**
 * Spa: fills the pool above it with the fluid in its tank, one block per work step. With mix on,
 * each block instead takes a bucket of water and one bath salts from its slot and becomes a block
 * of pure fluid. The block's scheduled ticks drive the work, every 40 ticks while there is some.
 */
public class TileSpa extends TileDratabex implements IInventory, INamedContainerProvider {

    /** One block of fluid. */
    private static final int BLOCK_AMOUNT = 1000;
    /** The pool spreads up to 2 blocks out from the space above the spa. */
    private static final int POOL_RADIUS = 2;

    /**
     * 5000 holds five blocks' worth of fluid.
     */
    public FluidTank tank = new FluidTank(5000);
    /** The tank, as the spa's fluid handler. */
    private final LazyOptional<IFluidHandler> tankHandler = LazyOptional.of(() -> tank);
    private ItemStack salts = ItemStack.field_190927_a;
    /**
     * Mix is on by default. readCustomNBT also treats a missing "mix" tag as on.
     */
    private boolean mix = true;

    public TileSpa() {
        super(ConfigTileEntities.SPA.get());
    }

    /** Whether the spa mixes water and bath salts into pure fluid. */
    public boolean getMix() {
        return mix;
    }

    public void toggleMix() {
        mix = !mix;
        func_70296_d();
        wake();
    }

    /** Starts the block's work ticks again, e.g. when salts or water arrive. */
    public void wake() {
        if (field_145850_b instanceof ServerWorld) {
            BlockState state = func_195044_w();
            // A tick is scheduled only if none is pending, one tick ahead, so repeated wakes do
            // not stack up.
            if (!field_145850_b.func_205220_G_().func_205359_a(field_174879_c, state.func_177230_c())) {
                field_145850_b.func_205220_G_().func_205362_a(field_174879_c, state.func_177230_c(), 1, TickPriority.NORMAL);
            }
        }
    }

    /**
     * One work step: puts one block of fluid into the pool, if the spa has what it needs and the
     * pool has room. Returns whether it did, so the block keeps ticking while work goes on.
     */
    public boolean serverTickBody(ServerWorld world) {
        BlockState fluid;
        if (mix) {
            // Mixing needs bath salts in the slot and at least 1000 of water in the tank.
            if (salts.func_190926_b() || salts.func_77973_b() != ConfigItems.itemBathSalts.get()
                    || tank.getFluid().getFluid() != net.minecraft.fluid.Fluids.field_204546_a
                    || tank.getFluidAmount() < BLOCK_AMOUNT) {
                return false;
            }
            // In mix mode the placed block is pure fluid, not water.
            fluid = ConfigBlocks.blockFluidPure.get().func_176223_P();
        } else {
            if (tank.getFluidAmount() < BLOCK_AMOUNT) return false;
            // Without mix, the placed block is the default block state of whatever fluid the tank
            // holds.
            fluid = tank.getFluid().getFluid().func_207188_f().func_206883_i();
        }
        BlockPos spot = findSpot(world, fluid);
        // With no room in the pool, nothing is drained and no salts are used.
        if (spot == null) return false;

        // The block is placed first, and only then are the fluid and salts used up.
        world.func_180501_a(spot, fluid, 3);
        tank.drain(BLOCK_AMOUNT, IFluidHandler.FluidAction.EXECUTE);
        if (mix) {
            // Each block placed uses one bath salts.
            salts.func_190918_g(1);
            if (salts.func_190926_b()) salts = ItemStack.field_190927_a;
        }
        func_70296_d();
        return true;
    }

    /**
     * The nearest spot of the pool layer (the layer above the spa) that can take a block of the
     * fluid: empty or flowing, resting on something, and either right above the spa or next to a
     * block of the pool already there.
     */
    private BlockPos findSpot(ServerWorld world, BlockState fluid) {
        BlockPos above = field_174879_c.func_177984_a();
        BlockPos best = null;
        int bestDist = Integer.MAX_VALUE;
        for (int dx = -POOL_RADIUS; dx <= POOL_RADIUS; dx++) {
            for (int dz = -POOL_RADIUS; dz <= POOL_RADIUS; dz++) {
                BlockPos p = above.func_177982_a(dx, 0, dz);
                BlockState state = world.func_180495_p(p);
                // A spot is open if it is air, or if it holds the same block as the fluid in a
                // different state (a flowing one). A full block of the fluid is not open.
                boolean open = state.func_196958_f() || (state.func_177230_c() == fluid.func_177230_c() && !state.equals(fluid));
                // The spot must rest on a block that is not air.
                if (!open || world.func_175623_d(p.func_177977_b())) continue;
                boolean joined = p.equals(above);
                // A spot is joined if it sits beside a full block of the fluid, so the pool grows
                // as one connected piece.
                for (Direction dir : Direction.Plane.HORIZONTAL) {
                    if (world.func_180495_p(p.func_177972_a(dir)).equals(fluid)) joined = true;
                }
                // This is the squared distance, e.g. (1,1) gives 2 and (2,0) gives 4. Because the
                // test is strict, ties go to the spot found first in scan order.
                int dist = dx * dx + dz * dz;
                if (joined && dist < bestDist) {
                    best = p;
                    bestDist = dist;
                }
            }
        }
        return best;
    }

    // ---- the bath salts slot ----

    @Override
    public int func_70302_i_() {
        return 1;
    }

    @Override
    public boolean func_191420_l() {
        return salts.func_190926_b();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index == 0 ? salts : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        if (index != 0 || salts.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack taken = salts.func_77979_a(count);
        if (salts.func_190926_b()) salts = ItemStack.field_190927_a;
        func_70296_d();
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        if (index != 0) return ItemStack.field_190927_a;
        ItemStack old = salts;
        salts = ItemStack.field_190927_a;
        return old;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index != 0) return;
        // The stack is stored as given. The spa then wakes, since new salts can restart the work.
        salts = stack;
        func_70296_d();
        wake();
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        // Only bath salts are accepted in the slot.
        return index == 0 && stack.func_77973_b() == ConfigItems.itemBathSalts.get();
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return field_145850_b != null && field_145850_b.func_175625_s(field_174879_c) == this
                && player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D,
                        field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174888_l() {
        salts = ItemStack.field_190927_a;
        func_70296_d();
    }

    // ---- NBT ----

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // A missing tag reads as true, matching the field's default.
        mix = !nbt.func_74764_b("mix") || nbt.func_74767_n("mix");
        tank.readFromNBT(nbt.func_74775_l("tank"));
        // A missing "salts" tag reads back as an empty slot. writeCustomNBT omits the tag when the
        // slot is empty.
        salts = nbt.func_74764_b("salts") ? ItemStack.func_199557_a(nbt.func_74775_l("salts")) : ItemStack.field_190927_a;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74757_a("mix", mix);
        nbt.func_218657_a("tank", tank.writeToNBT(new CompoundNBT()));
        if (!salts.func_190926_b()) {
            nbt.func_218657_a("salts", salts.func_77955_b(new CompoundNBT()));
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Every side, and a null side, reaches the same tank.
        return cap == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY ? tankHandler.cast() : super.getCapability(cap, side);
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TranslationTextComponent("block.dratabex.spa");
    }

    @Override
    public Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity player) {
        return new ContainerSpa(windowId, playerInventory, this);
    }
}
