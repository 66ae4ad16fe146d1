// Stand-in for net.minecraft.network.datasync.DataParameter (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.network.datasync;

/** A key into an entity's EntityDataManager: an id unique within the entity's class chain and a serializer. */
public class DataParameter<T> {
    private final int id;
    private final IDataSerializer<T> serializer;

    public DataParameter(int id, IDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    /** Host-internal: the id. */
    public int getId() {
        return id;
    }

    /** Host-internal: the serializer. */
    public IDataSerializer<T> getSerializer() {
        return serializer;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof DataParameter && ((DataParameter<?>) o).id == id);
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "DataParameter{id=" + id + ", serializer=" + serializer + "}";
    }
}
