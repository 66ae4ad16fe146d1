package dratabex.common.tiles;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

import dratabex.api.DratabexApiHelper;
import dratabex.api.TileDratabex;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.IEssenceTransport;
import dratabex.common.blocks.BlockJarTennantDummy;
import dratabex.common.config.ConfigTileEntities;

/**
 * One of the seven filler blocks of the tennant's jar. It keeps the horizontal offset back to
 * the main block; the vertical one follows from its position type (types 3..6 sit one block up).
 */
public class TileJarTennantDummy extends TileDratabex implements IEssenceTransport {

    /**
     * Horizontal offsets to the main block are saved; the vertical one comes from the block state.
     */
    private int mainOffsetX = 0;
    private int mainOffsetZ = 0;

    public TileJarTennantDummy() {
        super((TileEntityType<?>) ConfigTileEntities.JAR_TENNANT_DUMMY.get());
    }

    /**
     * Marks the tile changed so the new offsets are saved.
     */
    public void setMainOffset(int dx, int dz) {
        this.mainOffsetX = dx;
        this.mainOffsetZ = dz;
        func_70296_d();
    }

    public BlockPos getMainPos() {
        // Without a world, the tile's own cached state is used.
        BlockState state = field_145850_b != null ? field_145850_b.func_180495_p(field_174879_c) : func_195044_w();
        int dy = 0;
        // A state without POSITION_TYPE counts as the lower layer, with dy 0.
        if (state != null && state.func_235901_b_(BlockJarTennantDummy.POSITION_TYPE)
                && state.func_177229_b(BlockJarTennantDummy.POSITION_TYPE) >= 3) {
            // Types 3..6 are the upper layer, one block above the main block. The lid dummy has
            // offsets 0, 0 and gives its own position minus one in y.
            dy = -1;
        }
        return field_174879_c.func_177982_a(mainOffsetX, dy, mainOffsetZ);
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        mainOffsetX = nbt.func_74762_e("mainX");
        mainOffsetZ = nbt.func_74762_e("mainZ");
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74768_a("mainX", mainOffsetX);
        nbt.func_74768_a("mainZ", mainOffsetZ);
    }

    // ---- IEssenceTransport: the dummy on top of the main block is the jar's lid ----------

    /**
     * Only the dummy sitting on the main block takes a tube: what the tube above asks is handed
     * on to the main jar, and what the main jar asks from below on to the tube, so the jar draws
     * through this block. Any other dummy or side hands on to nothing.
     */
    private IEssenceTransport handOn(Direction face) {
        // Every dummy but the lid hands on to nothing, so all its transport answers are the false,
        // 0 or null defaults.
        if (field_145850_b == null || !getMainPos().equals(field_174879_c.func_177977_b())) return null;
        // UP: a tube above asks, and the main jar answers, since it only answers for UP. DOWN: the
        // main jar's draw asks, and the transport above this block answers. Any other face gets
        // null.
        TileEntity te = face == Direction.UP ? field_145850_b.func_175625_s(getMainPos())
                : face == Direction.DOWN ? DratabexApiHelper.getConnectableTile(field_145850_b, field_174879_c, Direction.UP) : null;
        return te instanceof IEssenceTransport ? (IEssenceTransport) te : null;
    }

    @Override
    public boolean isConnectable(Direction face) {
        IEssenceTransport t = handOn(face);
        // The face is passed on unchanged, so the main jar answers as if the tube sat on its own
        // top.
        return t != null && t.isConnectable(face);
    }

    @Override
    public boolean canInputFrom(Direction face) {
        IEssenceTransport t = handOn(face);
        return t != null && t.canInputFrom(face);
    }

    @Override
    public boolean canOutputTo(Direction face) {
        IEssenceTransport t = handOn(face);
        return t != null && t.canOutputTo(face);
    }

    @Override
    public void setSuction(Aspect aspect, int amount) {
    }

    @Override
    public Aspect getSuctionType(Direction face) {
        IEssenceTransport t = handOn(face);
        return t != null ? t.getSuctionType(face) : null;
    }

    @Override
    public int getSuctionAmount(Direction face) {
        IEssenceTransport t = handOn(face);
        return t != null ? t.getSuctionAmount(face) : 0;
    }

    @Override
    public Aspect getEssenceType(Direction face) {
        IEssenceTransport t = handOn(face);
        return t != null ? t.getEssenceType(face) : null;
    }

    @Override
    public int getEssenceAmount(Direction face) {
        IEssenceTransport t = handOn(face);
        return t != null ? t.getEssenceAmount(face) : 0;
    }

    @Override
    public int takeEssence(Aspect aspect, int amount, Direction face) {
        IEssenceTransport t = handOn(face);
        return t != null ? t.takeEssence(aspect, amount, face) : 0;
    }

    @Override
    public int addEssence(Aspect aspect, int amount, Direction face) {
        IEssenceTransport t = handOn(face);
        return t != null ? t.addEssence(aspect, amount, face) : 0;
    }

    /** The main jar's minimum, which the tube above must meet and the jar's own pull meets. */
    @Override
    public int getMinimumSuction() {
        // Asked with UP so it reaches the main jar. In the main jar's own draw through the lid,
        // its suction therefore equals this minimum whenever it is not full.
        IEssenceTransport t = handOn(Direction.UP);
        return t != null ? t.getMinimumSuction() : 0;
    }

    @Override
    public boolean renderExtendedTube() {
        return true;
    }
}
