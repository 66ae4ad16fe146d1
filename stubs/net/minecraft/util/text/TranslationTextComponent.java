// Stand-in for net.minecraft.util.text.TranslationTextComponent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.text;

/** No language files here: the text is the key itself, followed by its arguments in brackets. */
public class TranslationTextComponent extends net.minecraft.util.text.TextComponent {
    private final String key;
    private final Object[] args;

    public TranslationTextComponent(String key) {
        this(key, new Object[0]);
    }

    public TranslationTextComponent(String key, Object... args) {
        this.key = key;
        this.args = args == null ? new Object[0] : args;
    }

    @Override
    protected String ownText() {
        if (args.length == 0) return key;
        StringBuilder sb = new StringBuilder(key).append(" [");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) sb.append(", ");
            Object a = args[i];
            sb.append(a instanceof ITextComponent ? ((ITextComponent) a).getString() : String.valueOf(a));
        }
        return sb.append(']').toString();
    }
}
