/*
 * Turns a loot bag into a handful of random item drops when it is used. On the server, the use
 * handler rolls 8 to 12 stacks through generateLoot, removes one bag unless the player is in
 * creative mode, spawns each stack as an item entity at the player and plays a coin sound. For the
 * bag's tier, generateLoot returns either a piece of armor from generateGear and getGearItem or a
 * stack from one of three weighted tables. All randomness comes from the Random passed in, which
 * here is the world's generator.
 */
package dratabex.common.items;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.apache.logging.log4j.LogManager;

import dratabex.common.config.ConfigItems;
import dratabex.common.config.ConfigSounds;

public class ItemLootBag extends Item {

    /** 0=common, 1=uncommon, 2=rare */
    private final int tier;

    public ItemLootBag(Item.Properties props, int tier) {
        super(props);
        this.tier = tier;
    }

    public int getTier() { return tier; }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void func_77624_a(ItemStack stack, @Nullable World world, List<ITextComponent> list, ITooltipFlag flag) {
        super.func_77624_a(stack, world, list, flag);
        // Appended after the base tooltip lines, so the translated line always comes last.
        list.add(new TranslationTextComponent("dratabex.lootbag"));
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);

        // Loot is rolled and spawned only on the server; the client side skips straight to the
        // return.
        if (!world.field_72995_K) {
            // nextInt(5) gives 0 to 4, so a bag makes 8 to 12 rolls; rolls that come back null or
            // empty are not kept, so fewer stacks may result.
            int count = 8 + world.field_73012_v.nextInt(5);
            List<ItemStack> pending = new ArrayList<>(count);

            for (int i = 0; i < count; i++) {
                ItemStack loot = generateLoot(tier, world.field_73012_v);
                if (loot != null && !loot.func_190926_b()) {
                    pending.add(loot);
                }
            }

            // Consume the bag now — before we risk any entity-creation failures
            if (!player.field_71075_bZ.field_75098_d) {
                // Shrinking the held stack itself is what removes one bag from the hand;
                // creative-mode players keep it.
                stack.func_190918_g(1);
            }

            // Spawn loot items; wrap in try-catch so a partial failure doesn't crash the server.
            // The bag is already deleted; any loot not spawned due to an error is lost (a warning is logged).
            try {
                for (ItemStack loot : pending) {
                    // Each entity gets a copy of the rolled stack, and every stack spawns at the
                    // player's current position.
                    ItemEntity itemEntity = new ItemEntity(world,
                            player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), loot.func_77946_l());
                    // Sets a 10-tick pickup delay before the dropped items can be collected.
                    itemEntity.func_174867_a(10);
                    world.func_217376_c(itemEntity);
                }
            } catch (Exception e) {
                org.apache.logging.log4j.LogManager.getLogger("Dratabex")
                    .warn("ItemLootBag partial-spawn failure (bag already consumed, some loot lost)", e);
            }

            // Plays once per use, however many stacks spawned, at the player's block position with
            // volume 0.75 and pitch 1.0.
            world.func_184133_a(null, player.func_233580_cy_(), ConfigSounds.COINS.get(), SoundCategory.PLAYERS, 0.75f, 1.0f);
        }

        // Returns the held stack, already shrunk on the server, with a result chosen from the side
        // flag.
        return ActionResult.func_233538_a_(stack, world.field_72995_K);
    }

    /**
     * Reports that the bag cannot be put inside container items.
     */
    public boolean canFitInsideContainerItems() { return false; }

    // -------------------------------------------------------------------------
    //  Loot generation
    // -------------------------------------------------------------------------

    public static ItemStack generateLoot(int rarity, Random rand) {
        // 2.5 % per rarity tier for a gear item instead of the base loot
        if (rarity > 0 && rand.nextFloat() < 0.025f * rarity) {
            // Tier 0 never rolls gear; tier 1 has a 2.5 percent chance and tier 2 has 0.025 * 2 =
            // 5 percent per roll. A null gear result falls through to the tier table.
            ItemStack gear = generateGear(rarity, rand);
            if (gear != null) return gear;
        }

        // Any rarity other than 1 or 2, negative values included, takes the common table.
        switch (rarity) {
            case 1:  return pickUncommonLoot(rand);
            case 2:  return pickRareLoot(rand);
            default: return pickCommonLoot(rand);
        }
    }

    // ── Common (tier 0) ───────────────────────────────────────────────────────
    private static ItemStack pickCommonLoot(Random rand) {
        // The roll is 0 to 19, so each threshold step is 5 percent. The first two shards take 4
        // slots each (20 percent), the next four shards take 2 each (10 percent), and the last
        // four entries take 1 each. The final return covers roll 19 only.
        int roll = rand.nextInt(20);
        if (roll < 4)  return new ItemStack((IItemProvider) ConfigItems.itemShardAir.get(),      1 + rand.nextInt(3));
        if (roll < 8)  return new ItemStack((IItemProvider) ConfigItems.itemShardFire.get(),     1 + rand.nextInt(3));
        if (roll < 10) return new ItemStack((IItemProvider) ConfigItems.itemShardWater.get(),    1 + rand.nextInt(3));
        if (roll < 12) return new ItemStack((IItemProvider) ConfigItems.itemShardEarth.get(),    1 + rand.nextInt(3));
        if (roll < 14) return new ItemStack((IItemProvider) ConfigItems.itemShardOrder.get(),    1 + rand.nextInt(3));
        if (roll < 16) return new ItemStack((IItemProvider) ConfigItems.itemShardEntropy.get(),  1 + rand.nextInt(3));
        if (roll < 17) return new ItemStack(Items.field_151042_j, 1 + rand.nextInt(3));           // iron
        if (roll < 18) return new ItemStack(Items.field_151043_k, 1 + rand.nextInt(2));           // gold
        if (roll < 19) return new ItemStack((IItemProvider) ConfigItems.itemQuicksilver.get(),  1 + rand.nextInt(2));
        return               new ItemStack((IItemProvider) ConfigItems.itemAmber.get(),        1 + rand.nextInt(2));
    }

    // ── Uncommon (tier 1) ────────────────────────────────────────────────────
    private static ItemStack pickUncommonLoot(Random rand) {
        // The roll is 0 to 14. The first entry has 3 slots (20 percent), the next three have 2
        // slots each, and the rest have 1 slot each. Tallow comes in 2 to 5, Phlogiston in 2 to 4,
        // and the diamond is always a single item.
        int roll = rand.nextInt(15);
        if (roll < 3)  return new ItemStack((IItemProvider) ConfigItems.itemIngotArcanium.get(), 1 + rand.nextInt(3));
        if (roll < 5)  return new ItemStack((IItemProvider) ConfigItems.itemMagicTallow.get(),   2 + rand.nextInt(4));
        if (roll < 7)  return new ItemStack((IItemProvider) ConfigItems.itemShardBalanced.get(), 1 + rand.nextInt(2));
        if (roll < 9)  return new ItemStack((IItemProvider) ConfigItems.itemFabric.get(),        1 + rand.nextInt(3));
        if (roll < 10) return new ItemStack((IItemProvider) ConfigItems.itemArcanumDust.get(),   1 + rand.nextInt(2));
        if (roll < 11) return new ItemStack((IItemProvider) ConfigItems.itemLuxAeterna.get(),    1 + rand.nextInt(2));
        if (roll < 12) return new ItemStack((IItemProvider) ConfigItems.itemPhlogiston.get(),    2 + rand.nextInt(3));
        if (roll < 13) return new ItemStack(Items.field_151045_i,                               1);            // diamond
        if (roll < 14) return new ItemStack(Items.field_151166_bC,                              1 + rand.nextInt(2)); // emerald
        return               new ItemStack((IItemProvider) ConfigItems.itemKnowledgeFragment.get(), 1 + rand.nextInt(3));
    }

    // ── Rare (tier 2) ────────────────────────────────────────────────────────
    private static ItemStack pickRareLoot(Random rand) {
        // The roll is 0 to 11. The first two entries take 2 slots each (1 in 6), and the other
        // eight take 1 slot each (1 in 12), with the final return covering roll 11. Counts start
        // higher than in the other tables, for example 3 to 7 knowledge fragments.
        int roll = rand.nextInt(12);
        if (roll < 2)  return new ItemStack((IItemProvider) ConfigItems.itemIngotVoid.get(),     1 + rand.nextInt(2));
        if (roll < 4)  return new ItemStack((IItemProvider) ConfigItems.itemArcaniumPlate.get(), 1 + rand.nextInt(3));
        if (roll < 5)  return new ItemStack((IItemProvider) ConfigItems.itemVoidSeed.get(),      1 + rand.nextInt(2));
        if (roll < 6)  return new ItemStack((IItemProvider) ConfigItems.itemMirroredGlass.get(), 1);
        if (roll < 7)  return new ItemStack(Items.field_151045_i, 1 + rand.nextInt(2));
        if (roll < 8)  return new ItemStack(Items.field_151166_bC, 2 + rand.nextInt(3));
        if (roll < 9)  return new ItemStack((IItemProvider) ConfigItems.itemArcanumDust.get(),    2 + rand.nextInt(3));
        if (roll < 10) return new ItemStack((IItemProvider) ConfigItems.itemShardBalanced.get(),  2 + rand.nextInt(3));
        if (roll < 11) return new ItemStack((IItemProvider) ConfigItems.itemKnowledgeFragment.get(), 3 + rand.nextInt(5));
        return               new ItemStack((IItemProvider) ConfigItems.itemIngotArcanium.get(),  2 + rand.nextInt(4));
    }

    private static ItemStack generateGear(int rarity, Random rand) {
        // Material: random baseline with small chances of upgrading
        int quality = rand.nextInt(2);                          // 0–1 baseline
        if (rand.nextFloat() < 0.20f) quality++;
        if (rand.nextFloat() < 0.15f) quality++;
        if (rand.nextFloat() < 0.10f) quality++;
        // quality: 0=leather, 1=chainmail, 2=iron, 3+=diamond

        int slot = rand.nextInt(4); // 0=head 1=chest 2=legs 3=feet
        // nextInt(4) keeps the slot within 0 to 3.
        Item item = getGearItem(slot, quality);
        if (item == null) return null;

        // Creates a single unenchanted piece, which the step below may enchant in place.
        ItemStack gear = new ItemStack(item);

        // Higher rarity → better enchantability; enchant with probability scaled by rarity
        if (rand.nextInt(4) < rarity) {
            // Enchanting happens when nextInt(4) < rarity, which is 25 percent at rarity 1 and 50
            // percent at rarity 2. The level is 5 + rarity * 0.75 * roll, with roll from 0 to 17,
            // truncated. For rarity 2 and roll 17 that is 5 + 25.5 = 30.5, so 30; rarity 1 tops
            // out at 17.
            int enchantLevel = (int)(5.0f + rarity * 0.75f * rand.nextInt(18));
            // Adds random enchantments for that level directly to the stack, with treasure
            // enchantments excluded by the false flag.
            net.minecraft.enchantment.EnchantmentHelper.func_77504_a(rand, gear, enchantLevel, false);
        }
        return gear;
    }

    /**
     * A quality at or below 0 picks the first item of a slot, 1 and 2 pick the next two, and
     * anything higher picks the last. A slot outside 0 to 3 yields null.
     */
    private static Item getGearItem(int slot, int quality) {
        // quality: 0=leather, 1=chainmail, 2=iron, 3+=diamond
        switch (slot) {
            case 0: // helmets
                if (quality <= 0) return Items.field_151024_Q;
                if (quality == 1) return Items.field_151020_U;
                if (quality == 2) return Items.field_151028_Y;
                return Items.field_151161_ac;
            case 1: // chestplates
                if (quality <= 0) return Items.field_151027_R;
                if (quality == 1) return Items.field_151023_V;
                if (quality == 2) return Items.field_151030_Z;
                return Items.field_151163_ad;
            case 2: // leggings
                if (quality <= 0) return Items.field_151026_S;
                if (quality == 1) return Items.field_151022_W;
                if (quality == 2) return Items.field_151165_aa;
                return Items.field_151173_ae;
            case 3: // boots
                if (quality <= 0) return Items.field_151021_T;
                if (quality == 1) return Items.field_151029_X;
                if (quality == 2) return Items.field_151167_ab;
                return Items.field_151175_af;
            default:
                return null;
        }
    }
}
