// Stand-in for net.minecraft.util.DamageSource (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;

/** A kind of damage: its type name and flags; the entity subclasses add who caused it. */
public class DamageSource {
    /**
     * Vanilla also makes inFire bypass armour; here only fire is set.
     */
    public static final DamageSource field_76372_a = new DamageSource("inFire").func_76361_j();
    public static final DamageSource field_76368_d = new DamageSource("inWall").func_76348_h();
    public static final DamageSource field_76369_e = new DamageSource("drown").func_76348_h();
    public static final DamageSource field_76367_g = new DamageSource("cactus");
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().setMagicDamage();
    public static final DamageSource field_82727_n = new DamageSource("wither").func_76348_h();
    /** Host-internal sources the entity area uses itself. */
    public static final DamageSource ON_FIRE = new DamageSource("onFire").func_76348_h().func_76361_j();
    public static final DamageSource LAVA = new DamageSource("lava").func_76361_j();
    public static final DamageSource FALL = new DamageSource("fall").func_76348_h();
    public static final DamageSource OUT_OF_WORLD = new DamageSource("outOfWorld").func_76348_h().setDamageAllowedInCreativeMode();
    public static final DamageSource GENERIC = new DamageSource("generic").func_76348_h();
    public static final DamageSource STARVE = new DamageSource("starve").func_76348_h();

    public final String field_76373_n;
    private boolean bypassesArmor;
    private boolean fireDamage;
    private boolean projectile;
    private boolean explosion;
    private boolean magic;
    private boolean allowedInCreative;

    public DamageSource(String damageType) {
        this.field_76373_n = damageType;
        // Unlike vanilla, a type name starting with "explosion" marks the source as an explosion
        // by itself.
        this.explosion = damageType.startsWith("explosion");
    }

    public static DamageSource func_76358_a(LivingEntity mob) {
        return new EntityDamageSource("mob", mob);
    }

    public static DamageSource func_76365_a(PlayerEntity player) {
        return new EntityDamageSource("player", player);
    }

    public static DamageSource func_76354_b(Entity source, Entity indirectEntity) {
        return new IndirectEntityDamageSource("indirectMagic", source, indirectEntity).func_76348_h().setMagicDamage();
    }

    public static DamageSource func_92087_a(Entity source) {
        // Vanilla also sets a thorns flag, which this stub has no field for.
        return new EntityDamageSource("thorns", source).setMagicDamage();
    }

    /** The entity that caused the damage in the end (the shooter of an arrow), or null. */
    public Entity func_76346_g() {
        return null;
    }

    /** The entity that hit directly (the arrow), or null. */
    public Entity func_76364_f() {
        return null;
    }

    public DamageSource func_76348_h() {
        this.bypassesArmor = true;
        return this;
    }

    public DamageSource func_76361_j() {
        this.fireDamage = true;
        return this;
    }

    public boolean func_76352_a() {
        return projectile;
    }

    public boolean func_94541_c() {
        return explosion;
    }

    /** Host-internal: marks the source as a projectile's. */
    public DamageSource setProjectile() {
        this.projectile = true;
        return this;
    }

    /** Host-internal: marks the source as an explosion's. */
    public DamageSource setExplosion() {
        this.explosion = true;
        return this;
    }

    /** Host-internal. */
    public DamageSource setMagicDamage() {
        this.magic = true;
        return this;
    }

    /** Host-internal. */
    public DamageSource setDamageAllowedInCreativeMode() {
        this.allowedInCreative = true;
        return this;
    }

    /** Host-internal: armour does not reduce it. */
    public boolean isUnblockable() {
        return bypassesArmor;
    }

    /** Host-internal. */
    public boolean isFireDamage() {
        return fireDamage;
    }

    /** Host-internal. */
    public boolean isMagicDamage() {
        return magic;
    }

    /** Host-internal: hurts players in creative mode too. */
    public boolean canHarmInCreative() {
        return allowedInCreative;
    }

    /** Host-internal: the type name. */
    public String getDamageType() {
        return field_76373_n;
    }

    @Override
    public String toString() {
        return "DamageSource[" + field_76373_n + "]";
    }
}
