// Stand-in for net.minecraft.util.EntityDamageSource (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

import net.minecraft.entity.Entity;

/** Damage dealt directly by an entity. */
public class EntityDamageSource extends net.minecraft.util.DamageSource {
    protected final Entity field_76386_o;

    public EntityDamageSource(String damageType, Entity source) {
        super(damageType);
        this.field_76386_o = source;
    }

    @Override
    public Entity func_76346_g() {
        return field_76386_o;
    }

    @Override
    public Entity func_76364_f() {
        return field_76386_o;
    }
}
