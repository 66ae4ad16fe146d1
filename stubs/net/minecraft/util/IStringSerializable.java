// Stand-in for net.minecraft.util.IStringSerializable (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

public interface IStringSerializable {
    /** The lower-case name used in block state properties and saved data. */
    String func_176610_l();
}
