/*
 * Lets abyssal crabs out of a vent block on the server. Each server tick advances a counter, and
 * every SPAWN_TICKS ticks the vent releases one crab if the world is not peaceful, a player is
 * within PLAYER_RANGE and fewer than MAX_NEARBY crabs are around. The crab appears in the air
 * block in front of the face from getFacing and is pushed outward. On the client the tick only
 * advances the glow clock. The face is found once, lazily, or set from outside; it is saved only
 * once known.
 */
package dratabex.common.tiles;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Difficulty;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigEntities;
import dratabex.common.config.ConfigTileEntities;

/**
 * Abyssal crab vent: a wall block that, while a player is near, lets an abyssal crab out of its
 * open face every SPAWN_TICKS ticks, as long as fewer than MAX_NEARBY crabs are about.
 */
public class TileEldritchCrabSpawner extends TileDratabex implements ITickableTileEntity {

    private static final int SPAWN_TICKS = 150;
    private static final double PLAYER_RANGE = 16.0D;
    private static final int MAX_NEARBY = 5;

    private static final String K_FACING = "facing";

    /** Client animation clock of the vent's glow. */
    public float ticks = 0;

    private int facing = -1;
    private int counter = 0;

    public TileEldritchCrabSpawner() {
        super(ConfigTileEntities.ELDRITCH_CRAB_SPAWNER.get());
    }

    @Override
    public void func_73660_a() {
        if (field_145850_b == null) return;
        if (field_145850_b.field_72995_K) {
            ticks++;
            return;
        }
        // The counter is not saved, so after a load the next attempt comes SPAWN_TICKS ticks
        // later, at 150, 300 and so on.
        if (++counter % SPAWN_TICKS != 0) return;
        if (field_145850_b.func_175659_aa() == Difficulty.PEACEFUL) return;
        double cx = field_174879_c.func_177958_n() + 0.5D;
        double cy = field_174879_c.func_177956_o() + 0.5D;
        double cz = field_174879_c.func_177952_p() + 0.5D;
        if (field_145850_b.func_217366_a(cx, cy, cz, PLAYER_RANGE, false) == null) return;

        EntityType<?> type = ConfigEntities.ABYSSAL_CRAB.get();
        // The box is the block grown 16 each way, a 33-block cube rather than a sphere; every
        // entity of the crab type in it counts.
        List<Entity> near = field_145850_b.func_217357_a(Entity.class, new AxisAlignedBB(field_174879_c).func_186662_g(PLAYER_RANGE));
        int crabs = 0;
        for (Entity e : near) {
            if (e.func_200600_R() == type) crabs++;
        }
        if (crabs >= MAX_NEARBY) return;

        Direction dir = Direction.func_82600_a(getFacing());
        BlockPos out = field_174879_c.func_177972_a(dir);
        // Only the one block in front must be air; a blocked face skips this attempt.
        if (!field_145850_b.func_175623_d(out)) return;
        Entity crab = type.func_200721_a(field_145850_b);
        if (crab == null) return;
        crab.func_70012_b(out.func_177958_n() + 0.5D, out.func_177956_o(), out.func_177952_p() + 0.5D, dir.func_185119_l(), 0.0F);
        // The crab is pushed out of the vent.
        crab.func_213293_j(dir.func_82601_c() * 0.2D, 0.1D, dir.func_82599_e() * 0.2D);
        field_145850_b.func_217376_c(crab);
    }

    /** Index of the vent's open face: the first side, sideways first, with air in front of it. */
    public int getFacing() {
        // A face found here is kept and marked dirty so it is saved. Without a world, SOUTH is
        // returned and nothing is stored.
        if (facing < 0 && field_145850_b != null) {
            facing = Direction.SOUTH.func_176745_a();
            for (Direction dir : new Direction[] { Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST,
                    Direction.UP, Direction.DOWN }) {
                if (field_145850_b.func_175623_d(field_174879_c.func_177972_a(dir))) {
                    facing = dir.func_176745_a();
                    break;
                }
            }
            func_70296_d();
        }
        return facing < 0 ? Direction.SOUTH.func_176745_a() : facing;
    }

    public void setFacing(Direction dir) {
        facing = dir.func_176745_a();
        func_70296_d();
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        // A missing key reads as -1, so the face is worked out again on first use.
        facing = nbt.func_74764_b(K_FACING) ? nbt.func_74771_c(K_FACING) : -1;
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        if (facing >= 0) nbt.func_74774_a(K_FACING, (byte) facing);
    }
}
