/*
 * Indirect entity damage source whose fire and armor-bypass setters return the instance itself, so
 * callers can chain them straight after construction.
 */
package dratabex.api.damagesource;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IndirectEntityDamageSource;

public class DamageSourceIndirectDratabexEntity extends IndirectEntityDamageSource {

    public DamageSourceIndirectDratabexEntity(String damageType, Entity source, Entity indirectEntity) {
        super(damageType, source, indirectEntity);
    }

    /**
     * Each setter changes this instance and returns it typed as DamageSource, so later chained
     * calls see only base-class methods.
     */
    public DamageSource setFireDamage(){
        super.func_76361_j(); // setFireDamage
        return this;
    }

    public DamageSource setUnblockable(){
        super.func_76348_h(); // setDamageBypassesArmor
        return this;
    }

}
