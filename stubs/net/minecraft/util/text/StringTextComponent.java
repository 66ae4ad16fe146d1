// Stand-in for net.minecraft.util.text.StringTextComponent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.text;

public class StringTextComponent extends net.minecraft.util.text.TextComponent {
    private final String text;

    public StringTextComponent(String text) {
        this.text = text == null ? "" : text;
    }

    @Override
    protected String ownText() {
        return text;
    }
}
