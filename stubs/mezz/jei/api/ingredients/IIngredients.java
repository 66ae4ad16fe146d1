// Stand-in for mezz.jei.api.ingredients.IIngredients (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.ingredients;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IIngredients {
    <T> void setInputs(IIngredientType<T> type, List<T> input);

    <T> void setInputLists(IIngredientType<T> type, List<List<T>> input);

    <T> void setOutput(IIngredientType<T> type, T output);

    <T> List<List<T>> getInputs(IIngredientType<T> type);

    <T> List<List<T>> getOutputs(IIngredientType<T> type);

    /** Host-internal: keeps the inputs and outputs per ingredient type. */
    class Impl implements IIngredients {
        private final Map<IIngredientType<?>, List<? extends List<?>>> inputs = new HashMap<>();
        private final Map<IIngredientType<?>, List<? extends List<?>>> outputs = new HashMap<>();

        @Override
        public <T> void setInputs(IIngredientType<T> type, List<T> input) {
            List<List<T>> lists = new ArrayList<>();
            for (T t : input) {
                lists.add(Collections.singletonList(t));
            }
            inputs.put(type, lists);
        }

        @Override
        public <T> void setInputLists(IIngredientType<T> type, List<List<T>> input) {
            inputs.put(type, new ArrayList<>(input));
        }

        @Override
        public <T> void setOutput(IIngredientType<T> type, T output) {
            List<List<T>> lists = new ArrayList<>();
            lists.add(Collections.singletonList(output));
            outputs.put(type, lists);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> List<List<T>> getInputs(IIngredientType<T> type) {
            return (List<List<T>>) inputs.getOrDefault(type, Collections.emptyList());
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> List<List<T>> getOutputs(IIngredientType<T> type) {
            return (List<List<T>>) outputs.getOrDefault(type, Collections.emptyList());
        }
    }
}
