/*
 * Wand focus that, on the server and only when the wand pays the mana, fires one moss goblin blast
 * along the player's look direction. The cost is fixed, and upgrades do not change it. Wand
 * potency, focus extend and whether enlarge is fitted are all handed to the blast when it is
 * built, and what they do from there is up to the blast. The upgrade table offers enlarge only at
 * ranks 3 and 5.
 */
package dratabex.common.items.wands.foci;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.entities.projectile.EntityMossGoblinBlast;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.items.wands.WandManager;

/**
 * Moss goblin focus: each cast throws a moss goblin blast that hurts and weakens, slows or
 * poisons what is near where it lands. Potency is the blast's strength, extend its duration, and
 * the enlarge upgrade makes it a nightshade blast that applies all three effects.
 */
public class ItemFocusMossGoblin extends ItemFocusBasic {

    /**
     * A fixed cost: getManaCost returns a copy of it no matter which upgrades are fitted.
     */
    private static final AspectList cost = new AspectList().add(Aspect.ENTROPY, 20).add(Aspect.EARTH, 20).add(Aspect.WATER, 10);

    public ItemFocusMossGoblin(Item.Properties properties) {
        super(properties);
    }

    @Override
    public String getSortingHelper(ItemStack focusstack) {
        return "FMG" + super.getSortingHelper(focusstack);
    }

    @Override
    public int getFocusColor(ItemStack focusstack) {
        return 0x3E8A3A;
    }

    @Override
    public AspectList getManaCost(ItemStack focusstack) {
        // Upgrades never change the price, so frugal is the only upgrade here that could affect
        // it.
        return cost.copy();
    }

    @Override
    public int getActivationCooldown(ItemStack focusstack) {
        // Same cooldown with or without upgrades.
        return 750;
    }

    @Override
    public ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult mop) {
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        ItemStack focus = wand.getFocusItem(wandstack);

        if (!world.field_72995_K && wand.consumeAllMana(wandstack, player, getManaCost(focus), true, false)) {
            // All three upgrade effects are fixed when the blast is built; changing the focus
            // afterwards does not affect a blast already in flight.
            EntityMossGoblinBlast blast = new EntityMossGoblinBlast(world, player, WandManager.getPotency(wandstack),
                    wand.getFocusExtend(wandstack), isUpgradedWith(focus, FocusUpgradeType.enlarge));
            Vector3d look = player.func_70040_Z();
            // The look vector is used as it is, with no speed factor, unlike the 1.2 used by the
            // shock focus.
            blast.func_213293_j(look.field_72450_a, look.field_72448_b, look.field_72449_c);
            world.func_217376_c(blast);
            world.func_184133_a(null, player.func_233580_cy_(), SoundEvents.field_187886_fs, SoundCategory.PLAYERS,
                    0.4F, 0.8F + world.field_73012_v.nextFloat() * 0.2F);
        }

        // The swing runs on both sides whether or not the cast was paid; a null hand falls back to
        // the main hand.
        player.func_184609_a(player.func_184600_cs() != null ? player.func_184600_cs() : Hand.MAIN_HAND);
        return wandstack;
    }

    @Override
    public FocusUpgradeType[] getPossibleUpgradesByRank(ItemStack focusstack, int rank) {
        // Ranks 3 and 5 add enlarge to frugal, potency and extend; any other rank outside 1 to 5
        // gets null.
        switch (rank) {
            case 1:
            case 2:
            case 4:
                return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.potency, FocusUpgradeType.extend };
            case 3:
            case 5:
                return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.potency, FocusUpgradeType.extend, FocusUpgradeType.enlarge };
        }
        return null;
    }
}
