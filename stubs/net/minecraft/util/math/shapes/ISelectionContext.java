// Stand-in for net.minecraft.util.math.shapes.ISelectionContext (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util.math.shapes;

import net.minecraft.entity.Entity;

/** Who asks for a block's shape (an entity, or nobody). */
public interface ISelectionContext {
    /** Host-internal: the context with no entity. */
    static ISelectionContext dummy() {
        return EntitySelectionContext.DUMMY;
    }

    /** Host-internal: the context of an entity. */
    static ISelectionContext forEntity(Entity entity) {
        return new EntitySelectionContext(entity);
    }
}
