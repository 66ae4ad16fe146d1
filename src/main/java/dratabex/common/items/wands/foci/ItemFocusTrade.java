/*
 * The picked block is stored as a block state in the NBT of the focus stack, and that stack is
 * written back into the wand. The swap checks the target block, the picked block and the inventory
 * on both sides before the server spends mana. Only after mana is paid does the server remove the
 * item, drop the old block and place the picked one, in that order.
 */
package dratabex.common.items.wands.foci;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.items.wands.ItemWandCasting;

/**
 * Equal trade focus. Sneak-casting on a block picks that block (kept in the focus). Casting on
 * another block then swaps it for the picked one: one picked block is taken from the player's
 * inventory (creative players need none), and the block that was there drops.
 */
public class ItemFocusTrade extends ItemFocusBasic {

    /**
     * Public NBT key on the focus stack that holds the picked block state.
     */
    public static final String TAG_PICKED = "picked";

    private static final AspectList cost = new AspectList().add(Aspect.ENTROPY, 5).add(Aspect.EARTH, 5).add(Aspect.ORDER, 5);

    public ItemFocusTrade(Item.Properties properties) {
        super(properties);
    }

    @Override
    public String getSortingHelper(ItemStack focusstack) {
        return "FT" + super.getSortingHelper(focusstack);
    }

    @Override
    public int getFocusColor(ItemStack focusstack) {
        return 0x8A5FD0;
    }

    @Override
    public AspectList getManaCost(ItemStack focusstack) {
        return cost.copy();
    }

    @Override
    public int getActivationCooldown(ItemStack focusstack) {
        return 250;
    }

    /** The picked block, or null when none is picked. */
    public BlockState getPickedBlock(ItemStack focusstack) {
        // A null stack, a stack with no tag, or a tag without the key all mean nothing is picked.
        if (focusstack == null || !focusstack.func_77942_o() || !focusstack.func_77978_p().func_74764_b(TAG_PICKED)) return null;
        BlockState state = NBTUtil.func_190008_d(focusstack.func_77978_p().func_74775_l(TAG_PICKED));
        // Some decoded states count as no pick, so callers only need to check for null.
        return state.func_196958_f() ? null : state;
    }

    @Override
    public ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult mop) {
        // Anything other than a block hit returns at once, without a swing or any cost.
        if (mop == null || mop.func_216346_c() != RayTraceResult.Type.BLOCK) return wandstack;
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        ItemStack focus = wand.getFocusItem(wandstack);
        BlockPos pos = ((BlockRayTraceResult) mop).func_216350_a();
        BlockState target = world.func_180495_p(pos);
        // The swing comes before either branch, so any block hit swings, even one that changes
        // nothing.
        player.func_184609_a(player.func_184600_cs() != null ? player.func_184600_cs() : Hand.MAIN_HAND);

        if (player.func_225608_bj_()) {
            // Pick the block: it is written into the focus stack, which the wand keeps.
            if (!world.field_72995_K && !target.isAir(world, pos)) {
                // Picking is free: the tag is written on the server only, and setFocus stores the
                // changed focus back in the wand.
                focus.func_196082_o().func_218657_a(TAG_PICKED, NBTUtil.func_190009_a(target));
                wand.setFocus(wandstack, focus);
                // Shows the picked block's item name to the player.
                player.func_146105_b(new StringTextComponent(TextFormatting.DARK_PURPLE
                        + new ItemStack(target.func_177230_c()).func_200301_q().getString()), true);
            }
            return wandstack;
        }

        BlockState picked = getPickedBlock(focus);
        // The swap is refused when nothing is picked, when the target already is the picked state,
        // or when the target is air, has hardness below zero, has a tile entity, or is a warded
        // block; no mana is spent in those cases.
        if (picked == null || picked == target || target.isAir(world, pos) || target.func_185887_b(world, pos) < 0
                || world.func_175625_s(pos) != null || target.func_177230_c() == ConfigBlocks.blockWarded.get()) {
            return wandstack;
        }
        // The picked block's item is what one swap takes from the inventory.
        Item pickedItem = picked.func_177230_c().func_199767_j();
        boolean creative = player.field_71075_bZ.field_75098_d;
        int slot = findItem(player.field_71071_by, pickedItem);
        // Survival players without the item are turned away here, before any mana is spent.
        if (!creative && slot < 0) return wandstack;

        if (!world.field_72995_K && wand.consumeAllMana(wandstack, player, getManaCost(focus), true, false)) {
            if (!creative) {
                // The item is taken only once mana is paid, one per swap; creative players keep
                // theirs.
                player.field_71071_by.func_70298_a(slot, 1);
            }
            // The old block drops its items as if the player broke it, before the picked block
            // takes its place.
            Block.func_220054_a(target, world, pos, null, player, ItemStack.field_190927_a);
            world.func_180501_a(pos, picked, 3);
            world.func_184133_a(null, pos, SoundEvents.field_187534_aX, SoundCategory.PLAYERS, 0.3F, 1.5F);
        }
        return wandstack;
    }

    /** Inventory slot holding the item, or -1. */
    private static int findItem(PlayerInventory inv, Item item) {
        for (int i = 0; i < inv.field_70462_a.size(); i++) {
            ItemStack stack = inv.field_70462_a.get(i);
            if (!stack.func_190926_b() && stack.func_77973_b() == item) return i;
        }
        return -1;
    }

    @Override
    public FocusUpgradeType[] getPossibleUpgradesByRank(ItemStack focusstack, int rank) {
        // Frugal is the only upgrade at ranks 1 to 5; any other rank gets null.
        switch (rank) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return new FocusUpgradeType[] { FocusUpgradeType.frugal };
        }
        return null;
    }
}
