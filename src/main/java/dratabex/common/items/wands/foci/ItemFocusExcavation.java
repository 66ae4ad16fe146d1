package dratabex.common.items.wands.foci;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.items.wands.WandManager;

/**
 * Excavation focus: the block the wand points at is dug out and drops as if mined, with fortune
 * from the treasure upgrade and the Wand Fortune enchantment. Each enlarge level widens the dig by
 * one block around it, across the face that was hit. Mana is spent per block dug.
 */
public class ItemFocusExcavation extends ItemFocusBasic {

    /** Cost of one block. */
    private static final AspectList cost = new AspectList().add(Aspect.EARTH, 15);

    /**
     * Instances are made with the item properties they are registered under; nothing else is set
     * here.
     */
    public ItemFocusExcavation(Item.Properties properties) {
        super(properties);
    }

    @Override
    public String getSortingHelper(ItemStack focusstack) {
        return "FE" + super.getSortingHelper(focusstack);
    }

    @Override
    public int getFocusColor(ItemStack focusstack) {
        return 0x409038;
    }

    @Override
    public AspectList getManaCost(ItemStack focusstack) {
        return cost.copy();
    }

    @Override
    public int getActivationCooldown(ItemStack focusstack) {
        return 250;
    }

    /** Blocks the focus can dig: not air, not unbreakable, not warded. */
    private static boolean canDig(World world, BlockPos pos, BlockState state) {
        return !state.isAir(world, pos) && state.func_185887_b(world, pos) >= 0
                && state.func_177230_c() != ConfigBlocks.blockWarded.get();
    }

    @Override
    public ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult mop) {
        if (mop == null || mop.func_216346_c() != RayTraceResult.Type.BLOCK) return wandstack;
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        BlockRayTraceResult hit = (BlockRayTraceResult) mop;
        BlockPos centre = hit.func_216350_a();
        Direction.Axis axis = hit.func_216354_b().func_176740_k();
        // Radius 0 digs only the hit block; radius 2 gives a 5 by 5 square, up to 25 blocks.
        int radius = wand.getFocusEnlarge(wandstack);

        // The dig is a square across the hit face: the two axes other than the face's own.
        List<BlockPos> dig = new ArrayList<>();
        for (int a = -radius; a <= radius; a++) {
            for (int b = -radius; b <= radius; b++) {
                BlockPos p;
                if (axis == Direction.Axis.X) p = centre.func_177982_a(0, a, b);
                else if (axis == Direction.Axis.Y) p = centre.func_177982_a(a, 0, b);
                else p = centre.func_177982_a(a, b, 0);
                // Blocks are filtered before costing, so air, unbreakable and warded blocks in the
                // square are never charged for.
                if (canDig(world, p, world.func_180495_p(p))) dig.add(p);
            }
        }
        // When nothing in the square can be dug, the cast ends with no cost and no arm swing.
        if (dig.isEmpty()) return wandstack;

        // The cost scales with the blocks actually dug: nine blocks at 15 Earth each cost 135.
        AspectList total = new AspectList();
        for (Aspect aspect : cost.getAspects()) {
            total.add(aspect, cost.getAmount(aspect) * dig.size());
        }
        // Payment is for the whole square at once; if it fails, no block is dug. The client never
        // digs.
        if (!world.field_72995_K && wand.consumeAllMana(wandstack, player, total, true, false)) {
            ItemStack tool = getDiggingTool(wandstack);
            for (BlockPos p : dig) {
                // The state is read again here because an earlier block's drops may have changed
                // the world since the square was built.
                BlockState state = world.func_180495_p(p);
                // Drops are rolled first with the Fortune tool, then the block is removed with
                // false so it does not drop a second time.
                Block.func_220054_a(state, world, p, world.func_175625_s(p), player, tool);
                world.func_175655_b(p, false);
            }
        }

        // Swings the hand in use, or the main hand when none is active.
        player.func_184609_a(player.func_184600_cs() != null ? player.func_184600_cs() : Hand.MAIN_HAND);
        return wandstack;
    }

    /** The wand itself serves as the tool the drops are rolled with, carrying Fortune at the treasure level. */
    private static ItemStack getDiggingTool(ItemStack wandstack) {
        // Works on a copy so the Fortune level is never written onto the held wand.
        ItemStack tool = wandstack.func_77946_l();
        int treasure = WandManager.getTreasure(wandstack);
        if (treasure > 0) {
            Map<Enchantment, Integer> enchantments = EnchantmentHelper.func_82781_a(tool);
            // Any Fortune level the copy already carries is replaced by the treasure level.
            enchantments.put(Enchantments.field_185308_t, treasure);
            EnchantmentHelper.func_82782_a(enchantments, tool);
        }
        return tool;
    }

    @Override
    public FocusUpgradeType[] getPossibleUpgradesByRank(ItemStack focusstack, int rank) {
        // Ranks outside 1 to 5 get null.
        switch (rank) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.treasure, FocusUpgradeType.enlarge };
        }
        return null;
    }
}
