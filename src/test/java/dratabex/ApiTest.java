/*
 * Checks AspectList, CrucibleRecipe and the crucible's recipe lookup against the balanced shard
 * recipe that the running host registered. The helper grants the CRUCIBLE research to Dev before
 * fetching the recipe. The first test spends the recipe's aspects out of a held list and checks
 * what remains and when the lookup stops matching. The second rebuilds the recipe from its aspects
 * in reverse order and compares hashes. The third covers reduce and an NBT round trip that holds a
 * tag no aspect answers to.
 */
package dratabex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;

import dratabex.api.DratabexApi;
import dratabex.api.aspects.Aspect;
import dratabex.api.aspects.AspectList;
import dratabex.api.crafting.CrucibleRecipe;
import dratabex.common.config.ConfigResearch;
import dratabex.common.tiles.TileCrucible;

/** The API as the mod's recipe code uses it, on the recipes ConfigRecipes registered when the host started. */
class ApiTest {

    /** The balanced shard made from an air shard: ConfigRecipes adds 2 of each primal but air. */
    private static CrucibleRecipe balancedShard() {
        // The research command runs on each call, so every test that fetches the recipe gets the
        // research whatever order the tests run in.
        TestHost.run("/dratabex research Dev CRUCIBLE");
        return (CrucibleRecipe) ConfigResearch.recipes.get("BalancedShard");
    }

    @Test
    void aspectListAddsMergesAndRemovesAsTheCrucibleSpendsARecipe() {
        CrucibleRecipe recipe = balancedShard();
        // Five aspects at 2 each give the 10 of manaSize, and an aspect that is absent, here air,
        // reads as amount 0.
        assertEquals(5, recipe.aspects.size());
        assertEquals(10, recipe.aspects.manaSize());
        assertEquals(0, recipe.aspects.getAmount(Aspect.AIR));

        // held holds the recipe's aspects, an air entry of amount 0 that merge keeps (as the later
        // sorted check shows), and 1 fire beyond the recipe's need.
        AspectList held = new AspectList().add(recipe.aspects).merge(Aspect.AIR, 0).add(Aspect.FIRE, 1);
        ItemStack catalyst = (ItemStack) recipe.catalyst;
        PlayerEntity dev = TestHost.get().getPlayer();
        // With one water short the lookup finds nothing, and copy leaves held itself intact for
        // the next check.
        assertNull(TileCrucible.findMatchingRecipe(held.copy().remove(Aspect.WATER, 1), catalyst, dev));
        assertSame(recipe, TileCrucible.findMatchingRecipe(held, catalyst, dev));

        // Takes away exactly each recipe amount: every recipe aspect drops to 0 except fire, which
        // goes 3 - 2 = 1.
        for (Aspect tag : recipe.aspects.getAspects()) held.remove(tag, recipe.aspects.getAmount(tag));
        // remove drops what reaches 0; merge kept the empty air entry
        assertArrayEquals(new Aspect[] { Aspect.AIR, Aspect.FIRE }, held.getAspectsSorted());
        assertEquals(1, held.manaSize());
        assertNull(TileCrucible.findMatchingRecipe(held, catalyst, dev));
    }

    @Test
    void crucibleRecipeIsFoundAgainByItsHash() {
        CrucibleRecipe recipe = balancedShard();
        // The stored hash leads back to the very instance that was registered.
        assertSame(recipe, DratabexApi.getCrucibleRecipeFromHash(recipe.hash));

        AspectList reversed = new AspectList();
        Aspect[] tags = recipe.aspects.getAspects();
        // Built in reverse order and under another research key, the recipe still gets an equal
        // hash, so neither order nor key enters it.
        for (int i = tags.length - 1; i >= 0; i--) reversed.add(tags[i], recipe.aspects.getAmount(tags[i]));
        assertEquals(recipe.hash, new CrucibleRecipe("OTHER", recipe.getRecipeOutput(), recipe.catalyst, reversed).hash);
        // One more fire changes the hash even under the same key.
        assertNotEquals(recipe.hash, new CrucibleRecipe("CRUCIBLE", recipe.getRecipeOutput(), recipe.catalyst,
                reversed.copy().add(Aspect.FIRE, 1)).hash);
    }

    @Test
    void aspectListReduceRefusesShortAmountsAndNbtSkipsUnknownTags() {
        AspectList list = new AspectList().add(Aspect.FIRE, 3).add(Aspect.WATER, 1);
        // Water holds 1, so taking 2 is refused; taking all 3 fire succeeds and drops fire from
        // the list.
        assertFalse(list.reduce(Aspect.WATER, 2));
        assertTrue(list.reduce(Aspect.FIRE, 3));
        assertArrayEquals(new Aspect[] { Aspect.WATER }, list.getAspects());

        CompoundNBT nbt = new CompoundNBT();
        // The written list holds water 1 and order 5, and an extra entry whose key names no aspect
        // is appended to the ListNBT under that key.
        list.add(Aspect.ORDER, 5).writeToNBT(nbt, "held");
        CompoundNBT unknown = new CompoundNBT();
        unknown.func_74778_a("key", "no_such_aspect");
        unknown.func_74768_a("amount", 9);
        ((ListNBT) nbt.func_74781_a("held")).add(unknown);
        // read starts with air 1 but ends equal to list, so reading replaces what was there and
        // skips the unknown entry.
        AspectList read = new AspectList().add(Aspect.AIR, 1);
        read.readFromNBT(nbt, "held");
        assertEquals(list.toString(), read.toString());
        // Sorted by amount, order 5 comes before water 1.
        assertArrayEquals(new Aspect[] { Aspect.ORDER, Aspect.WATER }, read.getAspectsSortedAmount());
    }
}
