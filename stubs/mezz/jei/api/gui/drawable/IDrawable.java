// Stand-in for mezz.jei.api.gui.drawable.IDrawable (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package mezz.jei.api.gui.drawable;

import com.mojang.blaze3d.matrix.MatrixStack;

public interface IDrawable {
    int getWidth();

    int getHeight();

    default void draw(MatrixStack matrixStack, int xOffset, int yOffset) {
    }

    /** Host-internal: a sized drawable that draws nothing. */
    class Impl implements IDrawable {
        private final int width;
        private final int height;

        public Impl(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }
    }
}
