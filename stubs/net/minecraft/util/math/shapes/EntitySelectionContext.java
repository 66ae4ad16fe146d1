// Stand-in for net.minecraft.util.math.shapes.EntitySelectionContext (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.shapes;

import net.minecraft.entity.Entity;

public class EntitySelectionContext implements net.minecraft.util.math.shapes.ISelectionContext {
    static final EntitySelectionContext DUMMY = new EntitySelectionContext(null);

    private final Entity entity;

    /** Host-internal. */
    public EntitySelectionContext(Entity entity) {
        this.entity = entity;
    }

    /** The entity asking, or null. */
    public Entity getEntity() {
        return entity;
    }
}
