package dratabex.api;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityType;

/**
 * Base tile of the mod. Subclasses keep their state in {@link #readCustomNBT} and
 * {@link #writeCustomNBT}: the saved NBT, the update tag sent with the chunk and the update
 * packet sent on a block update all go through that pair.
 */
public class TileDratabex extends TileEntity {

    public TileDratabex(TileEntityType<?> type) {
        super(type);
    }

    /** Reads the tile's own state; the saved NBT and the sync data both pass here. */
    public void readCustomNBT(CompoundNBT nbt) {
    }

    /** Writes the tile's own state; the saved NBT and the sync data both pass here. */
    public void writeCustomNBT(CompoundNBT nbt) {
    }

    @Override
    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        // The base tile state is read first, then the subclass's own.
        super.func_230337_a_(state, nbt);
        readCustomNBT(nbt);
    }

    @Override
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        super.func_189515_b(nbt);
        writeCustomNBT(nbt);
        // Returns the same compound it was given, now filled.
        return nbt;
    }

    /** The update packet carries only the custom state. */
    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // Holds only the custom state, so onDataPacket feeds readCustomNBT exactly the keys
        // writeCustomNBT wrote.
        CompoundNBT nbt = new CompoundNBT();
        writeCustomNBT(nbt);
        return new SUpdateTileEntityPacket(this.field_174879_c, -999, nbt);
    }

    @Override
    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
        // Only the custom reader runs here, matching what the packet carries.
        readCustomNBT(pkt.func_148857_g());
    }

    /** The update tag is the full saved NBT, read back through the same path. */
    @Override
    public CompoundNBT func_189517_E_() {
        // Includes the base tile data, which handleUpdateTag reads back through the full load
        // path.
        return func_189515_b(new CompoundNBT());
    }

    @Override
    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        // Goes through the full load, so both the base part and the custom part of the tag are
        // applied.
        func_230337_a_(state, tag);
    }
}
