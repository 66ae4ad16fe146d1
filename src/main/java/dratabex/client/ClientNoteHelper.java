package dratabex.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

import dratabex.common.tiles.TileSensor;

/**
 * Client-only handler for TileSensor note updates.
 */
public final class ClientNoteHelper {

    private ClientNoteHelper() {}

    /**
     * Copy @p note to the TileSensor at the given position in the local
     * client world. Negative notes are ignored.
     */
    public static void receiveNote(int x, int y, int z, byte note) {
        // Negative notes are dropped before the world is touched.
        if (note < 0) return;
        ClientWorld world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        BlockPos pos = new BlockPos(x, y, z);
        TileEntity te = world.func_175625_s(pos);
        // If the block is not a sensor, or its chunk is not loaded on the client, the note is
        // dropped.
        if (te instanceof TileSensor) {
            ((TileSensor) te).note = note;
        }
    }
}
