// Stand-in for mezz.jei.api.registration.IRecipeCatalystRegistration (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public interface IRecipeCatalystRegistration {
    void addRecipeCatalyst(Object catalystIngredient, ResourceLocation... recipeCategoryUids);

    /** Host-internal: keeps the catalysts by category uid. */
    class Impl implements IRecipeCatalystRegistration {
        private final Map<ResourceLocation, List<Object>> catalysts = new LinkedHashMap<>();

        @Override
        public void addRecipeCatalyst(Object catalystIngredient, ResourceLocation... recipeCategoryUids) {
            for (ResourceLocation uid : recipeCategoryUids) {
                catalysts.computeIfAbsent(uid, k -> new ArrayList<>()).add(catalystIngredient);
            }
        }

        public Map<ResourceLocation, List<Object>> getCatalysts() {
            return catalysts;
        }
    }
}
