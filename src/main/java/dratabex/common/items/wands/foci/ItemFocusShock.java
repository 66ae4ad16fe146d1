/*
 * Wand focus that, on the server and only when the wand pays a fixed mana cost, throws a shock orb
 * in the direction the player looks. Damage and area are set on the orb after it is built and
 * before it is added to the world, so the orb must read them later, not in its constructor. Wand
 * potency adds to the damage, and each enlarge level adds to the area. Every rank from 1 to 5
 * offers the same three upgrades.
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
import dratabex.common.entities.projectile.EntityShockOrb;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.items.wands.WandManager;

/**
 * Shock focus: each cast throws a shock orb that strikes the living things around where it lands.
 * Potency adds to its damage, enlarge to the reach of the strike.
 */
public class ItemFocusShock extends ItemFocusBasic {

    private static final AspectList cost = new AspectList().add(Aspect.AIR, 50).add(Aspect.ENTROPY, 10);

    public ItemFocusShock(Item.Properties properties) {
        super(properties);
    }

    @Override
    public String getSortingHelper(ItemStack focusstack) {
        return "FS" + super.getSortingHelper(focusstack);
    }

    @Override
    public int getFocusColor(ItemStack focusstack) {
        return 0xB0B0FF;
    }

    @Override
    public AspectList getManaCost(ItemStack focusstack) {
        // A fixed price no matter which upgrades are fitted.
        return cost.copy();
    }

    @Override
    public int getActivationCooldown(ItemStack focusstack) {
        return 750;
    }

    @Override
    public ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult mop) {
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        ItemStack focus = wand.getFocusItem(wandstack);

        if (!world.field_72995_K && wand.consumeAllMana(wandstack, player, getManaCost(focus), true, false)) {
            EntityShockOrb orb = new EntityShockOrb(world, player);
            Vector3d look = player.func_70040_Z();
            // The look vector is scaled by 1.2, so the orb starts a fifth faster than a unit look
            // vector.
            orb.func_213293_j(look.field_72450_a * 1.2D, look.field_72448_b * 1.2D, look.field_72449_c * 1.2D);
            // Potency 3 gives 5 + 3 = 8 damage.
            orb.damage = 5 + WandManager.getPotency(wandstack);
            // Enlarge level 2 gives an area of 4 + 2 = 6.
            orb.area = 4 + getUpgradeLevel(focus, FocusUpgradeType.enlarge);
            world.func_217376_c(orb);
            world.func_184133_a(null, player.func_233580_cy_(), SoundEvents.field_187752_dd, SoundCategory.PLAYERS,
                    0.3F, 1.5F + world.field_73012_v.nextFloat() * 0.2F);
        }

        player.func_184609_a(player.func_184600_cs() != null ? player.func_184600_cs() : Hand.MAIN_HAND);
        return wandstack;
    }

    @Override
    public FocusUpgradeType[] getPossibleUpgradesByRank(ItemStack focusstack, int rank) {
        // Enlarge is open at every rank from 1 to 5; any other rank gets null.
        switch (rank) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.potency, FocusUpgradeType.enlarge };
        }
        return null;
    }
}
