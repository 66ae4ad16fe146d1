package dratabex.common.blocks;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.loot.LootContext;

import dratabex.common.items.ItemLootBag;

/**
 * Loot urn or loot crate, found in mounds. Broken, it drops a few stacks of loot from the loot
 * bag tables instead of itself: mostly common loot, sometimes uncommon, rarely rare. A crate holds
 * a little more than an urn.
 */
public class BlockLootContainer extends Block {

    public enum LootType {
        URN,
        CRATE
    }

    private final LootType type;

    public BlockLootContainer(LootType type, AbstractBlock.Properties props) {
        super(props);
        this.type = type;
    }

    @Override
    public List<ItemStack> func_220076_a(BlockState state, LootContext.Builder builder) {
        // The rolls use the world's random.
        Random rand = builder.func_216018_a().field_73012_v;
        // An urn gives 1 to 3 stacks, a crate 2 to 4.
        int count = (type == LootType.URN ? 1 : 2) + rand.nextInt(3);
        List<ItemStack> drops = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            // Tier 2 (rare) on 1 in 20, tier 1 (uncommon) on 4 in 20, else common.
            int roll = rand.nextInt(20);
            // Example: roll 0 gives tier 2, rolls 1 to 4 tier 1, and rolls 5 to 19 tier 0.
            int tier = roll == 0 ? 2 : roll < 5 ? 1 : 0;
            ItemStack loot = ItemLootBag.generateLoot(tier, rand);
            // Null or empty loot is skipped, so a break can give fewer stacks than count, or none.
            if (loot != null && !loot.func_190926_b()) {
                drops.add(loot);
            }
        }
        return drops;
    }
}
