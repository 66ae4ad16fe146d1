// Stand-in for net.minecraft.state.IntegerProperty (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.state;

import java.util.ArrayList;
import java.util.List;

public class IntegerProperty extends net.minecraft.state.Property<Integer> {
    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class, range(name, min, max));
    }

    private static List<Integer> range(String name, int min, int max) {
        if (min < 0 || max <= min) {
            throw new IllegalArgumentException("Bad range for property " + name + ": " + min + ".." + max);
        }
        List<Integer> values = new ArrayList<>();
        for (int i = min; i <= max; i++) values.add(i);
        return values;
    }

    /** create */
    public static IntegerProperty func_177719_a(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public String getName(Integer value) {
        return value.toString();
    }
}
