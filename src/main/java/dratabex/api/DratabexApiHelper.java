package dratabex.api;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.api.aspects.IEssenceTransport;

/**
 * Static helpers over the world and the mod's installed internal handler.
 */
public class DratabexApiHelper {

    /**
     * The essence transport next to pos on the given side, when it accepts a connection from
     * pos; null otherwise.
     */
    public static TileEntity getConnectableTile(World world, BlockPos pos, Direction face) {
        if (world == null || pos == null || face == null) return null;
        // The tile one step from pos toward face.
        TileEntity te = world.func_175625_s(pos.func_177972_a(face));
        // The neighbour is asked about its own side, derived from face, not about face itself.
        if (te instanceof IEssenceTransport && ((IEssenceTransport) te).isConnectable(face.func_176734_d())) {
            return te;
        }
        return null;
    }

    /**
     * Whether the player of that name has completed the research; false while the mod's
     * internal handler is not installed.
     */
    public static boolean isResearchComplete(String username, String researchkey) {
        // Callers get false instead of an exception when this runs before the handler is
        // installed.
        if (DratabexApi.internalMethods == null) return false;
        return DratabexApi.internalMethods.isResearchComplete(username, researchkey);
    }
}
