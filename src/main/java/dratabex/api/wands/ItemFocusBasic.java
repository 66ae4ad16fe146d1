package dratabex.api.wands;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import dratabex.api.aspects.AspectList;

/**
 * Base of the wand foci. A focus has five upgrade slots (ranks 1 to 5); the upgrade ids are kept
 * in the focus stack's NBT, a free slot reads as -1.
 */
public abstract class ItemFocusBasic extends Item implements IWandFocus {

    /** Number of upgrade slots, one per rank. */
    private static final int RANKS = 5;

    /**
     * Upgrades are kept as a list of compounds, each holding one slot's id under TAG_ID.
     */
    private static final String TAG_UPGRADES = "upgrades";
    private static final String TAG_ID = "id";

    public ItemFocusBasic(Item.Properties properties) {
        super(properties);
    }

    @Override
    public int getFocusColor(ItemStack focusstack) {
        // The defaults are colour 0, no mana cost, no cooldown and the wave animation. Subclasses
        // override what they need.
        return 0;
    }

    @Override
    public AspectList getManaCost(ItemStack focusstack) {
        return new AspectList();
    }

    @Override
    public int getActivationCooldown(ItemStack focusstack) {
        return 0;
    }

    @Override
    public WandFocusAnimation getAnimation(ItemStack focusstack) {
        return WandFocusAnimation.WAVE;
    }

    /**
     * The applied upgrade ids, e.g. "-0-1" for potency then frugal; subclasses put their own
     * prefix in front.
     */
    @Override
    public String getSortingHelper(ItemStack focusstack) {
        StringBuilder sb = new StringBuilder();
        // Free slots are skipped, and the order follows the slots. Frugal at rank 1 with potency
        // at rank 3 gives "-1-0"; no upgrades gives an empty string.
        for (short id : getAppliedUpgrades(focusstack)) {
            if (id >= 0) sb.append('-').append(id);
        }
        return sb.toString();
    }

    /** Does nothing and keeps the wand in use. */
    @Override
    public ItemStack onFocusRightClick(ItemStack wandstack, World world, PlayerEntity player, RayTraceResult movingobjectposition) {
        return ItemStack.field_190927_a;
    }

    @Override
    public void onUsingFocusTick(ItemStack wandstack, PlayerEntity player, int count) {
    }

    @Override
    public void onPlayerStoppedUsingFocus(ItemStack wandstack, World world, PlayerEntity player, int count) {
    }

    // ---------- Upgrades ----------

    /** The upgrades a focus may take at this rank (1 to 5); null for none. */
    public FocusUpgradeType[] getPossibleUpgradesByRank(ItemStack focusstack, int rank) {
        // Offers no upgrades unless a subclass overrides this.
        return null;
    }

    /**
     * The upgrade id in each slot, always five long; -1 for a free slot.
     */
    public short[] getAppliedUpgrades(ItemStack focusstack) {
        short[] out = new short[RANKS];
        java.util.Arrays.fill(out, (short) -1);
        // With no stack or no tag, all five slots read free.
        if (focusstack == null || !focusstack.func_77942_o()) return out;
        CompoundNBT tag = focusstack.func_77978_p();
        // Without a usable upgrades list, all five slots likewise read free.
        if (!tag.func_150297_b(TAG_UPGRADES, 9)) return out;
        ListNBT list = tag.func_150295_c(TAG_UPGRADES, 10);
        // Entries past the fifth are ignored; a shorter list leaves the remaining slots at -1.
        for (int i = 0; i < list.size() && i < RANKS; i++) {
            out[i] = list.func_150305_b(i).func_74765_d(TAG_ID);
        }
        return out;
    }

    /** How many slots hold this upgrade. */
    public int getUpgradeLevel(ItemStack focusstack, FocusUpgradeType type) {
        if (type == null) return 0;
        int level = 0;
        // Counts every slot holding the id, so potency at ranks 1 and 3 gives level 2.
        for (short id : getAppliedUpgrades(focusstack)) {
            if (id == type.id) level++;
        }
        return level;
    }

    public boolean isUpgradedWith(ItemStack focusstack, FocusUpgradeType type) {
        return getUpgradeLevel(focusstack, type) > 0;
    }

    /** Whether the slot of this rank is free. */
    public boolean canApplyUpgrade(ItemStack focusstack, PlayerEntity player, FocusUpgradeType type, int rank) {
        // Checks only the rank range and whether the slot is free. The player is not used, and the
        // type only has to be non-null.
        if (type == null || rank < 1 || rank > RANKS) return false;
        return getAppliedUpgrades(focusstack)[rank - 1] == -1;
    }

    /**
     * Puts the upgrade in the slot of this rank.
     *
     * @return false when the rank is out of range or its slot is taken
     */
    public boolean applyUpgrade(ItemStack focusstack, FocusUpgradeType type, int rank) {
        if (focusstack == null || type == null || rank < 1 || rank > RANKS) return false;
        short[] applied = getAppliedUpgrades(focusstack);
        // A taken slot is never overwritten. Ranks can be filled in any order.
        if (applied[rank - 1] != -1) return false;
        applied[rank - 1] = type.id;
        // All five slots are written, free ones as -1, so after the first upgrade the stored list
        // always has five entries.
        ListNBT list = new ListNBT();
        for (short id : applied) {
            CompoundNBT entry = new CompoundNBT();
            entry.func_74777_a(TAG_ID, id);
            list.add(entry);
        }
        // The whole list is written under the same name, in place of the old one.
        focusstack.func_196082_o().func_218657_a(TAG_UPGRADES, list);
        return true;
    }
}
