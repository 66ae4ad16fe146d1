// Stand-in for net.minecraft.client.gui.FontRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Draws nothing; every character is 6 pixels wide.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;

public class FontRenderer {
    public int func_78256_a(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int func_238414_a_(ITextProperties text) {
        return func_78256_a(textOf(text));
    }

    public int func_238421_b_(MatrixStack ms, String text, float x, float y, int color) {
        return (int) x + func_78256_a(text);
    }

    public int func_238405_a_(MatrixStack ms, String text, float x, float y, int color) {
        return (int) x + func_78256_a(text) + 1;
    }

    public int func_243248_b(MatrixStack ms, ITextComponent text, float x, float y, int color) {
        return (int) x + func_238414_a_(text);
    }

    public void func_238418_a_(ITextProperties text, int x, int y, int wrapWidth, int color) {
    }

    private static String textOf(ITextProperties text) {
        if (text == null) {
            return "";
        }
        return text instanceof ITextComponent ? ((ITextComponent) text).getString() : String.valueOf(text);
    }
}
