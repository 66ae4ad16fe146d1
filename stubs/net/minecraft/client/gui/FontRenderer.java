// Stand-in for net.minecraft.client.gui.FontRenderer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
// Draws nothing; every character is 6 pixels wide and a line 9 pixels high.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.IReorderingProcessor;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.ITextProperties;

public class FontRenderer {
    public final int field_78288_b = 9;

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

    /** Splits the text into lines no wider than the width, breaking between words. */
    public List<IReorderingProcessor> func_238425_b_(ITextProperties text, int width) {
        List<IReorderingProcessor> lines = new ArrayList<>();
        String line = "";
        for (String word : textOf(text).split(" ")) {
            // A word wider than the width stays whole on its own line here, whereas the game's
            // wrapping breaks it.
            if (!line.isEmpty() && func_78256_a(line + " " + word) > width) {
                lines.add(new Line(line));
                line = word;
            } else {
                line = line.isEmpty() ? word : line + " " + word;
            }
        }
        lines.add(new Line(line));
        return lines;
    }

    public int func_238422_b_(MatrixStack ms, IReorderingProcessor line, float x, float y, int color) {
        return (int) x + func_78256_a(((Line) line).text);
    }

    private static final class Line implements IReorderingProcessor {
        final String text;

        Line(String text) {
            this.text = text;
        }
    }

    private static String textOf(ITextProperties text) {
        if (text == null) {
            return "";
        }
        // Other text properties are measured by their toString here, not by their contents as the
        // game measures them.
        return text instanceof ITextComponent ? ((ITextComponent) text).getString() : String.valueOf(text);
    }
}
