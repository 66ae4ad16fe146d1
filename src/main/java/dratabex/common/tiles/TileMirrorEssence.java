/*
 * Pairs two essence mirrors, each storing the other's position and dimension name, and treats the
 * link as live only while the partner is loaded and points back. Linking or unlinking saves the
 * tile, signals a block update and starts the scheduled ticks; each tick moves up to four units of
 * one aspect from the container or transport behind this mirror to the one behind the partner. A
 * partner is dropped only when its position is loaded and holds no mirror linked back, so an
 * unloaded partner keeps the link.
 */
package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.TickPriority;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.IAspectContainer;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.blocks.BlockMirror;
import dratabex.common.config.ConfigTileEntities;

/**
 * Essence mirror. Two essence mirrors linked to each other form a pair: on each of its scheduled
 * ticks a mirror takes a little essence from the container (or tube) it hangs on and puts it into
 * the one its partner hangs on.
 */
public class TileMirrorEssence extends TileDratabex {

    /** Essence moved per scheduled tick. */
    private static final int AMOUNT_PER_TICK = 4;

    /**
     * Set by setLink and cleared by unlink; ticks end once it is false.
     */
    public boolean linked = false;
    /**
     * Partner coordinates, meaningful only while linked is true.
     */
    public int linkX;
    public int linkY;
    public int linkZ;
    /** Dimension of the partner, as its registry name. */
    public String linkDim = "";

    public TileMirrorEssence() {
        super(ConfigTileEntities.MIRROR_ESSENCE.get());
    }

    /** Links the two mirrors to each other; each one's earlier partner is let go. */
    public static void linkPair(TileMirrorEssence a, TileMirrorEssence b) {
        // A mirror cannot be its own partner.
        if (a == b) return;
        a.setLink(b);
        b.setLink(a);
    }

    private void setLink(TileMirrorEssence other) {
        // The earlier partner is released only when it differs from the new one, so relinking the
        // same pair leaves it linked.
        TileMirrorEssence old = getLinkedMirror();
        if (old != null && old != other) {
            old.unlink();
        }
        linked = true;
        linkX = other.field_174879_c.func_177958_n();
        linkY = other.field_174879_c.func_177956_o();
        linkZ = other.field_174879_c.func_177952_p();
        // The dimension is taken from the partner's own world, so pairs may span dimensions.
        linkDim = other.field_145850_b.func_234923_W_().func_240901_a_().toString();
        changed();
    }

    private void unlink() {
        linked = false;
        changed();
    }

    /** The partner, when it is loaded and still linked back to this mirror; null otherwise. */
    public TileMirrorEssence getLinkedMirror() {
        if (!linked || field_145850_b == null) return null;
        World world = linkedWorld();
        BlockPos target = new BlockPos(linkX, linkY, linkZ);
        // Returns null rather than loading the partner's chunk.
        if (world == null || !world.func_175667_e(target)) return null;
        TileEntity te = world.func_175625_s(target);
        if (te instanceof TileMirrorEssence) {
            TileMirrorEssence other = (TileMirrorEssence) te;
            // A one-sided link, where the block there points elsewhere or is unlinked, counts as
            // no partner.
            if (other.linked && other.linkX == field_174879_c.func_177958_n() && other.linkY == field_174879_c.func_177956_o()
                    && other.linkZ == field_174879_c.func_177952_p()
                    && other.linkDim.equals(field_145850_b.func_234923_W_().func_240901_a_().toString())) {
                return other;
            }
        }
        return null;
    }

    private World linkedWorld() {
        // Same dimension uses this world; otherwise the server looks the world up by name, and
        // without a server the result is null.
        if (linkDim.equals(field_145850_b.func_234923_W_().func_240901_a_().toString())) {
            return field_145850_b;
        }
        MinecraftServer server = field_145850_b.func_73046_m();
        if (server == null) return null;
        return server.func_71218_a(RegistryKey.func_240903_a_(Registry.field_239699_ae_, new ResourceLocation(linkDim)));
    }

    /**
     * One scheduled step: moves essence through to the partner, and lets go of a partner that is
     * no longer there. Returns whether the mirror wants further ticks.
     */
    public boolean serverTickBody(ServerWorld world) {
        // An unlinked mirror asks for no more ticks.
        if (!linked) return false;
        TileMirrorEssence other = getLinkedMirror();
        if (other == null) {
            World otherWorld = linkedWorld();
            // Unlinks only when the partner's place is loaded and empty of a mirror linked back;
            // an unloaded partner keeps the link and ticks keep coming.
            if (otherWorld != null && otherWorld.func_175667_e(new BlockPos(linkX, linkY, linkZ))) {
                unlink();
            }
            return linked;
        }
        // The source is the block behind the glass: for a mirror facing north it sits one block
        // south.
        Direction back = facing().func_176734_d();
        TileEntity source = world.func_175625_s(field_174879_c.func_177972_a(back));
        Direction otherBack = other.facing().func_176734_d();
        TileEntity target = other.field_145850_b.func_175625_s(other.field_174879_c.func_177972_a(otherBack));
        if (source != null && target != null) {
            // Turning back around again gives each block's side that faces its mirror, north in
            // that example.
            moveEssence(source, back.func_176734_d(), target, otherBack.func_176734_d());
        }
        return true;
    }

    /**
     * Moves up to AMOUNT_PER_TICK of one aspect from source to target; what the target cannot
     * take goes back into the source. Containers are used as containers; tubes and other
     * transports through the side facing the mirror.
     */
    private static void moveEssence(TileEntity source, Direction sourceFace, TileEntity target, Direction targetFace) {
        Aspect aspect = null;
        int amount = 0;
        if (source instanceof IAspectContainer) {
            IAspectContainer from = (IAspectContainer) source;
            if (from.getAspects() == null) return;
            for (Aspect a : from.getAspects().getAspects()) {
                if (a != null && from.containerContains(a) > 0 && accepts(target, a)) {
                    aspect = a;
                    // Takes at most four: a container with 10 of the aspect gives 4, one with 3
                    // gives 3.
                    amount = Math.min(AMOUNT_PER_TICK, from.containerContains(a));
                    break;
                }
            }
            // Only the first aspect that is present and accepted by the target is tried; a failed
            // take moves nothing.
            if (aspect == null || !from.takeFromContainer(aspect, amount)) return;
        } else if (source instanceof IEssenceTransport) {
            IEssenceTransport from = (IEssenceTransport) source;
            aspect = from.getEssenceType(sourceFace);
            if (aspect == null || !accepts(target, aspect)) return;
            // The take returns what was actually removed, which becomes the amount to deliver.
            amount = from.takeEssence(aspect, Math.min(AMOUNT_PER_TICK, from.getEssenceAmount(sourceFace)), sourceFace);
        }
        // Also ends here when the source is neither a container nor a transport.
        if (aspect == null || amount <= 0) return;
        int left = amount;
        if (target instanceof IAspectContainer) {
            // A container reports what it could not take, while a transport reports what it added,
            // so left is computed the other way round for it.
            left = ((IAspectContainer) target).addToContainer(aspect, amount);
        } else if (target instanceof IEssenceTransport) {
            left = amount - ((IEssenceTransport) target).addEssence(aspect, amount, targetFace);
        }
        // Any surplus returns to the source: taking 4 when the target adds 1 gives 3 back. A
        // source that is not a container must be a transport, since only those two branches set an
        // aspect.
        if (left > 0) {
            if (source instanceof IAspectContainer) {
                ((IAspectContainer) source).addToContainer(aspect, left);
            } else {
                ((IEssenceTransport) source).addEssence(aspect, left, sourceFace);
            }
        }
    }

    private static boolean accepts(TileEntity target, Aspect aspect) {
        if (target instanceof IAspectContainer) {
            return ((IAspectContainer) target).doesContainerAccept(aspect);
        }
        // Containers decide per aspect; any transport is accepted and its real intake shows in the
        // surplus.
        return target instanceof IEssenceTransport;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (linked) {
            // Resumes the tick chain after loading, 40 ticks later, only when linked.
            scheduleTick(40);
        }
    }

    private Direction facing() {
        BlockState state = func_195044_w();
        // Falls back to north when the block state has no facing property.
        return state.func_235901_b_(BlockMirror.FACING) ? state.func_177229_b(BlockMirror.FACING) : Direction.NORTH;
    }

    private void scheduleTick(int delay) {
        // Scheduling happens only on the server, and only when no tick is already pending for this
        // block, so repeated calls never queue more than one.
        if (field_145850_b instanceof ServerWorld) {
            BlockState state = func_195044_w();
            if (!field_145850_b.func_205220_G_().func_205359_a(field_174879_c, state.func_177230_c())) {
                field_145850_b.func_205220_G_().func_205362_a(field_174879_c, state.func_177230_c(), delay, TickPriority.NORMAL);
            }
        }
    }

    private void changed() {
        func_70296_d();
        if (field_145850_b != null) {
            // Signals a block update with the unchanged state after the link fields change.
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
            // Ticks are scheduled on unlink as well; the next tick returns false and the chain
            // ends.
            scheduleTick(40);
        }
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Missing keys read as false, zero or an empty name, which loads as unlinked.
        linked = nbt.func_74767_n("linked");
        linkX = nbt.func_74762_e("linkX");
        linkY = nbt.func_74762_e("linkY");
        linkZ = nbt.func_74762_e("linkZ");
        linkDim = nbt.func_74779_i("linkDim");
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74757_a("linked", linked);
        nbt.func_74768_a("linkX", linkX);
        nbt.func_74768_a("linkY", linkY);
        nbt.func_74768_a("linkZ", linkZ);
        nbt.func_74778_a("linkDim", linkDim);
    }
}
