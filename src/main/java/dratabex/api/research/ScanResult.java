package dratabex.api.research;

import net.minecraft.entity.Entity;

/**
 * What the arcane lens scanned: type 1 an item (id and meta), 2 an entity, 3 a phenomenon
 * (e.g. "NODE" followed by the node id).
 */
public class ScanResult {

    /**
     * Public and mutable. Changing a field after the result is put in a hash set or map breaks
     * lookups.
     */
    public byte type;
    public int id;
    public int meta;
    public Entity entity;
    public String phenomena;

    public ScanResult(byte type, int id, int meta, Entity entity, String phenomena) {
        this.type = type;
        this.id = id;
        this.meta = meta;
        this.entity = entity;
        this.phenomena = phenomena;
    }

    /** Same type and the same thing: item id and meta, entity id, or phenomenon name. */
    @Override
    public boolean equals(Object obj) {
        // Null and other classes are never equal.
        if (!(obj instanceof ScanResult)) return false;
        ScanResult sr = (ScanResult) obj;
        if (type != sr.type) return false;
        if (type == 1) return id == sr.id && meta == sr.meta;
        if (type == 2) {
            // Two null entities are equal; otherwise entities match by entity id, not by
            // reference.
            if (entity == null || sr.entity == null) return entity == sr.entity;
            return entity.func_145782_y() == sr.entity.func_145782_y();
        }
        if (type == 3) return phenomena == null ? sr.phenomena == null : phenomena.equals(sr.phenomena);
        // Any other type matches on type alone and hashes to the type, so equal results keep equal
        // hashes.
        return true;
    }

    @Override
    public int hashCode() {
        // Item example: id 5 and meta 2 give 31 * 36 + 2 = 1118.
        if (type == 1) return 31 * (31 + id) + meta;
        if (type == 2) return entity == null ? 2 : entity.func_145782_y();
        if (type == 3) return phenomena == null ? 3 : phenomena.hashCode();
        return type;
    }
}
