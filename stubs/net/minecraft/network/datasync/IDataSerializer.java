// Stand-in for net.minecraft.network.datasync.IDataSerializer (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.network.datasync;

/** The kind of value a DataParameter holds; here it only names the kind and copies values. */
public interface IDataSerializer<T> {
    /** Host-internal: a copy of the value (values here are immutable, so the value itself). */
    default T copyValue(T value) {
        // Returns the value itself, not a copy; vanilla's item stack serializer returns a copy.
        return value;
    }
}
