package dratabex.common.tiles;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.TickPriority;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigTileEntities;

/**
 * Invisible light placed by an arcane lamp. It remembers the lamp that placed it, and removes
 * itself once that lamp is gone.
 */
public class TileArcaneLampLight extends TileDratabex {

    /**
     * Delay between two orphan checks of the same light, matching the first check the block
     * schedules when the light is added.
     */
    private static final int RECHECK_DELAY_TICKS = 200;

    /** Position of the lamp that placed this light; set by the lamp right after placing it. */
    public int sourceX;
    public int sourceY;
    public int sourceZ;

    public TileArcaneLampLight() {
        super(ConfigTileEntities.ARCANE_LAMP_LIGHT.get());
    }

    /**
     * Scheduled check of the light at pos: a light whose lamp is missing (or that has no tile to
     * name its lamp) is removed; a light whose lamp still stands is checked again later.
     */
    public static void orphanCheck(ServerWorld world, BlockPos pos) {
        // Once the light block is gone, the check ends without rescheduling.
        if (!world.func_180495_p(pos).func_203425_a(ConfigBlocks.blockArcaneLampLight.get())) {
            return;
        }
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileArcaneLampLight) {
            TileArcaneLampLight light = (TileArcaneLampLight) te;
            BlockPos source = new BlockPos(light.sourceX, light.sourceY, light.sourceZ);
            // While the lamp stands, the check repeats every 200 ticks.
            if (world.func_175625_s(source) instanceof TileArcaneLamp) {
                world.func_205220_G_().func_205362_a(pos, ConfigBlocks.blockArcaneLampLight.get(),
                        RECHECK_DELAY_TICKS, TickPriority.NORMAL);
                return;
            }
        }
        // Also reached when the tile is missing or of another type.
        world.func_217377_a(pos, false);
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // Missing keys read as 0.
        sourceX = nbt.func_74762_e("sourceX");
        sourceY = nbt.func_74762_e("sourceY");
        sourceZ = nbt.func_74762_e("sourceZ");
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74768_a("sourceX", sourceX);
        nbt.func_74768_a("sourceY", sourceY);
        nbt.func_74768_a("sourceZ", sourceZ);
    }
}
