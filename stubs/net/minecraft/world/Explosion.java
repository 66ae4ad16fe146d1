// Stand-in for net.minecraft.world.Explosion (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

/**
 * A plain explosion: blocks within the radius whose resistance the blast beats are broken (Mode.BREAK drops
 * them first), entities within twice the radius take damage falling off with distance and are pushed away.
 */
public class Explosion {
    private final World world;
    private final Entity exploder;
    private final double x;
    private final double y;
    private final double z;
    private final float size;
    private final boolean causesFire;
    private final Mode mode;
    private final List<BlockPos> affectedBlocks = new ArrayList<>();

    public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean causesFire, Mode mode) {
        this.world = world;
        this.exploder = exploder;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
        this.causesFire = causesFire;
        this.mode = mode;
    }

    /** Host-internal: runs the whole explosion (block selection, entity damage, block breaking). */
    public void explode() {
        collectBlocks();
        damageEntities();
        breakBlocks();
    }

    private void collectBlocks() {
        affectedBlocks.clear();
        // Blocks are chosen inside a sphere by distance, not by the game's rays that weaken as
        // they pass through blocks.
        int r = (int) Math.ceil(size);
        int cx = (int) Math.floor(x), cy = (int) Math.floor(y), cz = (int) Math.floor(z);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos pos = new BlockPos(cx + dx, cy + dy, cz + dz);
                    double ddx = pos.func_177958_n() + 0.5 - x, ddy = pos.func_177956_o() + 0.5 - y, ddz = pos.func_177952_p() + 0.5 - z;
                    double dist = Math.sqrt(ddx * ddx + ddy * ddy + ddz * ddz);
                    if (dist > size) continue;
                    BlockState state = world.func_180495_p(pos);
                    if (state.func_196958_f()) continue;
                    Block block = state.func_177230_c();
                    if (exploder != null && !block.canEntityDestroy(state, world, pos, exploder)) continue;
                    float resistance = block.getExplosionResistance(state, world, pos, this);
                    double power = (size - dist) * 4.0;
                    if (resistance < power) {
                        affectedBlocks.add(pos);
                    }
                }
            }
        }
    }

    private void damageEntities() {
        double reach = size * 2.0;
        AxisAlignedBB box = new AxisAlignedBB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        for (Entity entity : world.func_72839_b(exploder, box)) {
            double ex = entity.func_226277_ct_() - x, ey = entity.func_226278_cu_() - y, ez = entity.func_226281_cx_() - z;
            double dist = Math.sqrt(ex * ex + ey * ey + ez * ez);
            double ratio = dist / reach;
            if (ratio > 1.0) continue;
            double impact = 1.0 - ratio;
            // No exposure factor scales impact here, so, unlike the game, blocks between blast and
            // entity give no cover.
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            entity.func_70097_a(new DamageSource("explosion"), damage);
            if (dist > 0.0) {
                entity.func_70024_g(ex / dist * impact, ey / dist * impact, ez / dist * impact);
            }
        }
    }

    private void breakBlocks() {
        if (mode == Mode.NONE) {
            return;
        }
        for (BlockPos pos : affectedBlocks) {
            BlockState state = world.func_180495_p(pos);
            if (state.func_196958_f()) continue;
            if (mode == Mode.BREAK) {
                Block.func_220075_c(state, world, pos);
            }
            state.func_177230_c().onBlockExploded(state, world, pos, this);
        }
    }

    /** Host-internal readers. */
    public List<BlockPos> getAffectedBlocks() {
        return affectedBlocks;
    }

    public Entity getExploder() {
        return exploder;
    }

    /**
     * Only reported: this stub never places fire, unlike the game.
     */
    public boolean causesFire() {
        return causesFire;
    }

    public float getSize() {
        return size;
    }

    /**
     * The game also has DESTROY; this stub has only NONE and BREAK.
     */
    public static enum Mode {
        NONE,
        BREAK;
    }
}
