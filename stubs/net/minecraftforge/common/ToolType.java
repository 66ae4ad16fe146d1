// Stand-in for net.minecraftforge.common.ToolType (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A harvest tool kind by name; one instance per name. */
public final class ToolType {
    private static final Map<String, ToolType> VALUES = new ConcurrentHashMap<>();

    public static final ToolType AXE = get("axe");
    public static final ToolType HOE = get("hoe");
    public static final ToolType PICKAXE = get("pickaxe");
    public static final ToolType SHOVEL = get("shovel");

    private final String name;

    private ToolType(String name) {
        this.name = name;
    }

    /**
     * Unlike Forge, this accepts names with characters other than a-z and _.
     */
    public static ToolType get(String name) {
        return VALUES.computeIfAbsent(name, ToolType::new);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
