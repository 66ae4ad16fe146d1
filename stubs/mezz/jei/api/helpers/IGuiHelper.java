// Stand-in for mezz.jei.api.helpers.IGuiHelper (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.util.ResourceLocation;

public interface IGuiHelper {
    IDrawable createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height);

    IDrawable createBlankDrawable(int width, int height);

    <V> IDrawable createDrawableIngredient(V ingredient);

    /** Host-internal: builds sized drawables that draw nothing. */
    class Impl implements IGuiHelper {
        @Override
        public IDrawable createDrawable(ResourceLocation resourceLocation, int u, int v, int width, int height) {
            // Ignores texture, u and v and draws nothing, unlike JEI, which draws that texture
            // region.
            return new IDrawable.Impl(width, height);
        }

        @Override
        public IDrawable createBlankDrawable(int width, int height) {
            return new IDrawable.Impl(width, height);
        }

        @Override
        public <V> IDrawable createDrawableIngredient(V ingredient) {
            return new IDrawable.Impl(16, 16);
        }
    }
}
