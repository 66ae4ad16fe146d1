// Stand-in for net.minecraft.network.datasync.EntityDataManager (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.network.datasync;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.entity.Entity;

/**
 * The synced values of one entity: parameters are registered once (usually in registerData) with a default, then read
 * and set. Nothing is sent anywhere; a set marks the manager dirty for the host.
 */
public class EntityDataManager {
    private static final Map<Class<? extends Entity>, Integer> NEXT_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new TreeMap<>();
    private boolean dirty;

    public EntityDataManager(Entity entity) {
        this.entity = entity;
    }

    /** A new key for the class: ids continue after the ones its superclasses already took. */
    public static synchronized <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, IDataSerializer<T> serializer) {
        int id;
        if (NEXT_ID.containsKey(clazz)) {
            id = NEXT_ID.get(clazz) + 1;
        } else {
            id = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null && Entity.class.isAssignableFrom(c); c = c.getSuperclass()) {
                if (NEXT_ID.containsKey(c)) {
                    id = NEXT_ID.get(c) + 1;
                    break;
                }
            }
        }
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        NEXT_ID.put(clazz, id);
        return new DataParameter<>(id, serializer);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        }
        values.put(key.getId(), value);
    }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) {
        if (!values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Data parameter " + key.getId() + " is not registered for " + describe());
        }
        return (T) values.get(key.getId());
    }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        if (!values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Data parameter " + key.getId() + " is not registered for " + describe());
        }
        Object old = values.get(key.getId());
        if (old == null ? value != null : !old.equals(value)) {
            // The entity is not told of the change here; the real manager calls its
            // notifyDataManagerChange.
            values.put(key.getId(), key.getSerializer() == null ? value : key.getSerializer().copyValue(value));
            dirty = true;
        }
    }

    /** Host-internal: true when the parameter was registered. */
    public boolean isRegistered(DataParameter<?> key) {
        return values.containsKey(key.getId());
    }

    /** Host-internal: true when a value changed since the last clearDirty. */
    public boolean isDirty() {
        return dirty;
    }

    /** Host-internal. */
    public void clearDirty() {
        dirty = false;
    }

    /** Host-internal: every value by id. */
    public Map<Integer, Object> getAll() {
        return Collections.unmodifiableMap(values);
    }

    private String describe() {
        return entity == null ? "?" : entity.getClass().getName();
    }
}
