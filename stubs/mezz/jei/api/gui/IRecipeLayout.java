// Stand-in for mezz.jei.api.gui.IRecipeLayout (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.gui;

import mezz.jei.api.gui.ingredient.IGuiItemStackGroup;

public interface IRecipeLayout {
    IGuiItemStackGroup getItemStacks();

    /** Host-internal: a layout holding one item stack group. */
    class Impl implements IRecipeLayout {
        private final IGuiItemStackGroup.Impl itemStacks = new IGuiItemStackGroup.Impl();

        @Override
        public IGuiItemStackGroup.Impl getItemStacks() {
            return itemStacks;
        }
    }
}
