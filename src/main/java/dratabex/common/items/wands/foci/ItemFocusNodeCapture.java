/*
 * Implements a wand focus that starts capturing an aura node into an empty warded jar.
 * onFocusRightClick accepts a hit on either the node or the jar and works out the other position
 * from it. It then checks that the jar is empty, that the node tile is not already capturing and
 * that the wand can pay the full aspect cost, and only then hands the jar position to the node
 * tile. The other overrides supply the fixed cost, colour, cooldown, animation and upgrade options
 * that the wand framework reads.
 */
package dratabex.common.items.wands.foci;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.IWandFocus;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.tiles.TileJarFillable;
import dratabex.common.tiles.TileNode;

public class ItemFocusNodeCapture extends ItemFocusBasic {

    /**
     * Six aspects at 2500 each, 15000 vis in all, shared by every stack of this focus; callers get
     * it through getManaCost.
     */
    private static final AspectList cost = new AspectList()
            .add(Aspect.AIR, 2500)
            .add(Aspect.EARTH, 2500)
            .add(Aspect.FIRE, 2500)
            .add(Aspect.WATER, 2500)
            .add(Aspect.ORDER, 2500)
            .add(Aspect.ENTROPY, 2500);

    public ItemFocusNodeCapture(Item.Properties props) {
        super(props);
    }

    @Override
    public String getSortingHelper(ItemStack itemstack) {
        return "FocusNodeCapture" + super.getSortingHelper(itemstack);
    }

    @Override
    public int getFocusColor(ItemStack itemstack) {
        return 0xFFD700;
    }

    @Override
    public AspectList getManaCost(ItemStack wandstack) {
        return cost.copy();
    }

    @Override
    public int getActivationCooldown(ItemStack wandstack) {
        return 2000;
    }

    @Override
    public IWandFocus.WandFocusAnimation getAnimation(ItemStack wandstack) {
        return IWandFocus.WandFocusAnimation.WAVE;
    }

    public boolean func_77636_d(ItemStack itemstack) {
        return true;
    }

    /**
     * Right-clicking with this focus on an aura node, or on a warded jar
     * directly below one, starts capturing the node into the empty jar.
     */
    @Override
    public ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult mop) {
        // A null result or a hit on anything but a block, such as an entity or a miss, leaves the
        // wand unchanged.
        if (mop == null || mop.func_216346_c() != RayTraceResult.Type.BLOCK) return wandstack;

        BlockRayTraceResult brtr = (BlockRayTraceResult) mop;
        BlockPos pos = brtr.func_216350_a();
        BlockState bs = world.func_180495_p(pos);
        Block block = bs.func_177230_c();

        // Accept either an airy lux aeterna node directly, or a warded jar directly below one
        BlockPos nodePos;
        BlockPos jarPos;
        // The node and jar must stack vertically: clicking the node puts the jar one block below
        // it, and clicking the jar puts the node one block above it.
        if (block == ConfigBlocks.blockAiryLuxAeterna.get()) {
            nodePos = pos;
            jarPos = pos.func_177977_b();
        } else if (block == ConfigBlocks.blockJar.get()) {
            jarPos = pos;
            nodePos = pos.func_177984_a();
            // bs and block are reassigned to the block above the jar so the same node test
            // applies; after this branch they describe the node, not the clicked block.
            bs = world.func_180495_p(nodePos);
            block = bs.func_177230_c();
            if (block != ConfigBlocks.blockAiryLuxAeterna.get()) {
                if (!world.field_72995_K) player.func_146105_b(
                        new StringTextComponent(TextFormatting.RED + "No aura node above this jar"), true);
                return wandstack;
            }
        } else {
            return wandstack;
        }

        // Validate jar
        BlockState jarState = world.func_180495_p(jarPos);
        // This check matters only when the node was clicked; on the jar branch the clicked block
        // was already a jar.
        if (jarState.func_177230_c() != ConfigBlocks.blockJar.get()) {
            if (!world.field_72995_K) player.func_146105_b(
                    new StringTextComponent(TextFormatting.RED + "Place a warded jar beneath the node"), true);
            return wandstack;
        }
        TileEntity jarTile = world.func_175625_s(jarPos);
        // The emptiness test runs only when the tile is a TileJarFillable; any positive amount,
        // even 1, rejects the capture.
        if (jarTile instanceof TileJarFillable) {
            TileJarFillable jar = (TileJarFillable) jarTile;
            if (jar.amount > 0) {
                if (!world.field_72995_K) player.func_146105_b(
                        new StringTextComponent(TextFormatting.RED + "The jar must be empty"), true);
                return wandstack;
            }
        }

        TileEntity nodeTile = world.func_175625_s(nodePos);
        // A node block without a TileNode tile is ignored without a message.
        if (!(nodeTile instanceof TileNode)) return wandstack;
        TileNode tn = (TileNode) nodeTile;

        if (tn.captureTimer > 0) {
            // Already capturing – silently ignore
            return wandstack;
        }

        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        // Mana is drawn only after every placement check has passed, so a rejected attempt costs
        // nothing; on failure only the server shows the message, which avoids a duplicate from the
        // client.
        if (!wand.consumeAllMana(wandstack, player, getManaCost(wandstack),
                !world.field_72995_K, false)) {
            if (!world.field_72995_K) player.func_146105_b(
                    new StringTextComponent(TextFormatting.RED + "Not enough mana in wand"), true);
            return wandstack;
        }

        // The arm swings on both sides once mana is paid, but the capture itself starts only where
        // field_72995_K is false.
        player.func_184609_a(Hand.MAIN_HAND);

        if (!world.field_72995_K) {
            // The node tile takes over from here and is given the jar position, so this method
            // keeps no state between clicks.
            tn.startCapture(jarPos);
        }

        return wandstack;
    }

    @Override
    public FocusUpgradeType[] getPossibleUpgradesByRank(ItemStack stack, int rank) {
        // Ranks 1 to 5 each offer only frugal; any other rank, such as 0 or 6, returns null rather
        // than an empty array.
        switch (rank) {
            case 1: return new FocusUpgradeType[]{FocusUpgradeType.frugal};
            case 2: return new FocusUpgradeType[]{FocusUpgradeType.frugal};
            case 3: return new FocusUpgradeType[]{FocusUpgradeType.frugal};
            case 4: return new FocusUpgradeType[]{FocusUpgradeType.frugal};
            case 5: return new FocusUpgradeType[]{FocusUpgradeType.frugal};
            default: return null;
        }
    }
}
