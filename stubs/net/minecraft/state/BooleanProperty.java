// Stand-in for net.minecraft.state.BooleanProperty (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.state;

import java.util.Arrays;

public class BooleanProperty extends net.minecraft.state.Property<Boolean> {
    protected BooleanProperty(String name) {
        super(name, Boolean.class, Arrays.asList(true, false));
    }

    /** create */
    public static BooleanProperty func_177716_a(String name) {
        return new BooleanProperty(name);
    }

    @Override
    public String getName(Boolean value) {
        return value.toString();
    }
}
