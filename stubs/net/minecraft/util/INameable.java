// Stand-in for net.minecraft.util.INameable (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public interface INameable {
    /** The name; implementers override it, the default is the class's simple name. */
    default ITextComponent func_200200_C_() {
        // Abstract in Minecraft; this stub returns the class name.
        return new StringTextComponent(getClass().getSimpleName());
    }

    default boolean func_145818_k_() {
        return false;
    }

    /** The name as shown (defaults to the name). */
    default ITextComponent func_145748_c_() {
        return func_200200_C_();
    }
}
