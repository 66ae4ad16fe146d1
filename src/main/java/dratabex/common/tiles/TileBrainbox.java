/*
 * Keeps a block entity's facing direction and round-trips it through NBT under the "facing" key,
 * stored as a byte of the direction's index.
 */
package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Direction;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigTileEntities;

public class TileBrainbox extends TileDratabex {

    public Direction facing = Direction.NORTH;
    
    public TileBrainbox() {
        super(ConfigTileEntities.BRAINBOX.get());
    }

    @Override
    public void readCustomNBT(final CompoundNBT nbttagcompound) {
        final int facingOrd = nbttagcompound.func_74771_c("facing");
        // Any stored value past the end of Direction.values() or below zero falls back to NORTH
        // instead of being passed to Direction.func_82600_a.
        if (facingOrd >= 0 && facingOrd < Direction.values().length) {
            this.facing = Direction.func_82600_a(facingOrd);
        } else {
            this.facing = Direction.NORTH;
        }
    }

    @Override
    public void writeCustomNBT(final CompoundNBT nbttagcompound) {
        nbttagcompound.func_74774_a("facing", (byte)this.facing.func_176745_a());
    }
    
}
