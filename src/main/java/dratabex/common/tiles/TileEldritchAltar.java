package dratabex.common.tiles;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.TickPriority;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigEntities;
import dratabex.common.config.ConfigTileEntities;

/**
 * Abyssal altar. A plain altar only answers the knowledge fragment (see BlockEldritchAltar); an
 * altar made a spawner by world generation calls up abyssal creatures (spawn type 0 guardians,
 * 1 crabs) while a player is near, every 80 ticks through the block's scheduled tick, until it has
 * called up MAX_SPAWNS of them.
 */
public class TileEldritchAltar extends TileDratabex {

    /** Creatures a spawner altar calls up before it falls quiet. */
    public static final int MAX_SPAWNS = 8;
    /** A player must be this close for the altar to call anything up. */
    private static final double PLAYER_RANGE = 16.0D;
    /** No more are called while this many of the kind are within PLAYER_RANGE. */
    private static final int MAX_NEARBY = 4;
    /**
     * The delay in ticks between scheduled spawn cycles.
     */
    private static final int CYCLE_TICKS = 80;

    private static final String K_SPAWNER = "spawner";
    private static final String K_SPAWN_TYPE = "spawnType";
    private static final String K_SPAWNED = "spawned";

    private boolean spawner = false;
    private byte spawnType = 0;
    private int spawned = 0;

    public TileEldritchAltar() {
        super(ConfigTileEntities.ELDRITCH_ALTAR.get());
    }

    public void setSpawner(boolean spawner) {
        // Turning the spawner off leaves any queued tick in place. That tick's runSpawnCycle then
        // returns false and queues no more.
        this.spawner = spawner;
        func_70296_d();
        if (spawner) scheduleCycle();
    }

    public void setSpawnType(byte spawnType) {
        this.spawnType = spawnType;
        func_70296_d();
    }

    public boolean isSpawner() {
        return spawner;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // The pending-tick check in scheduleCycle keeps a cycle that is already queued from being
        // queued twice.
        if (spawner) scheduleCycle();
    }

    private void scheduleCycle() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        Block block = func_195044_w().func_177230_c();
        if (!field_145850_b.func_205220_G_().func_205359_a(field_174879_c, block)) {
            field_145850_b.func_205220_G_().func_205362_a(field_174879_c, block, CYCLE_TICKS, TickPriority.NORMAL);
        }
    }

    /**
     * One spawn cycle.
     *
     * @return whether the altar is still a spawner, so the block queues the next cycle
     */
    public boolean runSpawnCycle() {
        if (!spawner) return false;
        // On the client, in peaceful, or with no player near, the cycle is skipped but the altar
        // stays a spawner.
        if (field_145850_b == null || field_145850_b.field_72995_K) return true;
        if (field_145850_b.func_175659_aa() == Difficulty.PEACEFUL) return true;
        double cx = field_174879_c.func_177958_n() + 0.5D;
        // Players are measured from the top face of the altar.
        double cy = field_174879_c.func_177956_o() + 1.0D;
        double cz = field_174879_c.func_177952_p() + 0.5D;
        if (field_145850_b.func_217366_a(cx, cy, cz, PLAYER_RANGE, false) == null) return true;

        EntityType<?> type = spawnType == 1 ? ConfigEntities.ABYSSAL_CRAB.get() : ConfigEntities.ABYSSAL_GUARDIAN.get();
        // The box grows 16 blocks each way, making a 33-block cube. The player test, by contrast,
        // uses a 16-block radius.
        AxisAlignedBB area = new AxisAlignedBB(field_174879_c).func_186662_g(PLAYER_RANGE);
        List<Entity> near = field_145850_b.func_217357_a(Entity.class, area);
        int same = 0;
        for (Entity e : near) {
            // Every entity of the chosen type in the box counts, whether or not this altar called
            // it up.
            if (e.func_200600_R() == type) same++;
        }
        if (same >= MAX_NEARBY) return true;

        // A free two-high spot around the altar, tried a few times.
        for (int attempt = 0; attempt < 8; attempt++) {
            // nextInt(7) - 3 gives offsets -3..3, so spots lie in a 7x7 area at the level just
            // above the altar.
            int x = field_174879_c.func_177958_n() + field_145850_b.field_73012_v.nextInt(7) - 3;
            int z = field_174879_c.func_177952_p() + field_145850_b.field_73012_v.nextInt(7) - 3;
            BlockPos feet = new BlockPos(x, field_174879_c.func_177956_o() + 1, z);
            // Both the feet block and the head block must be air.
            if (!field_145850_b.func_175623_d(feet) || !field_145850_b.func_175623_d(feet.func_177984_a())) continue;
            Entity mob = type.func_200721_a(field_145850_b);
            // If the entity cannot be created, the cycle ends without counting one.
            if (mob == null) return true;
            mob.func_70012_b(x + 0.5D, feet.func_177956_o(), z + 0.5D, field_145850_b.field_73012_v.nextFloat() * 360.0F, 0.0F);
            field_145850_b.func_217376_c(mob);
            spawned++;
            func_70296_d();
            // At most one creature per cycle. If all 8 tries find no room, none appears.
            break;
        }
        // spawned is saved, so the limit of 8 holds across reloads.
        if (spawned >= MAX_SPAWNS) {
            spawner = false;
            func_70296_d();
            return false;
        }
        return true;
    }

    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        spawner = nbt.func_74767_n(K_SPAWNER);
        // Any spawn type other than 1 yields guardians.
        spawnType = nbt.func_74771_c(K_SPAWN_TYPE);
        spawned = nbt.func_74762_e(K_SPAWNED);
    }

    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        nbt.func_74757_a(K_SPAWNER, spawner);
        nbt.func_74774_a(K_SPAWN_TYPE, spawnType);
        nbt.func_74768_a(K_SPAWNED, spawned);
    }
}
