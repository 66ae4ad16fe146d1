// Stand-in for mezz.jei.api.registration.IRecipeTransferRegistration (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.registration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.container.Container;
import net.minecraft.util.ResourceLocation;

public interface IRecipeTransferRegistration {
    <C extends Container> void addRecipeTransferHandler(Class<C> containerClass, ResourceLocation recipeCategoryUid,
            int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount);

    /** Host-internal: one registered transfer handler (container class, category, slot ranges). */
    final class Handler {
        public final Class<? extends Container> containerClass;
        public final ResourceLocation recipeCategoryUid;
        public final int recipeSlotStart;
        public final int recipeSlotCount;
        public final int inventorySlotStart;
        public final int inventorySlotCount;

        Handler(Class<? extends Container> containerClass, ResourceLocation recipeCategoryUid,
                int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
            this.containerClass = containerClass;
            this.recipeCategoryUid = recipeCategoryUid;
            this.recipeSlotStart = recipeSlotStart;
            this.recipeSlotCount = recipeSlotCount;
            this.inventorySlotStart = inventorySlotStart;
            this.inventorySlotCount = inventorySlotCount;
        }
    }

    /** Host-internal: keeps the handlers in registration order. */
    class Impl implements IRecipeTransferRegistration {
        private final List<Handler> handlers = new ArrayList<>();

        @Override
        public <C extends Container> void addRecipeTransferHandler(Class<C> containerClass, ResourceLocation recipeCategoryUid,
                int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
            handlers.add(new Handler(containerClass, recipeCategoryUid, recipeSlotStart, recipeSlotCount, inventorySlotStart, inventorySlotCount));
        }

        public List<Handler> getHandlers() {
            return handlers;
        }
    }
}
