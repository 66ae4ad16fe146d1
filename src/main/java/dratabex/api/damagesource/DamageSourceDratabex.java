package dratabex.api.damagesource;

import net.minecraft.util.DamageSource;

/**
 * Damage sources of the mod.
 */
public class DamageSourceDratabex extends DamageSource {

    /** Liquid death dissolving what stands in it; armour does not help. */
    public static DamageSource dissolve = new DamageSourceDratabex("dissolve").func_76348_h();

    /**
     * Protected, so new sources come only from subclasses or this package.
     */
    protected DamageSourceDratabex(String type) {
        super(type);
    }
}
