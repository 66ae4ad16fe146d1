/*
 * Wand focus that, on the server and only when the wand pays the mana, fires a fan of ice shards.
 * The shard count comes from one helper that is used for both the cost and the cast, so a cast
 * always fires as many shards as it paid for. Wand potency raises each shard's damage and its
 * frosty value. Enlarge is the only upgrade that changes the shard count, and it is offered only
 * at ranks 3 and 5.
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
import dratabex.common.entities.projectile.EntityFrostShard;
import dratabex.common.items.wands.ItemWandCasting;
import dratabex.common.items.wands.WandManager;

/**
 * Frost focus: each cast throws an ice shard that hurts and slows what it hits. Each enlarge level
 * adds two more shards in a spread, at the cost of one more shard each.
 */
public class ItemFocusFrost extends ItemFocusBasic {

    /**
     * Price of a single shard; getManaCost multiplies it by the shard count.
     */
    private static final AspectList cost = new AspectList().add(Aspect.WATER, 20).add(Aspect.AIR, 10).add(Aspect.ENTROPY, 10);

    public ItemFocusFrost(Item.Properties properties) {
        super(properties);
    }

    @Override
    public String getSortingHelper(ItemStack focusstack) {
        return "FR" + super.getSortingHelper(focusstack);
    }

    @Override
    public int getFocusColor(ItemStack focusstack) {
        return 0x7FD4FF;
    }

    /**
     * Each enlarge level adds two shards: level 0 gives 1, level 1 gives 3, level 2 gives 5.
     */
    private int getShards(ItemStack focusstack) {
        return 1 + 2 * getUpgradeLevel(focusstack, FocusUpgradeType.enlarge);
    }

    @Override
    public AspectList getManaCost(ItemStack focusstack) {
        int shards = getShards(focusstack);
        AspectList out = new AspectList();
        for (Aspect aspect : cost.getAspects()) {
            out.add(aspect, cost.getAmount(aspect) * shards);
        }
        return out;
    }

    @Override
    public int getActivationCooldown(ItemStack focusstack) {
        return 500;
    }

    @Override
    public ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult mop) {
        ItemWandCasting wand = (ItemWandCasting) wandstack.func_77973_b();
        ItemStack focus = wand.getFocusItem(wandstack);

        if (!world.field_72995_K && wand.consumeAllMana(wandstack, player, getManaCost(focus), true, false)) {
            int potency = WandManager.getPotency(wandstack);
            // Taken from the same helper that priced the cast, so the shards fired match the mana
            // spent.
            int shards = getShards(focus);
            for (int i = 0; i < shards; i++) {
                // The first shard flies straight; the extra ones spread out.
                EntityFrostShard shard = new EntityFrostShard(world, player, 1.5F, i == 0 ? 0.0F : 0.08F);
                // Potency 2 gives 5 damage and a frosty value of 2.
                shard.damage = 3.0F + potency;
                shard.frosty = potency;
                world.func_217376_c(shard);
            }
            world.func_184133_a(null, player.func_233580_cy_(), SoundEvents.field_187561_bM, SoundCategory.PLAYERS,
                    0.4F, 1.5F + world.field_73012_v.nextFloat() * 0.2F);
        }

        player.func_184609_a(player.func_184600_cs() != null ? player.func_184600_cs() : Hand.MAIN_HAND);
        return wandstack;
    }

    @Override
    public FocusUpgradeType[] getPossibleUpgradesByRank(ItemStack focusstack, int rank) {
        // Extend is never offered; enlarge appears only at ranks 3 and 5, and any rank outside 1
        // to 5 gets null.
        switch (rank) {
            case 1:
            case 2:
            case 4:
                return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.potency };
            case 3:
            case 5:
                return new FocusUpgradeType[] { FocusUpgradeType.frugal, FocusUpgradeType.potency, FocusUpgradeType.enlarge };
        }
        return null;
    }
}
