/*
 * A hanging pod that grows through AGE 0 to 7 and keeps its aspect as a numeric ASPECT_ID in the
 * block state, translated by PodAspectRegistry. Placement and survival both require the block in
 * the FACING direction to be in BlockTags.field_200031_h, and func_196271_a removes the pod when
 * that support fails. Each growth call ages it at a 1 in 30 chance, and the step to age 3 resolves
 * its aspect from itself and adjacent pods through computeCrossPollinatedAspect. Age also picks
 * the box size, gates bean drops and particles, and at 7 allows a bonus bean.
 */
package dratabex.common.blocks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.HorizontalBlock;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;
import net.minecraft.loot.LootParameters;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.RedstoneParticleData;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.Property;
import net.minecraft.state.StateContainer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.common.config.ConfigItems;
import dratabex.common.lib.research.ResearchManager;
import dratabex.common.tiles.TileManaPod;

public class BlockManaPod extends Block {

    public static final DirectionProperty FACING = HorizontalBlock.field_185512_D;
    public static final IntegerProperty AGE = IntegerProperty.func_177719_a("age", 0, 7);
    /** Stores the aspect ID of the pod. */
    public static final IntegerProperty ASPECT_ID = IntegerProperty.func_177719_a("aspect_id", 0, PodAspectRegistry.MAX_ID);

    // Growth stage 0-1: seedling (4 px wide)
    private static final VoxelShape SMALL_SOUTH = Block.func_208617_a(6, 8, 12, 10, 16, 16);
    /**
     * Every box hangs from the top of the block and hugs the side it is named for, which is the
     * side FACING points to; NORTH spans z 0 to 4 against the north face.
     */
    private static final VoxelShape SMALL_NORTH = Block.func_208617_a(6, 8, 0, 10, 16, 4);
    private static final VoxelShape SMALL_EAST  = Block.func_208617_a(12, 8, 6, 16, 16, 10);
    private static final VoxelShape SMALL_WEST  = Block.func_208617_a(0, 8, 6, 4, 16, 10);

    // Growth stage 2-4: juvenile (6 px wide)
    private static final VoxelShape MEDIUM_SOUTH = Block.func_208617_a(5, 5, 11, 11, 16, 16);
    private static final VoxelShape MEDIUM_NORTH = Block.func_208617_a(5, 5, 0, 11, 16, 5);
    private static final VoxelShape MEDIUM_EAST  = Block.func_208617_a(11, 5, 5, 16, 16, 11);
    private static final VoxelShape MEDIUM_WEST  = Block.func_208617_a(0, 5, 5, 5, 16, 11);

    // Growth stage 5-7: mature (8 px wide)
    private static final VoxelShape LARGE_SOUTH = Block.func_208617_a(4, 3, 9, 12, 16, 16);
    private static final VoxelShape LARGE_NORTH = Block.func_208617_a(4, 3, 0, 12, 16, 7);
    private static final VoxelShape LARGE_EAST  = Block.func_208617_a(9, 3, 4, 16, 16, 12);
    private static final VoxelShape LARGE_WEST  = Block.func_208617_a(0, 3, 4, 7, 16, 12);

    public BlockManaPod(AbstractBlock.Properties properties) {
        super(properties);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH).func_206870_a(AGE, 0).func_206870_a(ASPECT_ID, 0));
    }

    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // All three properties must be listed here, since the constructor and the growth code set
        // each of them on states of this block.
        builder.func_206894_a(new Property[]{FACING, AGE, ASPECT_ID});
    }

    /**
     * Returns 7 whatever the state, so age and aspect never change the value.
     */
    public static int lightLevel(BlockState state) {
        return 7;
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        // Age 0-1 selects the small box, 2-4 the medium and 5-7 the large; within each, the
        // default branch serves NORTH and any direction without its own case.
        int age = state.func_177229_b(AGE);
        Direction facing = state.func_177229_b(FACING);
        if (age <= 1) {
            switch(facing) {
                case SOUTH: return SMALL_SOUTH;
                case WEST: return SMALL_WEST;
                case EAST: return SMALL_EAST;
                default: return SMALL_NORTH;
            }
        } else if (age <= 4) {
            switch(facing) {
                case SOUTH: return MEDIUM_SOUTH;
                case WEST: return MEDIUM_WEST;
                case EAST: return MEDIUM_EAST;
                default: return MEDIUM_NORTH;
            }
        } else {
            switch(facing) {
                case SOUTH: return LARGE_SOUTH;
                case WEST: return LARGE_WEST;
                case EAST: return LARGE_EAST;
                default: return LARGE_NORTH;
            }
        }
    }

    public BlockState func_196258_a(BlockItemUseContext context) {
        Direction clickedFace = context.func_196000_l();
        // Faces whose axis passes func_200128_b are refused with null.
        if (clickedFace.func_176740_k().func_200128_b()) {
            return null;
        } else {
            // The support is the clicked block: clicking its east face gives clickedFace EAST, the
            // pod goes one step east, attachedPos steps back west onto the clicked block, and
            // FACING is stored as WEST so it points at the support.
            BlockPos attachedPos = context.func_195995_a().func_177972_a(clickedFace.func_176734_d());
            BlockState attachedState = context.func_195991_k().func_180495_p(attachedPos);
            if (attachedState.func_235714_a_(BlockTags.field_200031_h)) {
                return this.func_176223_P().func_206870_a(FACING, clickedFace.func_176734_d()).func_206870_a(AGE, 0);
            } else {
                return null;
            }
        }
    }

    /**
     * Same tag test as placement, reading the support from FACING, so a pod stays valid exactly
     * while the block it points at is in that tag.
     */
    public boolean func_196260_a(BlockState state, IWorldReader world, BlockPos pos) {
        Direction facing = state.func_177229_b(FACING);
        BlockPos attachedPos = pos.func_177972_a(facing);
        BlockState attachedState = world.func_180495_p(attachedPos);
        return attachedState.func_235714_a_(BlockTags.field_200031_h);
    }

    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        // Only updates from the support side are checked; if the state then fails func_196955_c
        // the pod becomes the default state of Blocks.field_150350_a, and every other update goes
        // to the superclass.
        return facing == state.func_177229_b(FACING) && !state.func_196955_c(world, currentPos) ? Blocks.field_150350_a.func_176223_P() : super.func_196271_a(state, facing, facingState, world, currentPos, facingPos);
    }

    public boolean func_149653_t(BlockState state) {
        return true;
    }

    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // Growth happens on one call in 30 on average, so going from age 0 to 7 takes about 210
        // calls.
        if (rand.nextInt(30) != 0) return;

        int age = state.func_177229_b(AGE);
        if (age >= 7) return;

        int newAge = age + 1;
        int newAspectId = state.func_177229_b(ASPECT_ID);

        // When the pod reaches age 3, cross-pollinate with neighbouring pods.
        if (newAge == 3) {
            // Only the step from 2 to 3 resolves the aspect, so a pod picks it once while growing
            // and keeps it for the later stages.
            newAspectId = computeCrossPollinatedAspect(world, pos, rand, newAspectId);
        }

        BlockState newState = state.func_206870_a(AGE, newAge)
                .func_206870_a(ASPECT_ID, newAspectId);
        world.func_180501_a(pos, newState, 2);
    }

    /**
     * Resolves the aspect of a pod as it cross-pollinates.
     *
     * Strategy:
     * - Collect the pod's own aspect plus those of up to 4 horizontal neighbouring pods
     * - With more than one aspect, pick randomly among them and their research combinations
     * - Otherwise a pod without an aspect of its own inherits the collected one; failing that,
     *   PLANT or a random primal aspect is chosen
     */
    private static int computeCrossPollinatedAspect(ServerWorld world, BlockPos pos, Random rand, int currentAspectId) {
        AspectList al = new AspectList();

        Aspect ownAspect = PodAspectRegistry.aspectForId(currentAspectId);
        if (ownAspect != null) al.add(ownAspect, 1);

        // Collect aspects from horizontal neighbouring pods
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos neighborPos = pos.func_177972_a(dir);
            BlockState neighborState = world.func_180495_p(neighborPos);
            // Only adjacent pods holding ASPECT_ID count, and ids that PodAspectRegistry maps to
            // null are skipped, just as a null own aspect is.
            if (neighborState.func_177230_c() instanceof BlockManaPod
                    && neighborState.func_235901_b_(ASPECT_ID)) {
                int nid = neighborState.func_177229_b(ASPECT_ID);
                Aspect na = PodAspectRegistry.aspectForId(nid);
                if (na != null) al.add(na, 1);
            }
        }

        Aspect resolved = null;
        // Each ordered pair of distinct entries is tried and each non-null combination is added
        // twice, weighting combinations double: with A and B collected and both orders giving C,
        // outlist is A, C, C, B, C, C, so C wins 4 times in 6.
        if (al.size() > 1) {
            Aspect[] aa = al.getAspects();
            ArrayList<Aspect> outlist = new ArrayList<>();
            for (int i = 0; i < aa.length; i++) {
                outlist.add(aa[i]);
                for(int j = 0; j < aa.length; ++j) {
                    if(i != j) {
                        Aspect combo = ResearchManager.getCombinationResult(aa[i], aa[j]);
                        if(combo != null) {
                            outlist.add(combo);
                            outlist.add(combo);
                        }
                    }
                }
            }
            if(!outlist.isEmpty()) {
                resolved = outlist.get(rand.nextInt(outlist.size()));
            }
        }

        // If the pod had no aspect of its own, inherit the first collected aspect sorted by amount
        if (resolved == null && al.size() >= 1 && ownAspect == null) {
            // Runs when al holds one entry and the pod had no aspect; a pod whose own aspect is
            // al's only entry skips this and is re-rolled by the fallback below.
            resolved = al.getAspectsSortedAmount()[0];
        }

        // Fallback:
        if (resolved == null) {
            // 1 in 8 chance of PLANT, otherwise a random primal aspect
            if (rand.nextInt(8) == 0) {
                resolved = Aspect.PLANT;
            } else {
                // A null or empty primal list leaves resolved null, so the current id is returned
                // unchanged below.
                ArrayList<Aspect> primals = Aspect.getPrimalAspects();
                if (primals != null && !primals.isEmpty()) {
                    resolved = primals.get(rand.nextInt(primals.size()));
                }
            }
        }

        if (resolved == null) return currentAspectId;
        return PodAspectRegistry.idForAspect(resolved);
    }

    /**
     * Mana pods are not registered as tile entities.
     */
    @Override
    public boolean hasTileEntity(BlockState state) {
        return false;
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        int age = state.func_177229_b(AGE);

        // Pods at age 0 or 1 drop nothing.
        if (age < 2) {
            return Collections.emptyList();
        }

        // The aspect comes from ASPECT_ID, then from the aspect field of a TileManaPod in the loot
        // parameters, and finally defaults to PLANT, so every bean carries exactly one aspect.
        Aspect aspect = null;
        if (state.func_235901_b_(ASPECT_ID)) {
            int aspectId = state.func_177229_b(ASPECT_ID);
            aspect = PodAspectRegistry.aspectForId(aspectId);
        }
        if (aspect == null) {
            TileEntity te = builder.func_216019_b(LootParameters.field_216288_h);
            if (te instanceof TileManaPod) {
                aspect = ((TileManaPod) te).aspect;
            }
        }
        if (aspect == null) {
            aspect = Aspect.PLANT;
        }

        ItemStack bean = new ItemStack(ConfigItems.itemManaBean.get());
        AspectList al = new AspectList().add(aspect, 1);
        // The tag is created when missing so writeToNBT has a compound to write the single-aspect
        // list into.
        if (!bean.func_77942_o()) bean.func_77982_d(new CompoundNBT());
        al.writeToNBT(bean.func_77978_p());

        List<ItemStack> drops = new ArrayList<>();
        drops.add(bean);

        if (age >= 7) {
            // Randomness comes from builder.func_216018_a() when non-null, else a new Random; a
            // one in three roll adds a copy with the same tag, so an age 7 pod yields 1 or 2
            // beans.
            Random rand = builder.func_216018_a() != null
                    ? builder.func_216018_a().func_201674_k()
                    : new Random();
            if (rand.nextInt(3) == 0) {
                ItemStack extra = bean.func_77946_l();
                drops.add(extra);
            }
        }
        return drops;
    }

    @OnlyIn(Dist.CLIENT)
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        // Only grown pods (age >= 2) emit particles
        if (state.func_177229_b(AGE) < 2) return;
        // Only one call in six spawns a particle.
        if (rand.nextInt(6) != 0) return;

        Aspect aspect = PodAspectRegistry.aspectForId(state.func_177229_b(ASPECT_ID));
        if (aspect == null) aspect = Aspect.PLANT;
        int c = aspect.getColor();
        // The packed color is split into bytes scaled to 0-1: c = 0x33CC66 gives r 0.2, g 0.8, b
        // 0.4.
        float r = ((c >> 16) & 0xFF) / 255.0F;
        float g = ((c >> 8) & 0xFF) / 255.0F;
        float b = (c & 0xFF) / 255.0F;

        // Each coordinate is the block centre shifted by up to 0.15 either way, and the particle
        // drifts upward at 0.01.
        double px = pos.func_177958_n() + 0.5 + (rand.nextDouble() - 0.5) * 0.3;
        double py = pos.func_177956_o() + 0.5 + (rand.nextDouble() - 0.5) * 0.3;
        double pz = pos.func_177952_p() + 0.5 + (rand.nextDouble() - 0.5) * 0.3;
        world.func_195594_a(new RedstoneParticleData(r, g, b, 1.0F), px, py, pz, 0, 0.01, 0);
    }

    public boolean func_200123_i(BlockState state, IBlockReader reader, BlockPos pos) {
        return true;
    }
}
