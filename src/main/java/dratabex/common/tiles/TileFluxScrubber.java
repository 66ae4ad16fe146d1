/*
 * Makes a server-side scrubber that runs once per scheduled block tick, every SCAN_INTERVAL ticks.
 * The tick is first scheduled on load and renewed by runScheduledScrub. Each cycle needs a nearby
 * player and at least POWER_PER_CYCLE mana. When both hold, it drains some flux from the aura and
 * walks a shuffled queue of offsets in a 17-block cube, clearing the first corruption block it
 * finds. scanQueue and queueIndex carry over between cycles, so each cycle resumes where the last
 * one stopped. Block event 1 sends the result to clients, which show particles, and the cleaned
 * count is saved in NBT.
 */
package dratabex.common.tiles;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.api.TileDratabex;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigTileEntities;

public class TileFluxScrubber extends TileDratabex {
    
    private static final String TICK_KEY = TileFluxScrubber.class.getSimpleName();
    private static final String K_FLUX_CLEANED = "fluxCleaned";
    
    public static final int SCAN_INTERVAL = 40; // 2 second interval
    
    private static final int SCAN_RADIUS = 8;
    
    private static final float POWER_PER_CYCLE = 5.0f;
    
    private int fluxCleaned = 0;
    
    /**
     * Relative offsets, not world positions; the queue is not saved, so after a reload it is
     * rebuilt and reshuffled on the first cycle.
     */
    private java.util.ArrayList<BlockPos> scanQueue = null;
    private int queueIndex = 0;
    
    private static final double PROXIMITY_RANGE = 64.0;

    public TileFluxScrubber() {
        super(ConfigTileEntities.FLUX_SCRUBBER.get());
    }
    
    @Override
    public void onLoad() {
        super.onLoad();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            Block block = func_195044_w().func_177230_c();
            // A delayed tick is added only if the tick list does not already report one for this
            // block, so reloading the chunk does not stack extra ticks.
            if (!field_145850_b.func_205220_G_().func_205359_a(field_174879_c, block)) {
                field_145850_b.func_205220_G_().func_205362_a(field_174879_c, block, SCAN_INTERVAL, net.minecraft.world.TickPriority.NORMAL);
            }
        }
    }
    
    private void rebuildScanQueue() {
        // A radius of 8 gives 17 offsets per axis, 4913 in all, centre included.
        scanQueue = new java.util.ArrayList<>(17 * 17 * 17);
        for (int dx = -SCAN_RADIUS; dx <= SCAN_RADIUS; dx++) {
            for (int dy = -SCAN_RADIUS; dy <= SCAN_RADIUS; dy++) {
                for (int dz = -SCAN_RADIUS; dz <= SCAN_RADIUS; dz++) {
                    scanQueue.add(new BlockPos(dx, dy, dz));
                }
            }
        }
        // Without a world the queue stays in axis order; the shuffle spreads the checks over the
        // whole cube instead of sweeping one corner first.
        if (field_145850_b != null)
            java.util.Collections.shuffle(scanQueue, field_145850_b.field_73012_v);
        queueIndex = 0;
    }
    
    public void doScrubCycle() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        
        // Work is skipped entirely when the tick budget refuses LOW priority; the cycle is not
        // queued up for later.
        if (!dratabex.common.lib.perf.TickBudget.shouldRun(dratabex.common.lib.perf.TickBudget.Priority.LOW)) return;
        dratabex.common.lib.perf.TickBudget.beginWork(TICK_KEY);
        try {
            

        if (field_145850_b.func_217366_a(
                field_174879_c.func_177958_n() + 0.5,
                field_174879_c.func_177956_o() + 0.5,
                field_174879_c.func_177952_p() + 0.5,
                PROXIMITY_RANGE, false) == null) {
            return;
        }

        float mana = dratabex.common.lib.world.AuraManager.getMana(field_145850_b, field_174879_c);
        // Mana is only checked here and drained later only when a block is cleaned, so flux is
        // drained on cycles that clean nothing.
        if (mana < POWER_PER_CYCLE) return;
        
        // Once the queue is used up it is reshuffled; with no corruption found, 16 checks per
        // cycle use up 4913 offsets in 308 cycles.
        if (scanQueue == null || queueIndex >= scanQueue.size()) {
            rebuildScanQueue();
        }
        
        float drained = dratabex.common.lib.world.AuraManager.drainFlux(field_145850_b, field_174879_c, 2.0f);
        if (drained > 0) {
            // Event id 1 is handled by func_145842_c on the client to show particles.
            field_145850_b.func_175641_c(field_174879_c, func_195044_w().func_177230_c(), 1, 0);
        }
        
        BlockPos.Mutable mutable = new BlockPos.Mutable();
        boolean cleaned = false;
        int checked = 0;
        
        // Check at most 16 queued offsets per cycle, stopping at the first cleaned block
        while (queueIndex < scanQueue.size() && checked < 16) {
            BlockPos offset = scanQueue.get(queueIndex++);
            mutable.func_181079_c(
                field_174879_c.func_177958_n() + offset.func_177958_n(),
                field_174879_c.func_177956_o() + offset.func_177956_o(),
                field_174879_c.func_177952_p() + offset.func_177952_p());
            checked++;
            
            BlockState state = field_145850_b.func_180495_p(mutable);
            
            // Fibres and tendrils are removed outright, while crust is turned into the vanilla
            // block Blocks.field_150348_b.
            if (state.func_177230_c() == ConfigBlocks.blockCorruptionFibres.get()) {
                field_145850_b.func_217377_a(mutable, false);
                cleaned = true;
                break;
            } else if (state.func_177230_c() == ConfigBlocks.blockCorruptionCrust.get()) {
                // Flag 3 updates neighbours and sends the change to clients.
                field_145850_b.func_180501_a(mutable, net.minecraft.block.Blocks.field_150348_b.func_176223_P(), 3);
                cleaned = true;
                break;
            } else if (state.func_177230_c() == ConfigBlocks.blockCorruptionTendril.get()) {
                field_145850_b.func_217377_a(mutable, false);
                cleaned = true;
                break;
            }
        }
        
        if (cleaned) {
            // func_70296_d marks the tile as changed so the new count is written out on the next
            // save.
            fluxCleaned++;
            func_70296_d();
            dratabex.common.lib.world.AuraManager.drainMana(field_145850_b, field_174879_c, POWER_PER_CYCLE);            
            field_145850_b.func_175641_c(field_174879_c, func_195044_w().func_177230_c(), 1, 0);
        }
        } finally {
            dratabex.common.lib.perf.TickBudget.endWork();
        }
    }
    
    public static void runScheduledScrub(World world, BlockPos pos) {
        if (world == null || world.field_72995_K) return;
        
        TileEntity te = world.func_175625_s(pos);
        // The scrub runs only if the tile at pos is still a scrubber; the tick is renewed either
        // way, which keeps the 40-tick loop alive even when a cycle returns early.
        if (te instanceof TileFluxScrubber) {
            ((TileFluxScrubber) te).doScrubCycle();
        }
        
        Block block = world.func_180495_p(pos).func_177230_c();
        if (!world.func_205220_G_().func_205359_a(pos, block)) {
            world.func_205220_G_().func_205362_a(pos, block, SCAN_INTERVAL, net.minecraft.world.TickPriority.NORMAL);
        }
    }
    
    @Override
    public boolean func_145842_c(int id, int param) {
        // Only the client spawns particles: five of them over the middle of the top face, each
        // drifting upward at 0.02.
        if (id == 1 && field_145850_b != null && field_145850_b.field_72995_K) {
            for (int i = 0; i < 5; i++) {
                double x = field_174879_c.func_177958_n() + 0.3 + field_145850_b.field_73012_v.nextDouble() * 0.4;
                double y = field_174879_c.func_177956_o() + 1.0 + field_145850_b.field_73012_v.nextDouble() * 0.3;
                double z = field_174879_c.func_177952_p() + 0.3 + field_145850_b.field_73012_v.nextDouble() * 0.4;
                field_145850_b.func_195594_a(net.minecraft.particles.ParticleTypes.field_197607_R,
                        x, y, z, 0.0D, 0.02D, 0.0D);
            }
            return true;
        }
        return super.func_145842_c(id, param);
    }
    
    public int getFluxCleaned() {
        return fluxCleaned;
    }
    
    @Override
    public void readCustomNBT(CompoundNBT nbt) {
        super.readCustomNBT(nbt);
        // An absent key reads as 0, so a fresh tag starts the count at zero.
        fluxCleaned = nbt.func_74762_e(K_FLUX_CLEANED);
    }
    
    @Override
    public void writeCustomNBT(CompoundNBT nbt) {
        super.writeCustomNBT(nbt);
        nbt.func_74768_a(K_FLUX_CLEANED, fluxCleaned);
    }
}
