// Stand-in for net.minecraft.client.gui.widget.Widget (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// A rectangle that reacts to clicks inside it while active. Draws nothing.
package net.minecraft.client.gui.widget;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.text.ITextComponent;

public abstract class Widget extends net.minecraft.client.gui.AbstractGui implements net.minecraft.client.gui.IRenderable, net.minecraft.client.gui.IGuiEventListener {
    public boolean field_230693_o_ = true;
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private final ITextComponent message;

    public Widget(int x, int y, int width, int height, ITextComponent title) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = title;
    }

    @Override
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
    }

    @Override
    public boolean func_231044_a_(double mouseX, double mouseY, int button) {
        // No visibility check or click sound here; the game also requires the widget to be
        // visible.
        if (field_230693_o_ && button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            onClicked();
            return true;
        }
        return false;
    }

    /** Host-internal: what a click inside the widget does. */
    protected void onClicked() {
    }

    /** Host-internal. */
    public ITextComponent getMessage() {
        return message;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
