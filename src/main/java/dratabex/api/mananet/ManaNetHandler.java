package dratabex.api.mananet;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.IAspectContainer;

/**
 * Draws mana for devices from the aspect containers around them (aura nodes, alembics,
 * reservoirs and the like).
 */
public class ManaNetHandler {

    /** Containers up to this many blocks away on each axis are drawn from. */
    private static final int RANGE = 8;

    /**
     * Takes up to the amount of the aspect from the containers in range of x, y, z, nearest
     * first, server side only.
     *
     * @return the amount taken, 0 when none was found
     */
    public static int drainMana(World world, int x, int y, int z, Aspect aspect, int amount) {
        // Each of these returns 0 before the world is read.
        if (world == null || world.field_72995_K || aspect == null || amount <= 0) return 0;
        int drained = 0;
        // Shells of growing distance, so nearer containers give first.
        for (int r = 1; r <= RANGE && drained < amount; r++) {
            // Within a shell, lower dx comes first, then lower dy, then lower dz.
            for (int dx = -r; dx <= r && drained < amount; dx++) {
                for (int dy = -r; dy <= r && drained < amount; dy++) {
                    for (int dz = -r; dz <= r && drained < amount; dz++) {
                        // Keeps only blocks whose largest axis offset is exactly r. Each block is
                        // visited once and the centre never: shell 1 has 26 blocks, shell 2 has
                        // 98.
                        if (Math.max(Math.abs(dx), Math.max(Math.abs(dy), Math.abs(dz))) != r) continue;
                        TileEntity te = world.func_175625_s(new BlockPos(x + dx, y + dy, z + dz));
                        if (!(te instanceof IAspectContainer)) continue;
                        IAspectContainer container = (IAspectContainer) te;
                        // Never asks for more than is still owed or more than the container
                        // reports holding.
                        int take = Math.min(amount - drained, container.containerContains(aspect));
                        // Counted only when the container accepts the take; a refusal leaves
                        // drained as it was.
                        if (take > 0 && container.takeFromContainer(aspect, take)) {
                            drained += take;
                        }
                    }
                }
            }
        }
        return drained;
    }
}
