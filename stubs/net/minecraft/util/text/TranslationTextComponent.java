// Stand-in for net.minecraft.util.text.TranslationTextComponent (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.text;

/** The key's translation from the LanguageMap, formatted with the arguments; an unknown key shows itself, followed by its arguments in brackets. */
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
        LanguageMap lang = LanguageMap.func_74808_a();
        if (lang.func_230506_b_(key)) {
            Object[] shown = new Object[args.length];
            for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof ITextComponent ? ((ITextComponent) args[i]).getString() : String.valueOf(args[i]);
            try {
                return String.format(lang.func_230503_a_(key), shown);
            } catch (java.util.IllegalFormatException e) {
                return lang.func_230503_a_(key);
            }
        }
        // The game shows an unknown key alone; the bracketed arguments exist only here.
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
