package dratabex.common.tiles;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;

import dratabex.common.config.ConfigTileEntities;

/**
 * Arcane pressure plate: an owned plate that gives a redstone signal while its owner, or a player
 * on its access list, stands on it. Anyone else walks over it without a signal.
 */
public class TileArcanePressurePlate extends TileOwned implements ITickableTileEntity {

    /** Ticks between two looks at who stands on the plate. */
    private static final int CHECK_PERIOD = 4;

    /** Whether the plate gives its signal now. */
    public boolean powered = false;
    /**
     * Not saved, so the four-tick rhythm restarts after a load.
     */
    private int counter = 0;

    public TileArcanePressurePlate() {
        super(ConfigTileEntities.ARCANE_PRESSURE_PLATE.get());
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // super runs first so the owner and the access list are read too.
        super.readCustomNBT(nbt);
        powered = nbt.func_74767_n("powered");
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        super.writeCustomNBT(nbt);
        nbt.func_74757_a("powered", powered);
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        // A press or release can take up to three ticks to register.
        if (++counter % CHECK_PERIOD != 0) return;

        // The plate and the quarter block above it.
        AxisAlignedBB area = new AxisAlignedBB(field_174879_c.func_177958_n() + 0.0625D, field_174879_c.func_177956_o(),
                field_174879_c.func_177952_p() + 0.0625D, field_174879_c.func_177958_n() + 0.9375D,
                field_174879_c.func_177956_o() + 0.25D, field_174879_c.func_177952_p() + 0.9375D);
        List<PlayerEntity> players = field_145850_b.func_217357_a(PlayerEntity.class, area);
        boolean pressed = false;
        for (PlayerEntity player : players) {
            String name = player.func_200200_C_().getString();
            // Matched by player name. An access entry has a "0" or "1" in front of the name, and
            // either prefix lets the player in.
            if (name.equals(owner) || accessList.contains("0" + name) || accessList.contains("1" + name)) {
                pressed = true;
                break;
            }
        }
        // The sound, the save and the neighbour updates happen only on a change of state.
        if (pressed != powered) {
            powered = pressed;
            func_70296_d();
            // Pressing plays a slightly higher pitch than releasing.
            field_145850_b.func_184133_a(null, field_174879_c, SoundEvents.field_187839_fV,
                    SoundCategory.BLOCKS, 0.3F, pressed ? 0.6F : 0.5F);
            // The plate and the block it rests on both pass the change to their neighbours.
            field_145850_b.func_195593_d(field_174879_c, func_195044_w().func_177230_c());
            field_145850_b.func_195593_d(field_174879_c.func_177977_b(), func_195044_w().func_177230_c());
            // The state is passed in unchanged, so this call only causes a block update at the
            // plate.
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }
}
