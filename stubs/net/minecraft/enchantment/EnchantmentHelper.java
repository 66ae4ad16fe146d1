// Stand-in for net.minecraft.enchantment.EnchantmentHelper (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** Reads and writes enchantment levels kept in an item's NBT: "Enchantments" = list of {id: "ns:path", lvl: short}. */
public class EnchantmentHelper {
    private static final String KEY = "Enchantments";

    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        if (stack == null || stack.func_190926_b() || enchantment == null) return 0;
        ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        if (id == null) id = enchantment.getRegistryName();
        if (id == null) return 0;
        CompoundNBT tag = stack.func_77978_p();
        if (tag == null || !tag.func_150297_b(KEY, 9)) return 0;
        ListNBT list = tag.func_150295_c(KEY, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT entry = list.func_150305_b(i);
            ResourceLocation entryId = ResourceLocation.func_208304_a(entry.func_74779_i("id"));
            if (id.equals(entryId)) {
                return Math.max(0, Math.min(255, entry.func_74762_e("lvl")));
            }
        }
        return 0;
    }

    /** Host-internal: every enchantment on the stack with its level (unknown ids are skipped). */
    public static Map<Enchantment, Integer> getEnchantments(ItemStack stack) {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        CompoundNBT tag = stack == null || stack.func_190926_b() ? null : stack.func_77978_p();
        if (tag == null || !tag.func_150297_b(KEY, 9)) return out;
        ListNBT list = tag.func_150295_c(KEY, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT entry = list.func_150305_b(i);
            ResourceLocation entryId = ResourceLocation.func_208304_a(entry.func_74779_i("id"));
            Enchantment e = entryId == null || !ForgeRegistries.ENCHANTMENTS.containsKey(entryId) ? null : ForgeRegistries.ENCHANTMENTS.getValue(entryId);
            if (e != null) out.put(e, entry.func_74762_e("lvl"));
        }
        return out;
    }

    /** getEnchantments: every enchantment on the stack with its level. */
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        return getEnchantments(stack);
    }

    /** setEnchantments: replaces the stack's enchantments. */
    public static void func_82782_a(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        setEnchantments(enchantments, stack);
    }

    /** Host-internal: replaces the stack's enchantments (levels of 0 or less are left out). */
    public static void setEnchantments(Map<Enchantment, Integer> enchantments, ItemStack stack) {
        ListNBT list = new ListNBT();
        for (Map.Entry<Enchantment, Integer> e : enchantments.entrySet()) {
            if (e.getKey() == null || e.getValue() == null || e.getValue() <= 0) continue;
            ResourceLocation id = ForgeRegistries.ENCHANTMENTS.getKey(e.getKey());
            if (id == null) id = e.getKey().getRegistryName();
            if (id == null) continue;
            CompoundNBT entry = new CompoundNBT();
            entry.func_74778_a("id", id.toString());
            entry.func_74777_a("lvl", (short) (int) e.getValue());
            list.add(entry);
        }
        if (list.isEmpty()) {
            if (stack.func_77978_p() != null) stack.func_77978_p().func_82580_o(KEY);
        } else {
            stack.func_196082_o().func_218657_a(KEY, list);
        }
    }

    /**
     * Enchants the stack at the given enchanting power: one weighted pick among the enchantments that fit the item at
     * that power, then more picks while a roll under the (halving) power succeeds. Returns the same stack.
     */
    public static ItemStack func_77504_a(Random random, ItemStack stack, int level, boolean allowTreasure) {
        if (stack == null || stack.func_190926_b()) return stack;
        // The two bonus rolls use level / 4 here, unlike the game, which uses the item's
        // enchantability instead, then adds a random ±15% to the power and gives nothing to an
        // item whose enchantability is 0.
        int power = level + 1 + random.nextInt(level / 4 + 1) + random.nextInt(level / 4 + 1);
        List<Enchantment> candidates = new ArrayList<>();
        List<Integer> levels = new ArrayList<>();
        Map<Enchantment, Integer> current = getEnchantments(stack);
        for (Enchantment e : ForgeRegistries.ENCHANTMENTS.getValues()) {
            if ((e.func_185261_e() && !allowTreasure) || !e.func_92089_a(stack) || current.containsKey(e)) continue;
            for (int lvl = e.func_77325_b(); lvl >= e.func_77319_d(); lvl--) {
                if (power >= e.func_77321_a(lvl) && power <= e.func_223551_b(lvl)) {
                    candidates.add(e);
                    levels.add(lvl);
                    break;
                }
            }
        }
        boolean first = true;
        while (!candidates.isEmpty() && (first || random.nextInt(50) <= power)) {
            first = false;
            int total = 0;
            for (Enchantment e : candidates) total += Math.max(1, e.func_77324_c().func_185270_a());
            int pick = random.nextInt(total);
            int index = 0;
            for (; index < candidates.size() - 1; index++) {
                pick -= Math.max(1, candidates.get(index).func_77324_c().func_185270_a());
                if (pick < 0) break;
            }
            // A pick here only leaves the candidate list, unlike the game, which also drops every
            // candidate incompatible with it, so pairs such as sharpness and smite can both come
            // out here; the game also halves the power only after the second and later picks,
            // while this stub halves it after the first as well.
            current.put(candidates.remove(index), levels.remove(index));
            power /= 2;
        }
        setEnchantments(current, stack);
        return stack;
    }
}
