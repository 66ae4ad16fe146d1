/*
 * Casting on a block hit either unwards or wards it, and the tile entity at the hit position
 * decides which. If the tile is a warded one, the owner or a trusted player gets the stored
 * original state back, free of mana. If there is no tile, a breakable solid block that is not a
 * liquid is replaced on the server, after mana is paid, by the warded block, and that block's tile
 * is then filled with the original state, its light level and the owner. Only frugal is offered as
 * an upgrade.
 */
package dratabex.common.items.wands.foci;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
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
import dratabex.common.tiles.TileWarded;

/**
 * Warding focus: casting on a block wards it. It becomes a warded block that looks like the
 * original, gives its light, and only the caster (or players the caster trusts) can break it.
 * Casting on a warded block its owner holds turns it back, at no cost. Blocks with a tile entity,
 * liquids and unbreakable blocks cannot be warded.
 */
public class ItemFocusWarding extends ItemFocusBasic {

    private static final AspectList cost = new AspectList().add(Aspect.EARTH, 25).add(Aspect.ORDER, 25);

    public ItemFocusWarding(Item.Properties properties) {
        super(properties);
    }

    @Override
    public String getSortingHelper(ItemStack focusstack) {
        return "FW" + super.getSortingHelper(focusstack);
    }

    @Override
    public int getFocusColor(ItemStack focusstack) {
        return 0xFFFFCC;
    }

    @Override
    public AspectList getManaCost(ItemStack focusstack) {
        return cost.copy();
    }

    @Override
    public int getActivationCooldown(ItemStack focusstack) {
        return 250;
    }

    @Override
    public ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult mop) {
        // Anything other than a block hit returns at once, without a swing or any cost.
        if (mop == null || mop.func_216346_c() != RayTraceResult.Type.BLOCK) return wandstack;
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        BlockPos pos = ((BlockRayTraceResult) mop).func_216350_a();
        BlockState state = world.func_180495_p(pos);
        TileEntity tile = world.func_175625_s(pos);
        // The swing runs on both sides before any check, even when nothing changes.
        player.func_184609_a(player.func_184600_cs() != null ? player.func_184600_cs() : Hand.MAIN_HAND);

        if (tile instanceof TileWarded) {
            // Unwarding: only the owner, or a trusted player, gets the original block back.
            TileWarded warded = (TileWarded) tile;
            // Players who are not the owner or trusted get the swing but nothing else.
            if (!world.field_72995_K && warded.isOwnerOrTrusted(player)) {
                BlockState original = warded.field_195045_e;
                // The stored original state is placed straight back; no mana is involved.
                world.func_180501_a(pos, original, 3);
                world.func_184133_a(null, pos, SoundEvents.field_190021_aL, SoundCategory.BLOCKS, 0.3F, 0.6F);
            }
            return wandstack;
        }

        // Any tile entity, air, hardness below zero or a liquid refuses the ward before mana is
        // spent.
        if (tile != null || state.isAir(world, pos) || state.func_185887_b(world, pos) < 0
                || state.func_185904_a().func_76224_d()) {
            return wandstack;
        }

        // The price comes from the focus fitted in the wand.
        if (!world.field_72995_K && wand.consumeAllMana(wandstack, player, getManaCost(wand.getFocusItem(wandstack)), true, false)) {
            // The light level is read while the original block is still in place, since placing
            // the ward replaces it.
            int light = state.func_177230_c().getLightValue(state, world, pos);
            BlockState ward = ConfigBlocks.blockWarded.get().func_176223_P();
            world.func_180501_a(pos, ward, 3);
            // The tile is fetched after the warded block is placed, because it is only present
            // from that point on.
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileWarded) {
                TileWarded warded = (TileWarded) te;
                // The original state, its light level cast to a byte, and the caster as owner are
                // what unwarding and rendering use later.
                warded.field_195045_e = state;
                warded.light = (byte) light;
                warded.setOwner(player);
                // The last two calls save the tile's new fields and send a block update, with the
                // warded state given as both old and new.
                warded.func_70296_d();
                world.func_184138_a(pos, ward, ward, 3);
            }
            world.func_184133_a(null, pos, SoundEvents.field_190021_aL, SoundCategory.BLOCKS, 0.3F, 1.2F);
        }
        return wandstack;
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
