/*
 * Makes a ticking block that, while the world's proximity check within PROXIMITY_RANGE passes,
 * acts once every CYCLE_PERIOD ticks on a phase taken from its position. On the server, about once
 * every 80 ticks it picks a random column near the bloom. If that column's biome is one of three
 * listed world-generator biomes, it is replaced with a vanilla biome. On the client it plays one
 * sound while growthCounter is still zero. Both counters are saved to and restored from NBT.
 */
package dratabex.common.tiles;

import java.util.Optional;

import net.minecraft.block.BlockState;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;

import dratabex.common.config.ConfigTileEntities;
import dratabex.common.lib.perf.TickBudget;
import dratabex.common.lib.utils.Utils;
import dratabex.common.lib.world.DratabexWorldGenerator;

public class TileEtherealBloom extends TileEntity implements ITickableTileEntity {
    
    private static final String TICK_KEY = TileEtherealBloom.class.getSimpleName();
    
    /**
     * Zero means "not yet seeded": the first active cycle gives it a random start from 0 to 99, so
     * blooms placed together reach their scan step at different times.
     */
    public int counter=0;
    /**
     * Grows by CYCLE_PERIOD on every active cycle on both sides; only its zero value is tested, to
     * gate the client sound.
     */
    public int growthCounter = 0;
   
    private static final double PROXIMITY_RANGE = 16.0;
    private static final int SERVER_SCAN_INTERVAL = 80;
    private static final int CYCLE_PERIOD = 5;      
    
    public TileEtherealBloom() {
        super(ConfigTileEntities.ETHEREAL_BLOOM.get());
    }
    
    @Override
    public void func_230337_a_(BlockState state, net.minecraft.nbt.CompoundNBT nbt) {
        super.func_230337_a_(state, nbt);
        // Each key is read only if present, so an old tag without it keeps the field's current
        // value instead of resetting it to 0.
        if (nbt.func_74764_b("growthCounter")) {growthCounter = nbt.func_74762_e("growthCounter");}
        if (nbt.func_74764_b("counter")) {counter = nbt.func_74762_e("counter");}
    }

    @Override
    public net.minecraft.nbt.CompoundNBT func_189515_b(net.minecraft.nbt.CompoundNBT nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("growthCounter", growthCounter);
        nbt.func_74768_a("counter", counter);
        return nbt;
    }
    // Per-position tick offset so nearby blooms do not all update on the same tick
    private int cyclePhase = -1;
    @Override
    public void func_73660_a() {
        if (field_145850_b == null) return;

        // The centre of the block is passed so the range is measured from the middle of the bloom
        // rather than its corner.
        if (!field_145850_b.func_217358_a(
                field_174879_c.func_177958_n() + 0.5,
                field_174879_c.func_177956_o() + 0.5,
                field_174879_c.func_177952_p() + 0.5,
                PROXIMITY_RANGE)) {
            return;
        }
        if (cyclePhase < 0) {
            // The hash is masked to 0..127 and reduced to 0..4; for example low bits 43 give phase
            // 3, so the bloom acts on ticks where time % 5 == 3.
            cyclePhase = (field_174879_c.hashCode() & 0x7F) % CYCLE_PERIOD;
        }
        if ((int)(field_145850_b.func_82737_E() % CYCLE_PERIOD) != cyclePhase) return;        
        // If nextInt returns 0 the counter still becomes 5 on the next line, so this seeding
        // happens only once.
        if (counter == 0) {counter = field_145850_b.field_73012_v.nextInt(100);}
        counter += CYCLE_PERIOD;
        // A scan happens each time the counter steps onto or past a multiple of 80, whatever its
        // random start, so every bloom scans once per 80 ticks.
        if (!field_145850_b.field_72995_K && counter % SERVER_SCAN_INTERVAL < CYCLE_PERIOD
                && TickBudget.shouldRun(TickBudget.Priority.LOW)
                && field_145850_b instanceof net.minecraft.world.server.ServerWorld) {
            TickBudget.beginWork(TICK_KEY);
            try {
                // Each offset is the difference of two 0..7 rolls, so it ranges from -7 to 7 and
                // clusters around 0.
                int x = field_145850_b.field_73012_v.nextInt(8) - field_145850_b.field_73012_v.nextInt(8);
                int z = field_145850_b.field_73012_v.nextInt(8) - field_145850_b.field_73012_v.nextInt(8);
                BlockPos checkPos = new BlockPos(field_174879_c.func_177958_n() + x, field_174879_c.func_177956_o(), field_174879_c.func_177952_p() + z);
                double distSq = field_174879_c.func_218140_a(checkPos.func_177958_n() + 0.5, field_174879_c.func_177956_o(), checkPos.func_177952_p() + 0.5, true);
                // Drops corners of the 15 by 15 square beyond 9 blocks; offset (7, 7) gives about
                // 98 and is skipped, while (7, 4) gives about 65 and is kept. This return still
                // passes through the finally block, so endWork is paired with beginWork.
                if (distSq > 81d) return;        
                net.minecraft.world.biome.Biome biome = field_145850_b.func_226691_t_(checkPos);
                net.minecraft.world.server.ServerWorld serverWorld = (net.minecraft.world.server.ServerWorld) field_145850_b;
                // The key comes from the server's biome registry because the biome object alone
                // cannot be compared with the mod's registry keys.
                Optional<net.minecraft.util.RegistryKey<net.minecraft.world.biome.Biome>> biomeKeyOpt =
                        serverWorld.func_241828_r().func_243612_b(net.minecraft.util.registry.Registry.field_239720_u_)
                                .func_230519_c_(biome);
                
                if (biomeKeyOpt.isPresent()) {
                    net.minecraft.util.RegistryKey<net.minecraft.world.biome.Biome> biomeKey = biomeKeyOpt.get();
                    
                    boolean isCorrupted = false;
                    if (DratabexWorldGenerator.KEY_CORRUPTION.equals(biomeKey)) {
                        isCorrupted = true;
                    } else if (DratabexWorldGenerator.KEY_EERIE.equals(biomeKey)) {
                        isCorrupted = true;
                    } else if (DratabexWorldGenerator.KEY_MAGICAL_FOREST.equals(biomeKey)) {
                        isCorrupted = true;
                    }
                    
                    if (isCorrupted) {
                        // The replacement is looked up in the same registry by the location of the
                        // vanilla key Biomes.field_76772_c; the null check skips the change if the
                        // registry has no such entry.
                        net.minecraft.world.biome.Biome replacement = serverWorld.func_241828_r()
                                .func_243612_b(net.minecraft.util.registry.Registry.field_239720_u_)
                                .func_82594_a(net.minecraft.world.biome.Biomes.field_76772_c.func_240901_a_());
                        if (replacement != null) {
                            Utils.setBiomeAt(field_145850_b, checkPos, replacement);
                        }
                    }
                }
            } finally {
                TickBudget.endWork();
            }
        }

        // On the client, this plays on the first active cycle only, because the next line moves
        // growthCounter off zero.
        if (field_145850_b.field_72995_K && growthCounter==0)
            field_145850_b.func_184134_a(
                field_174879_c.func_177958_n()+0.5d,
                field_174879_c.func_177956_o()+0.5d,
                field_174879_c.func_177952_p()+0.5d, SoundEvents.field_187577_bU,
                net.minecraft.util.SoundCategory.BLOCKS,
                1.0f,
                0.6f,
                false);
        growthCounter = growthCounter+CYCLE_PERIOD;        
    }
    
}
