/*
 * Wand focus that, on the server and only when the wand pays the mana, fires five embers or, with
 * the enlarge upgrade, one explosive orb. The enlarge check is made in three places, in the mana
 * cost, the cooldown and the choice of projectile, so all three always agree for the same focus.
 * Wand potency raises damage, burn time or orb strength, and extend lengthens ember flight. The
 * upgrade table offers enlarge only at ranks 3 and 5.
 */
package dratabex.common.items.wands.foci;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.wands.FocusUpgradeType;
import dratabex.api.wands.ItemFocusBasic;
import dratabex.common.entities.projectile.EntityEmber;
import dratabex.common.entities.projectile.EntityExplosiveOrb;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.items.wands.WandManager;

/**
 * Fire focus: each cast throws a spray of embers that burn what they hit. With the enlarge upgrade
 * it throws one explosive orb instead.
 */
public class ItemFocusFire extends ItemFocusBasic {

    /** Embers per cast. */
    private static final int EMBERS = 5;

    /**
     * Shared base cost for the ember spray; getManaCost hands out copies of it rather than this
     * instance.
     */
    private static final AspectList cost = new AspectList().add(Aspect.FIRE, 50);
    /**
     * Cost of the orb: twice the fire of the ember spray, plus entropy.
     */
    private static final AspectList costOrb = new AspectList().add(Aspect.FIRE, 100).add(Aspect.ENTROPY, 50);

    public ItemFocusFire(Item.Properties properties) {
        super(properties);
    }

    @Override
    public String getSortingHelper(ItemStack focusstack) {
        return "FF" + super.getSortingHelper(focusstack);
    }

    @Override
    public int getFocusColor(ItemStack focusstack) {
        return 0xFF6A1A;
    }

    @Override
    public AspectList getManaCost(ItemStack focusstack) {
        // Enlarge picks the orb cost, the same test that picks the orb in onFocusRightClick, so
        // the price always matches what is fired.
        return isUpgradedWith(focusstack, FocusUpgradeType.enlarge) ? costOrb.copy() : cost.copy();
    }

    @Override
    public int getActivationCooldown(ItemStack focusstack) {
        // The orb waits four times as long as the ember spray, 1000 against 250.
        return isUpgradedWith(focusstack, FocusUpgradeType.enlarge) ? 1000 : 250;
    }

    @Override
    public ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult mop) {
        // Upgrades are read from the focus fitted in this wand, not from the wand stack itself.
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        ItemStack focus = wand.getFocusItem(wandstack);

        // Mana is spent and the projectiles made only on the server.
        if (!world.field_72995_K && wand.consumeAllMana(wandstack, player, getManaCost(focus), true, false)) {
            int potency = WandManager.getPotency(wandstack);
            if (isUpgradedWith(focus, FocusUpgradeType.enlarge)) {
                EntityExplosiveOrb orb = new EntityExplosiveOrb(world, player, 1.0F);
                // Potency 0 gives strength 1.5, potency 3 gives 3.
                orb.strength = 1.5F + potency * 0.5F;
                world.func_217376_c(orb);
            } else {
                // Read once, before the loop, so all five embers share the same duration.
                int extend = wand.getFocusExtend(wandstack);
                for (int i = 0; i < EMBERS; i++) {
                    EntityEmber ember = new EntityEmber(world, player, 0.6F, 0.06F);
                    // With potency 2, damage is 1 + 2 * 0.5 = 2 and burn is 3 + 2 = 5.
                    ember.damage = 1.0F + potency * 0.5F;
                    ember.burn = 3 + potency;
                    // Each extend level lets the embers fly 10 ticks longer.
                    ember.duration = 20 + extend * 10;
                    world.func_217376_c(ember);
                }
            }
            // The sound plays only after a paid cast, with a pitch picked between 0.8 and 1.0.
            world.func_184133_a(null, player.func_233580_cy_(), SoundEvents.field_187662_cZ, SoundCategory.PLAYERS,
                    0.5F, 0.8F + world.field_73012_v.nextFloat() * 0.2F);
        }

        // The swing runs on both sides and even when no mana was spent; a null hand falls back to
        // the main hand.
        player.func_184609_a(player.func_184600_cs() != null ? player.func_184600_cs() : Hand.MAIN_HAND);
        return wandstack;
    }

    @Override
    public FocusUpgradeType[] getPossibleUpgradesByRank(ItemStack focusstack, int rank) {
        // Ranks 1, 2 and 4 offer frugal, potency and extend; ranks 3 and 5 add enlarge; any other
        // rank gets null.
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
