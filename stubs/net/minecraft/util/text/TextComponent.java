// Stand-in for net.minecraft.util.text.TextComponent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

/** Base of the text components: own text plus appended siblings; styles are not kept. */
public abstract class TextComponent implements net.minecraft.util.text.IFormattableTextComponent {
    protected final List<ITextComponent> siblings = new ArrayList<>();

    /** The text of this component alone, without siblings. */
    protected abstract String ownText();

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownText());
        for (ITextComponent s : siblings) {
            sb.append(s.getString());
        }
        return sb.toString();
    }

    @Override
    public IFormattableTextComponent func_230529_a_(ITextComponent sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public IFormattableTextComponent func_240699_a_(TextFormatting format) {
        return this;
    }

    @Override
    public IFormattableTextComponent func_240701_a_(TextFormatting... formats) {
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
