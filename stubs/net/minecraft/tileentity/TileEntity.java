// Stand-in for net.minecraft.tileentity.TileEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.tileentity;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Data attached to one block position: its type, world, position and removed flag, read/written as NBT (id and
 * x/y/z plus the subclass's own data). The world sets world and pos (setWorldAndPos), calls onLoad when it is
 * placed and remove() when its block goes away.
 */
public abstract class TileEntity extends net.minecraftforge.common.capabilities.CapabilityProvider<net.minecraft.tileentity.TileEntity> {
    private final TileEntityType<?> type;
    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);
    protected boolean removed;
    private BlockState field_195045_e;

    public TileEntity(TileEntityType<?> type) {
        super(TileEntity.class);
        this.type = type;
        this.gatherCapabilities();
    }

    public World func_145831_w() {
        return field_145850_b;
    }

    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    /** Host-internal: the world places the tile here. */
    public void setWorldAndPos(World world, BlockPos pos) {
        this.field_145850_b = world;
        this.field_174879_c = pos.func_185334_h();
    }

    public BlockState func_195044_w() {
        // Unlike vanilla, which caches the state after its first lookup, this rereads the world on
        // every call and gives air when there is no world and no state.
        if (field_145850_b != null) {
            field_195045_e = field_145850_b.func_180495_p(field_174879_c);
        }
        return field_195045_e != null ? field_195045_e : Blocks.field_150350_a.func_176223_P();
    }

    public TileEntityType<?> func_200662_C() {
        return type;
    }

    public boolean func_145837_r() {
        return removed;
    }

    public void func_145843_s() {
        this.removed = true;
        this.invalidateCaps();
    }

    /** Host-internal: clears the removed flag (the world does this when it places the tile). */
    public void clearRemoved() {
        this.removed = false;
    }

    /** Reads position and Forge data back from NBT; subclasses read their own keys after calling this. */
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        this.field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
        this.field_195045_e = state;
        if (nbt.func_74764_b("ForgeCaps")) {
            deserializeCaps(nbt.func_74775_l("ForgeCaps"));
        }
    }

    /** Writes id and x/y/z (and Forge capability data); subclasses add their own keys. */
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        ResourceLocation id = type == null ? null : type.getRegistryName();
        // An unregistered type only leaves out "id" here, while vanilla throws.
        if (id != null) {
            nbt.func_74778_a("id", id.toString());
        }
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        CompoundNBT caps = serializeCaps();
        if (caps != null) {
            nbt.func_218657_a("ForgeCaps", caps);
        }
        return nbt;
    }

    /** Host-internal: a new tile read from NBT (its type looked up by the "id" key), or null. */
    public static TileEntity readTileEntity(BlockState state, CompoundNBT nbt) {
        ResourceLocation id = ResourceLocation.func_208304_a(nbt.func_74779_i("id"));
        TileEntityType<?> type = id == null ? null : net.minecraftforge.registries.ForgeRegistries.TILE_ENTITIES.getValue(id);
        if (type == null) {
            return null;
        }
        TileEntity te = type.func_200968_a();
        te.func_230337_a_(state, nbt);
        return te;
    }

    /** The chunk needs saving; nothing else to update here (comparators are not modelled). */
    public void func_70296_d() {
        if (field_145850_b != null) {
            field_145850_b.func_212866_a_(field_174879_c.func_177958_n() >> 4, field_174879_c.func_177952_p() >> 4).setDirty(true);
        }
    }

    /** A block event addressed to this tile; true when handled. */
    public boolean func_145842_c(int id, int type) {
        return false;
    }

    /** The data sent with the chunk: by default the whole write(). */
    public CompoundNBT func_189517_E_() {
        return func_189515_b(new CompoundNBT());
    }

    /** No per-tile update packet by default. */
    public SUpdateTileEntityPacket func_189518_D_() {
        return null;
    }

    /** Receives func_189517_E_ on the other side: by default read(). */
    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        func_230337_a_(state, tag);
    }

    /** Receives func_189518_D_ on the other side: nothing by default. */
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
    }

    /** Host-internal: the in-process sync: the update tag handed straight back through handleUpdateTag. */
    public void syncUpdateTag() {
        handleUpdateTag(func_195044_w(), func_189517_E_());
    }

    /** Called when the tile has been placed in its world. */
    public void onLoad() {
    }

    public double func_145833_n() {
        return 4096.0D;
    }

    public AxisAlignedBB getRenderBoundingBox() {
        return new AxisAlignedBB(field_174879_c.func_177958_n(), field_174879_c.func_177956_o(), field_174879_c.func_177952_p(),
                field_174879_c.func_177958_n() + 1, field_174879_c.func_177956_o() + 1, field_174879_c.func_177952_p() + 1);
    }
}
