// Stand-in for net.minecraft.util.IndirectEntityDamageSource (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Damage by an entity (a projectile) on behalf of another (its shooter). */
public class IndirectEntityDamageSource extends net.minecraft.util.EntityDamageSource {
    private final Entity indirectEntity;

    public IndirectEntityDamageSource(String damageType, Entity source, Entity indirectEntity) {
        super(damageType, source);
        this.indirectEntity = indirectEntity;
    }

    @Override
    public Entity func_76364_f() {
        return field_76386_o;
    }

    @Override
    public Entity func_76346_g() {
        return indirectEntity;
    }
}
