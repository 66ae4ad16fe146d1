/*
 * Corruption fibres form a thin block that entities can walk through, and on server random ticks
 * it spreads corruption in two ways. corruptionBiomeSpread may set the biome of one neighbouring
 * column. The rest of the tick either places new fibres at a random nearby spot or turns that spot
 * into crust. A fibre removes itself when it leaves the corruption biome, or when every non-air
 * neighbour is corruption or fibres; this is checked on random ticks and on neighbour updates.
 * Living entities that touch fibres sometimes receive the flux corruption effect, on the server
 * only.
 */
package dratabex.common.blocks;

import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.Dratabex;
import dratabex.common.config.Config;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigEnchantments;
import dratabex.common.lib.utils.Utils;
import dratabex.common.lib.world.DratabexWorldGenerator;

public class BlockCorruptionFibres extends Block {
    /**
     * Box in sixteenths of a block: 3 to 13 on x and z, so 10 wide and centred, and 10 high from
     * the floor.
     */
    private static final VoxelShape SHAPE = Block.func_208617_a(3.0D, 0.0D, 3.0D, 13.0D, 10.0D, 13.0D);

    public BlockCorruptionFibres(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        // An empty collision shape lets entities pass through the fibres, while SHAPE is still
        // returned as the outline.
        return VoxelShapes.func_197880_a();
    }

    @Override
    public boolean func_149653_t(BlockState state) {
        // Returning true turns on random ticks, which drive the spreading and self-removal in the
        // tick method below.
        return true;
    }

    @Override
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random random) {
        if (!Dratabex.corruptionSpreadEnabled) {
            return;
        }
        
        // Biome spreading runs before the removal checks, so a fibre that removes itself on this
        // tick can still change a neighbouring column's biome.
        corruptionBiomeSpread(world, pos, random, this);
        
        // If only adjacent to corruption, remove this block
        if (isOnlyAdjacentToCorruption(world, pos)) {
            // isOnlyAdjacentToCorruption also returns true when all six neighbours are air, so a
            // floating fibre is removed as well.
            world.func_217377_a(pos, false);
            return;
        }
        
        boolean inCorruptionBiomeAtPos = BlockCorruption.isCorruptionBiome(world, pos);
        if (!inCorruptionBiomeAtPos) {
            world.func_217377_a(pos, false);
            return;
        }
        
        // Offsets are -1..1 on x and z but -3..1 on y, so growth leans downward; nextInt(5)
        // returning 0 gives y-3, and returning 4 gives y+1.
        int xx = pos.func_177958_n() + random.nextInt(3) - 1;
        int yy = pos.func_177956_o() + random.nextInt(5) - 3;
        int zz = pos.func_177952_p() + random.nextInt(3) - 1;
        BlockPos targetPos = new BlockPos(xx, yy, zz);
        
        boolean inCorruptionBiomeAtTarget;
        // The shift groups coordinates into 4-block cells, and a target in the same cell as pos on
        // every axis reuses the result already proven for pos. For example, x 5 and 6 both give 1,
        // but 7 and 8 give 1 and 2 and force a lookup; the shift rounds down, so -1 and 0 fall in
        // different cells.
        if ((xx >> 2) == (pos.func_177958_n() >> 2) &&
            (yy >> 2) == (pos.func_177956_o() >> 2) &&
            (zz >> 2) == (pos.func_177952_p() >> 2)) {
            inCorruptionBiomeAtTarget = true;
        } else {
            inCorruptionBiomeAtTarget = BlockCorruption.isCorruptionBiome(world, targetPos);
        }
        
        if (inCorruptionBiomeAtTarget) {
            // Crust is only considered where no fibre could be placed at the target.
            if (!BlockCorruptionFibres.spreadFibres(world, targetPos)) {
                int adjacentCorruption = BlockCorruptionFibres.getAdjacentCorruption(world, targetPos);
                BlockState targetState = world.func_180495_p(targetPos);
                Material mat = targetState.func_185904_a();
                // Two or more corrupted face neighbours turn a wood log, or either of the two
                // listed materials, into crust; flag 3 updates neighbours and notifies clients.
                if (adjacentCorruption >= 2 && (Utils.isWoodLog(world, targetPos) || mat == Material.field_151580_n || mat == Material.field_151593_r)) {
                    if (ConfigBlocks.blockCorruptionCrust != null) {
                        world.func_180501_a(targetPos, ConfigBlocks.blockCorruptionCrust.get().func_176223_P(), 3);
                    }
                }
                // At least three corrupted neighbours are needed for the four other listed
                // materials, and the air test excludes air states.
                if (adjacentCorruption >= 3 && !targetState.isAir(world, targetPos) &&
                    (mat == Material.field_151578_c || mat == Material.field_151577_b || mat == Material.field_151576_e || mat == Material.field_151595_p)) {
                    if (ConfigBlocks.blockCorruptionCrust != null) {
                        world.func_180501_a(targetPos, ConfigBlocks.blockCorruptionCrust.get().func_176223_P(), 3);
                    }
                }
            }
        }
    }

    /**
     * Sets fibres at pos only if a neighbour has a solid face toward pos, some non-air neighbour
     * is not corruption, the material is not liquid, and the spot is air, replaceable or in either
     * tag. Returns false when any test fails or the fibres block is not configured.
     */
    public static boolean spreadFibres(World world, BlockPos pos) {
        BlockState state = world.func_180495_p(pos);
        if ((isAdjacentToSolidBlock(world, pos)) && 
            !isOnlyAdjacentToCorruption(world, pos) && 
            !state.func_185904_a().func_76224_d() &&
            (state.isAir(world, pos) || state.func_185904_a().func_76222_j() || state.func_235714_a_(BlockTags.field_226149_I_) || state.func_235714_a_(BlockTags.field_206952_E))) {
            
            if (ConfigBlocks.blockCorruptionFibres != null) {
                world.func_180501_a(pos, ConfigBlocks.blockCorruptionFibres.get().func_176223_P(), 3);
                return true;
            }
        }
        return false;
    }

    /**
     * Targets one column neighbour at the same Y, possibly pos itself. A rate of zero or less
     * turns this off; otherwise the chance is 1 in rate*5, so a rate of 2 gives 1 in 10. The
     * two-neighbour test is counted around pos, not around the target.
     */
    public static void corruptionBiomeSpread(World world, BlockPos pos, Random rand, Block sourceBlock) {
        // Config spread rate check
        if (Config.corruptionSpreadRate <= 0) return;
        
        int xx = rand.nextInt(3) - 1;
        int zz = rand.nextInt(3) - 1;
        BlockPos targetPos = pos.func_177982_a(xx, 0, zz); // Keep at same Y level
        
        if (!BlockCorruption.isCorruptionBiome(world, targetPos)) {
            // Check spread rate - higher corruptionSpreadRate = slower spread
            if (rand.nextInt(Config.corruptionSpreadRate * 5) == 0) {
                if (getAdjacentCorruption(world, pos) >= 2) {
                    if (DratabexWorldGenerator.CORRUPTION.isPresent()) {
                        Utils.setBiomeAt(world, targetPos, DratabexWorldGenerator.CORRUPTION.get());
                    }
                }
            }
        }
    }

    /**
     * Counts the six face neighbours that are corruption or fibres, so the result runs from 0 to
     * 6.
     */
    public static int getAdjacentCorruption(IBlockReader world, BlockPos pos) {
        int count = 0;
        for (Direction dir : Direction.values()) {
            Block block = world.func_180495_p(pos.func_177972_a(dir)).func_177230_c();
            if (block instanceof BlockCorruption || block instanceof BlockCorruptionFibres) {
                count++;
            }
        }
        return count;
    }

    /**
     * Air neighbours are skipped, so this returns true both when every non-air neighbour is
     * corruption or fibres and when all six neighbours are air.
     */
    public static boolean isOnlyAdjacentToCorruption(World world, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.func_177972_a(dir);
            BlockState neighborState = world.func_180495_p(neighborPos);
            if (!neighborState.isAir(world, neighborPos)) {
                Block block = neighborState.func_177230_c();
                if (!(block instanceof BlockCorruption || block instanceof BlockCorruptionFibres)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isAdjacentToSolidBlock(World world, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockPos neighborPos = pos.func_177972_a(dir);
            BlockState neighborState = world.func_180495_p(neighborPos);
            // Each neighbour is tested on the face that points back at pos, which is the opposite
            // of the direction used to reach it.
            if (neighborState.func_224755_d(world, neighborPos, dir.func_176734_d())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (world.field_72995_K) return;
        if (!(entity instanceof LivingEntity)) return;
        
        // Only check occasionally to reduce performance impact (~25% of ticks)
        if (((world.func_82737_E() + (pos.hashCode() & 3)) & 3) != 0) return;
        
        // The test above passes one game tick in four, and hash&3 shifts which tick that is for
        // each position; game time 10 with hash&3 equal to 2 gives 12, which passes.
        LivingEntity living = (LivingEntity) entity;
        if (!living.func_70089_S()) return;
        
        // Skip if the effect isn't registered
        if (!ConfigEnchantments.FLUX_CORRUPTION.isPresent()) return;
        
        // Players get a 1 in 250 chance per passing check, about 1 in 1000 ticks of contact, for
        // 80 ticks at amplifier 0 with particles. Other mobs get twice the chance and 160 ticks.
        if (entity instanceof PlayerEntity) {
            if (world.field_73012_v.nextInt(250) == 0) {
                living.func_195064_c(new EffectInstance(ConfigEnchantments.FLUX_CORRUPTION.get(), 80, 0, false, true));
            }
        } else {
            if (world.field_73012_v.nextInt(125) == 0) {
                living.func_195064_c(new EffectInstance(ConfigEnchantments.FLUX_CORRUPTION.get(), 160, 0, false, true));
            }
        }
    }

    @Override
    public void func_220069_a(BlockState state, World world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Neighbour updates repeat the self-removal rule on the server, and super is still called
        // after a removal.
        if (!world.field_72995_K && isOnlyAdjacentToCorruption(world, pos)) {
            world.func_217377_a(pos, false);
        }
        super.func_220069_a(state, world, pos, block, fromPos, isMoving);
    }
}
