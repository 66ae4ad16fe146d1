package dratabex.common.items.baubles;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dratabex.api.aspects.Aspect;
import dratabex.api.mananet.ManaNetHandler;
import dratabex.common.items.wands.ItemWandCasting;

/**
 * Mana amulet: a store of primal mana that its bearer's wands draw on. Mana is kept in
 * hundredths per primal under the aspect's tag, as wands keep it. Carried in the hotbar (the mod
 * has no bauble slots; the runic handler counts baubles there too), the amulet:
 * - once a second, draws one unit of each primal it has room for from the aspect containers
 *   around its bearer (ManaNetHandler);
 * - every 5 ticks, tops up each wand in the bearer's inventory by up to one unit of each primal,
 *   so the wand costs that WandManager.consumeManaFromInventory pays come out of the amulet.
 * The int is the tier: 0 lesser (25 units of each primal), 1 greater (250).
 */
public class ItemAmuletMana extends Item
{
    /** Capacity of each primal in hundredths, by tier. */
    private static final int[] CAPACITY = {2500, 25000};
    /** Hundredths of each primal passed to a wand every 5 ticks. */
    private static final int TRANSFER = 100;

    private final int tier;

    public ItemAmuletMana(Item.Properties props, int tier)
    {
        super(props);
        this.tier = tier;
    }

    public int getMaxMana(ItemStack stack)
    {
        // The tier is clamped into the table: below 0 acts as lesser (2500) and above 1 as greater
        // (25000).
        return CAPACITY[Math.max(0, Math.min(tier, CAPACITY.length - 1))];
    }

    public int getMana(ItemStack stack, Aspect aspect)
    {
        // A stack with no tag, or with no entry for this aspect, holds 0.
        if (stack.func_77942_o() && stack.func_77978_p().func_74764_b(aspect.getTag())) {
            return stack.func_77978_p().func_74762_e(aspect.getTag());
        }
        return 0;
    }

    public void storeMana(ItemStack stack, Aspect aspect, int amount)
    {
        // Overwrites the aspect's entry. Callers pass the new total, not a change.
        stack.func_196082_o().func_74768_a(aspect.getTag(), amount);
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slotId, boolean isSelected)
    {
        super.func_77663_a(stack, world, entity, slotId, isSelected);
        // Only hotbar slots 0 to 8 count as carried. Work is done on the server side only.
        if (world.field_72995_K || !(entity instanceof PlayerEntity) || slotId >= 9) return;
        PlayerEntity player = (PlayerEntity) entity;

        if (player.field_70173_aa % 20 == 0)
        {
            int x = (int) Math.floor(player.func_226277_ct_());
            int y = (int) Math.floor(player.func_226278_cu_());
            int z = (int) Math.floor(player.func_226281_cx_());
            for (Aspect aspect : Aspect.getPrimalAspects())
            {
                int have = getMana(stack, aspect);
                // Skips a primal with less than one whole unit (100) of room. At 2450 of 2500 it
                // draws; at 2401 it does not, so the capacity is never passed.
                if (have + 100 > getMaxMana(stack)) continue;
                // Asks for one unit at the bearer's block position. Each unit drained is stored as
                // 100 hundredths.
                int drained = ManaNetHandler.drainMana(world, x, y, z, aspect, 1);
                if (drained > 0) storeMana(stack, aspect, have + drained * 100);
            }
        }

        if (player.field_70173_aa % 5 == 0)
        {
            // Serves every wand in the whole inventory, not just the hotbar. Each wand takes up to
            // TRANSFER of each primal in turn until the amulet runs dry.
            for (int slot = 0; slot < player.field_71071_by.func_70302_i_(); slot++)
            {
                ItemStack wand = player.field_71071_by.func_70301_a(slot);
                if (wand.func_190926_b() || !(wand.func_77973_b() instanceof ItemWandCasting)) continue;
                ItemWandCasting wandItem = (ItemWandCasting) wand.func_77973_b();
                for (Aspect aspect : Aspect.getPrimalAspects())
                {
                    int have = getMana(stack, aspect);
                    if (have <= 0) continue;
                    int give = Math.min(TRANSFER, have);
                    // addRealMana answers with the hundredths that did not fit.
                    int leftover = wandItem.addRealMana(wand, aspect, give, true);
                    // Only what the wand took leaves the amulet. With have 250, give 100 and
                    // leftover 30, the amulet keeps 180.
                    storeMana(stack, aspect, have - (give - leftover));
                }
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> tooltip, ITooltipFlag flag)
    {
        super.func_77624_a(stack, world, tooltip, flag);
        for (Aspect aspect : Aspect.getPrimalAspects())
        {
            // Integer division shows whole units and drops the hundredths, so 2599 of 2500 would
            // read 25/25.
            tooltip.add(new StringTextComponent(TextFormatting.DARK_PURPLE + aspect.getName() + ": "
                    + (getMana(stack, aspect) / 100) + "/" + (getMaxMana(stack) / 100)));
        }
    }
}
