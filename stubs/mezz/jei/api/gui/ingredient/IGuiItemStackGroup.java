// Stand-in for mezz.jei.api.gui.ingredient.IGuiItemStackGroup (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.gui.ingredient;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.item.ItemStack;

public interface IGuiItemStackGroup {
    void init(int slotIndex, boolean input, int xPosition, int yPosition);

    void set(int slotIndex, List<ItemStack> ingredients);

    void set(int slotIndex, ItemStack ingredient);

    /** Host-internal: keeps the slots laid out and the stacks shown in each. */
    class Impl implements IGuiItemStackGroup {
        private final Map<Integer, int[]> slots = new TreeMap<>();
        private final Map<Integer, Boolean> inputSlots = new TreeMap<>();
        private final Map<Integer, List<ItemStack>> contents = new TreeMap<>();

        @Override
        public void init(int slotIndex, boolean input, int xPosition, int yPosition) {
            slots.put(slotIndex, new int[] {xPosition, yPosition});
            inputSlots.put(slotIndex, input);
        }

        @Override
        public void set(int slotIndex, List<ItemStack> ingredients) {
            if (!slots.containsKey(slotIndex)) {
                throw new IllegalArgumentException("JEI: slot " + slotIndex + " was not initialised");
            }
            contents.put(slotIndex, ingredients);
        }

        @Override
        public void set(int slotIndex, ItemStack ingredient) {
            set(slotIndex, Collections.singletonList(ingredient));
        }

        public int slotCount() {
            return slots.size();
        }

        public Map<Integer, List<ItemStack>> getContents() {
            return contents;
        }

        public boolean isInput(int slotIndex) {
            return inputSlots.getOrDefault(slotIndex, false);
        }
    }
}
