package dratabex.api.aspects;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;

/**
 * Amounts of aspects, in insertion order. The add, merge and remove methods return the list so
 * calls can be chained.
 */
public class AspectList {

    private static final String DEFAULT_KEY = "Aspects";

    /**
     * Insertion order is what getAspects, writeToNBT and the tie-break of getAspectsSortedAmount
     * rely on.
     */
    private final LinkedHashMap<Aspect, Integer> aspects = new LinkedHashMap<>();

    public AspectList() {
    }

    public AspectList copy() {
        AspectList out = new AspectList();
        // A new map: later changes to either list do not reach the other, though the Aspect
        // objects are shared.
        out.aspects.putAll(this.aspects);
        return out;
    }

    /** Number of distinct aspects held. */
    public int size() {
        return aspects.size();
    }

    /** Sum of all amounts. */
    public int manaSize() {
        int total = 0;
        for (int amount : aspects.values()) {
            // There is no overflow check, so a total above Integer.MAX_VALUE wraps to a negative
            // number.
            total += amount;
        }
        return total;
    }

    public Aspect[] getAspects() {
        return aspects.keySet().toArray(new Aspect[0]);
    }

    /** The aspects ordered by tag. */
    public Aspect[] getAspectsSorted() {
        Aspect[] out = getAspects();
        // Tags are unique, so this order is fully determined. The crucible recipe hash depends on
        // it.
        java.util.Arrays.sort(out, Comparator.comparing(Aspect::getTag));
        return out;
    }

    /** The aspects ordered by amount, largest first; equal amounts keep insertion order. */
    public Aspect[] getAspectsSortedAmount() {
        ArrayList<Aspect> out = new ArrayList<>(aspects.keySet());
        // Comparing b to a gives the largest first. List.sort is stable, which keeps ties in
        // insertion order.
        out.sort((a, b) -> Integer.compare(getAmount(b), getAmount(a)));
        return out.toArray(new Aspect[0]);
    }

    /** The amount held, 0 for an aspect not in the list. */
    public int getAmount(Aspect aspect) {
        Integer amount = aspects.get(aspect);
        return amount == null ? 0 : amount;
    }

    /**
     * Takes the amount away only when that much is held; the entry goes once it reaches 0.
     */
    public boolean reduce(Aspect aspect, int amount) {
        int held = getAmount(aspect);
        // A null aspect or a negative amount is refused. Example: holding 5, reducing by 3 leaves
        // 2 and returns true, while reducing by 6 changes nothing and returns false.
        if (aspect == null || amount < 0 || held < amount) return false;
        int left = held - amount;
        // Reducing by 0 an entry held at 0 removes that entry.
        if (left <= 0) aspects.remove(aspect);
        else aspects.put(aspect, left);
        return true;
    }

    /**
     * Takes the amount away; whatever would fall to 0 or below removes the entry.
     */
    public AspectList remove(Aspect aspect, int amount) {
        if (aspect == null) return this;
        // A negative amount raises the held amount, e.g. remove(a, -2) on 3 leaves 5.
        int left = getAmount(aspect) - amount;
        if (left <= 0) aspects.remove(aspect);
        else aspects.put(aspect, left);
        return this;
    }

    /** Adds the amount to what is held. */
    public AspectList add(Aspect aspect, int amount) {
        if (aspect == null) return this;
        // The same as merge: an entry stays even when the sum is 0 or below.
        aspects.put(aspect, getAmount(aspect) + amount);
        return this;
    }

    /** Adds every amount of the other list. */
    public AspectList add(AspectList other) {
        if (other == null) return this;
        for (Map.Entry<Aspect, Integer> e : other.aspects.entrySet()) {
            add(e.getKey(), e.getValue());
        }
        return this;
    }

    /**
     * Folds the amount into the list: it is added to what is held, and the entry is kept even for
     * an amount of 0 (so a list of every primal can show the empty ones).
     */
    public AspectList merge(Aspect aspect, int amount) {
        if (aspect == null) return this;
        aspects.put(aspect, getAmount(aspect) + amount);
        return this;
    }

    /** Folds every entry of the other list in, as {@link #merge(Aspect, int)}. */
    public AspectList merge(AspectList other) {
        if (other == null) return this;
        for (Map.Entry<Aspect, Integer> e : other.aspects.entrySet()) {
            merge(e.getKey(), e.getValue());
        }
        return this;
    }

    /** Reads the list stored under "Aspects"; unknown tags are skipped. */
    public void readFromNBT(CompoundNBT nbt) {
        readFromNBT(nbt, DEFAULT_KEY);
    }

    /**
     * Replaces the content with the list stored under the key: compounds of "key" (the tag) and
     * "amount". Unknown tags are skipped.
     */
    public void readFromNBT(CompoundNBT nbt, String label) {
        // Cleared first, so a null compound or a missing label leaves the list empty.
        aspects.clear();
        if (nbt == null) return;
        // 10 is the NBT compound type, matching the entries writeToNBT stores.
        ListNBT list = nbt.func_150295_c(label, 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundNBT entry = list.func_150305_b(i);
            Aspect aspect = Aspect.getAspect(entry.func_74779_i("key"));
            if (aspect != null) {
                // Goes through add, so a tag stored twice has its amounts summed.
                add(aspect, entry.func_74762_e("amount"));
            }
        }
    }

    public void writeToNBT(CompoundNBT nbt) {
        writeToNBT(nbt, DEFAULT_KEY);
    }

    public void writeToNBT(CompoundNBT nbt, String label) {
        ListNBT list = new ListNBT();
        for (Map.Entry<Aspect, Integer> e : aspects.entrySet()) {
            CompoundNBT entry = new CompoundNBT();
            entry.func_74778_a("key", e.getKey().getTag());
            entry.func_74768_a("amount", e.getValue());
            list.add(entry);
        }
        // Replaces whatever was stored under the label before. Entries at 0 are written too.
        nbt.func_218657_a(label, list);
    }

    @Override
    public String toString() {
        return aspects.toString();
    }
}
