/*
 * Turns a wand right-click on a block into a hole that runs in a straight line through a row of
 * blocks. onFocusRightClick walks from the hit block one block per step. It stops at the first
 * block it may not pass or at the range limit. It then charges the per-block cost times the number
 * of blocks walked. On the server it passes the start position, step direction, length and
 * duration to createHole. createHole replaces the start block with the hole block and stores the
 * original state and those numbers in the TileHole placed there.
 */
package dratabex.common.items.wands.foci;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.api.DratabexApi;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.tiles.TileHole;

public class ItemFocusPortableHole extends ItemFocusBasic
{
    /**
     * Cost per block passed; onFocusRightClick multiplies each amount by the walk length, so a
     * walk of five blocks costs 50 entropy and 50 air.
     */
    private static final AspectList cost = 
        new AspectList().add(Aspect.ENTROPY, 10).add(Aspect.AIR, 10);
        
    // 深渊领域的维度ID
    private static final ResourceLocation ABYSSAL_REALM_DIM = new ResourceLocation("dratabex", "abyssal_realm");

    public ItemFocusPortableHole(Item.Properties properties)
    {
        super(properties);
    }

    @Override
    public String getSortingHelper(ItemStack stack)
    {
        return "BPH" + super.getSortingHelper(stack);
    }

    @Override
    public int getFocusColor(ItemStack stack)
    {
        return 0x91429;
    }

    @Override
    public AspectList getManaCost(ItemStack stack)
    {
        // Callers get cost.copy() rather than the shared static list itself, and onFocusRightClick
        // builds its scaled total from that result.
        return cost.copy();
    }

    @Override
    public int getActivationCooldown(ItemStack stack)
    {
        return 500;
    }

    /**
     * Places one hole block at pos. It returns false with nothing changed when the block there has
     * a tile entity, is the fixed vanilla block compared below, is already a hole, is air, gives a
     * negative func_185887_b or is on the portable-hole blacklist; otherwise it returns true.
     * side, count and max are stored on the TileHole as direction, count and duration.
     */
    public static boolean createHole(World world, BlockPos pos, int side, byte count, int max)
    {
        BlockState state = world.func_180495_p(pos);
        Block bi = state.func_177230_c();
        TileEntity existingTE = world.func_175625_s(pos);
        // Blocks with a tile entity are refused before anything is touched, so their tile entity
        // is never replaced by the hole.
        if (existingTE != null)
            return false;
        if (bi == Blocks.field_150357_h)
            return false;
        if (bi == ConfigBlocks.blockHole.get())
            return false;
        if (state.isAir(world, pos))
            return false;
        if (state.func_185887_b(world, pos) < 0)
            return false;
        if (DratabexApi.portableHoleBlackList.contains(bi))
            return false;

        BlockState holeState = ConfigBlocks.blockHole.get().func_176223_P();
        // The block is cleared to air first with flag 0, then the hole state is set; the TileHole
        // is configured only if that second call reports success and the tile entity found at pos
        // is a TileHole.
        world.func_180501_a(pos, net.minecraft.block.Blocks.field_150350_a.func_176223_P(), 0);
        if (world.func_180501_a(pos, holeState, 0))
        {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileHole)
            {
                TileHole tileHole = (TileHole) te;
                // The original state is recorded so the TileHole holds what stood here; the second
                // argument is passed as null.
                tileHole.storeOriginalBlock(state, null);
                tileHole.duration = max;
                tileHole.count = count;
                tileHole.direction = (byte) side;
                tileHole.func_70296_d();
            }
        }
        // Runs whether or not the hole state was set, naming the hole block for pos.
        world.func_230547_a_(pos, ConfigBlocks.blockHole.get());
        
        // The 8 particles, spread up to half a block each way around the block centre, are spawned
        // only through a ServerWorld.
        if (world instanceof ServerWorld) {
            ((ServerWorld)world).func_195598_a(
                ParticleTypes.field_197623_p,
                pos.func_177958_n() + 0.5,
                pos.func_177956_o() + 0.5,
                pos.func_177952_p() + 0.5,
                8,
                0.5, 0.5, 0.5,
                0
            );
        }
        return true;
    }

    @Override
    public ItemStack onFocusRightClick(ItemStack itemstack, World world, PlayerEntity player, RayTraceResult mop)
    {
        // Assumes the stack holds an ItemWandCasting; any other item makes this cast throw
        // ClassCastException.
        ItemWandCasting wand = (ItemWandCasting) itemstack.func_77973_b();
       
        // 只处理命中方块的情况
        if (mop != null && mop.func_216346_c() == RayTraceResult.Type.BLOCK)
        {
            BlockRayTraceResult blockHit = (BlockRayTraceResult) mop;
            BlockPos startPos = blockHit.func_216350_a();
            Direction hitFace = blockHit.func_216354_b();
            
            // 在深渊领域维度中无法开洞
            if (ABYSSAL_REALM_DIM.equals(world.func_234923_W_().func_240901_a_())) {
                if (!world.field_72995_K) {
                    world.func_184133_a(null, startPos, SoundEvents.field_187679_dF, SoundCategory.PLAYERS, 1.0F, 1.0F);
                }
                // Swings whichever hand func_184600_cs reports, falling back to the main hand when
                // it is null.
                player.func_184609_a(player.func_184600_cs() != null ? player.func_184600_cs() : Hand.MAIN_HAND);
                return itemstack;
            }
            
            int sideIdx = hitFace.func_176745_a();
            int enlarge = wand.getFocusEnlarge(itemstack);
            // The walk limit grows by 8 per enlarge level, e.g. enlarge 2 gives 33 + 16 = 49
            // steps.
            int maxdis = 33 + enlarge * 8;
            
            // 从命中的方块开始走
            int ii = startPos.func_177958_n();
            int jj = startPos.func_177956_o();
            int kk = startPos.func_177952_p();
            
            int distance = 0;
            // distance ends as the number of passable blocks met before the first refused block,
            // or maxdis if none is refused; if the hit block itself is refused, it stays 0.
            for (distance = 0; distance < maxdis; distance++)
            {
                BlockPos checkPos = new BlockPos(ii, jj, kk);
                BlockState checkState = world.func_180495_p(checkPos);
                Block bi = checkState.func_177230_c();
                
                // These are the same refusal rules as in createHole, minus the tile-entity check.
                if (bi == Blocks.field_150357_h || bi == ConfigBlocks.blockHole.get() 
                    || checkState.isAir(world, checkPos)
                    || checkState.func_185887_b(world, checkPos) < 0
                    || DratabexApi.portableHoleBlackList.contains(bi))
                    break;
                
                // Each face index moves the walk one block along one axis: 0 and 1 step y up and
                // down, 2 and 3 step z up and down, 4 and 5 step x up and down.
                switch (sideIdx)
                {
                case 0:
                    jj += 1;
                    break;
                case 1:
                    jj -= 1;
                    break;
                case 2:
                    kk += 1;
                    break;
                case 3:
                    kk -= 1;
                    break;
                case 4:
                    ii += 1;
                    break;
                case 5:
                    ii -= 1;
                    break;
                }
            }

            // 消耗魔力
            AspectList c = getManaCost(itemstack);
            AspectList totalCost = new AspectList();
            // Scales each aspect by distance, e.g. 3 blocks cost 30 entropy and 30 air; with
            // distance 0 the total is empty.
            for (Aspect a : c.getAspects())
                totalCost.add(a, c.getAmount(a) * distance);
            
            // consumeAllMana is called on both sides, but the hole is placed only on the server
            // and only when that call returns true.
            if (wand.consumeAllMana(itemstack, player, totalCost, true, false) && !world.field_72995_K)
            {
                int di = getUpgradeLevel(wand.getFocusItem(itemstack), FocusUpgradeType.extend);
                // Each extend level adds 60 to the base 120, so level 2 gives 240.
                int dur = 120 + 60 * di;
                // count is distance + 1, e.g. a walk over 4 passable blocks stores 5.
                createHole(world, startPos, sideIdx, (byte)(distance + 1), dur);
            }
            
            player.func_184609_a(player.func_184600_cs() != null ? player.func_184600_cs() : Hand.MAIN_HAND);
            
            // Played on the server even when consumeAllMana returned false.
            if (!world.field_72995_K)
                world.func_184133_a(null, startPos, SoundEvents.field_187534_aX, SoundCategory.PLAYERS, 1.0F, 1.0F);
            return itemstack;
        }

        return itemstack;
    }

    @Override
    public FocusUpgradeType[] getPossibleUpgradesByRank(ItemStack stack, int rank)
    {
        // Ranks 1 to 5 all offer frugal, enlarge and extend; any other rank gets null.
        switch (rank)
        {
        case 1:
            return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.enlarge, FocusUpgradeType.extend };
        case 2:
            return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.enlarge, FocusUpgradeType.extend };
        case 3:
            return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.enlarge, FocusUpgradeType.extend };
        case 4:
            return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.enlarge, FocusUpgradeType.extend };
        case 5:
            return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.enlarge, FocusUpgradeType.extend };
        }
        return null;
    }
}
