package dratabex.common.tiles;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.TileDratabex;
import dratabex.common.blocks.BlockMirror;
import dratabex.common.config.ConfigTileEntities;

/**
 * Item mirror. Two mirrors linked to each other form a pair: an item dropped into one comes out
 * of the other, in front of its glass. Items waiting to come out are kept in the mirror (and
 * dropped if it is broken); the block's scheduled ticks let them out one at a time.
 */
public class TileMirror extends TileDratabex {

    /** Whether this mirror has a partner. */
    public boolean linked = false;
    public int linkX;
    public int linkY;
    public int linkZ;
    /** Dimension of the partner, as its registry name. */
    public String linkDim = "";

    /** Items that came through from the partner and wait to come out here. */
    private final List<ItemStack> outputStacks = new ArrayList<>();

    public TileMirror() {
        super(ConfigTileEntities.MIRROR.get());
    }

    /** Links the two mirrors to each other; each one's earlier partner is let go. */
    public static void linkPair(TileMirror a, TileMirror b) {
        // Linking a mirror to itself does nothing.
        if (a == b) return;
        a.setLink(b);
        b.setLink(a);
    }

    private void setLink(TileMirror other) {
        // The old partner is looked up before the link fields are overwritten, while they still
        // point at it. An old partner that is unloaded or not linked back keeps its link.
        TileMirror old = getLinkedMirror();
        // Relinking the same pair must not unlink the new partner.
        if (old != null && old != other) {
            old.unlink();
        }
        linked = true;
        linkX = other.field_174879_c.func_177958_n();
        linkY = other.field_174879_c.func_177956_o();
        linkZ = other.field_174879_c.func_177952_p();
        // The dimension is kept as its registry name string; linkedWorld turns it back into a
        // world key.
        linkDim = other.field_145850_b.func_234923_W_().func_240901_a_().toString();
        changed();
    }

    private void unlink() {
        linked = false;
        changed();
    }

    /**
     * The partner, when it is loaded and still linked back to this mirror; null otherwise. Only
     * the server can look across dimensions.
     */
    public TileMirror getLinkedMirror() {
        if (!linked || field_145850_b == null) return null;
        World world = linkedWorld();
        if (world == null) return null;
        BlockPos target = new BlockPos(linkX, linkY, linkZ);
        // An unloaded target counts as no partner; no chunk is loaded here.
        if (!world.func_175667_e(target)) return null;
        TileEntity te = world.func_175625_s(target);
        if (te instanceof TileMirror) {
            TileMirror other = (TileMirror) te;
            // Both ends must point at each other; a one-sided link counts as none.
            if (other.linked && other.linkX == field_174879_c.func_177958_n() && other.linkY == field_174879_c.func_177956_o()
                    && other.linkZ == field_174879_c.func_177952_p()
                    && other.linkDim.equals(field_145850_b.func_234923_W_().func_240901_a_().toString())) {
                return other;
            }
        }
        return null;
    }

    private World linkedWorld() {
        if (linkDim.equals(field_145850_b.func_234923_W_().func_240901_a_().toString())) {
            return field_145850_b;
        }
        // Another dimension is reached only through the server. Without one there is no partner.
        MinecraftServer server = field_145850_b.func_73046_m();
        if (server == null) return null;
        return server.func_71218_a(RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation(linkDim)));
    }

    /** An item entity touched the glass: it goes through to the partner, if there is one. */
    public void transport(ItemEntity item) {
        if (!linked || !item.func_70089_S() || item.func_92059_d().func_190926_b()) return;
        TileMirror other = getLinkedMirror();
        if (other == null) return;
        // The partner gets a copy, and only then is the entity removed. With no partner, the item
        // stays where it is.
        other.receive(item.func_92059_d().func_77946_l());
        item.func_70106_y();
        field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187534_aX, SoundCategory.BLOCKS, 0.1F, 1.0F);
    }

    /** Takes an item that came through the partner (or a hand mirror) to let out here. */
    public void receive(ItemStack stack) {
        if (stack.func_190926_b()) return;
        // Items come out in the order they arrived, one per tick, taken from the front.
        outputStacks.add(stack);
        func_70296_d();
        // A tick already queued is kept as it is, so this one-tick delay applies only when none is
        // pending.
        scheduleTick(1);
    }

    /** Whether items are waiting to come out. */
    public boolean hasActiveWork() {
        return !outputStacks.isEmpty();
    }

    /**
     * One scheduled step: lets the next waiting item out in front of the glass, and lets go of a
     * partner that is no longer there. Returns whether the mirror wants further ticks.
     */
    public boolean serverTickBody(ServerWorld world) {
        if (!outputStacks.isEmpty()) {
            ItemStack stack = outputStacks.remove(0);
            // For a mirror at x 10 facing east, the item appears at x 11.5 and drifts east at 0.1
            // blocks per tick.
            Direction facing = facing();
            // Let out at the middle of the block in front, so the item does not touch this glass
            // again, moving slowly away from it.
            ItemEntity out = new ItemEntity(world,
                    field_174879_c.func_177958_n() + 0.5D + facing.func_82601_c(),
                    field_174879_c.func_177956_o() + 0.5D + facing.func_96559_d(),
                    field_174879_c.func_177952_p() + 0.5D + facing.func_82599_e(), stack);
            out.func_213293_j(facing.func_82601_c() * 0.1D, facing.func_96559_d() * 0.1D, facing.func_82599_e() * 0.1D);
            // The item cannot be picked up for ten ticks.
            out.func_174867_a(10);
            world.func_217376_c(out);
            world.func_184133_a(null, field_174879_c, SoundEvents.field_187534_aX, SoundCategory.BLOCKS, 0.1F, 1.0F);
            func_70296_d();
        }
        if (linked) {
            BlockPos target = new BlockPos(linkX, linkY, linkZ);
            World other = linkedWorld();
            // A partner is let go only when its place is loaded and holds no mirror linked back.
            if (other != null && other.func_175667_e(target) && getLinkedMirror() == null) {
                unlink();
            }
        }
        // A linked mirror keeps ticking even with nothing waiting, so it goes on checking its
        // partner.
        return linked || hasActiveWork();
    }

    /** Drops the items still waiting to come out, at pos. */
    public void dropOutputStacks(World world, BlockPos pos) {
        for (ItemStack stack : outputStacks) {
            ItemEntity drop = new ItemEntity(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D,
                    pos.func_177952_p() + 0.5D, stack);
            world.func_217376_c(drop);
        }
        // The list is cleared after dropping, so the items are not also kept in the saved data.
        outputStacks.clear();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (linked || hasActiveWork()) {
            // After a load, the first tick comes 40 ticks later.
            scheduleTick(40);
        }
    }

    private Direction facing() {
        BlockState state = func_195044_w();
        // A state without FACING falls back to north.
        return state.func_235901_b_(BlockMirror.FACING) ? state.func_177229_b(BlockMirror.FACING) : Direction.NORTH;
    }

    private void scheduleTick(int delay) {
        if (field_145850_b instanceof ServerWorld) {
            BlockState state = func_195044_w();
            // Only one tick is pending at a time. A shorter delay does not replace a longer one
            // already queued.
            if (!field_145850_b.func_205220_G_().func_205359_a(field_174879_c, state.func_177230_c())) {
                field_145850_b.func_205220_G_().func_205362_a(field_174879_c, state.func_177230_c(), delay, TickPriority.NORMAL);
            }
        }
    }

    private void changed() {
        func_70296_d();
        if (field_145850_b != null) {
            // Passing the same state as old and new sends the block to watchers again without
            // changing it.
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
            scheduleTick(40);
        }
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        linked = nbt.func_74767_n("linked");
        linkX = nbt.func_74762_e("linkX");
        linkY = nbt.func_74762_e("linkY");
        linkZ = nbt.func_74762_e("linkZ");
        linkDim = nbt.func_74779_i("linkDim");
        // The list is cleared first, so a second read does not add to items already held.
        outputStacks.clear();
        // 10 == TAG_COMPOUND
        ListNBT list = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            ItemStack stack = ItemStack.func_199557_a(list.func_150305_b(i));
            // Empty stacks are skipped on read.
            if (!stack.func_190926_b()) outputStacks.add(stack);
        }
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74757_a("linked", linked);
        nbt.func_74768_a("linkX", linkX);
        nbt.func_74768_a("linkY", linkY);
        nbt.func_74768_a("linkZ", linkZ);
        nbt.func_74778_a("linkDim", linkDim);
        ListNBT list = new ListNBT();
        for (ItemStack stack : outputStacks) {
            list.add(stack.func_77955_b(new CompoundNBT()));
        }
        nbt.func_218657_a("Items", list);
    }
}
