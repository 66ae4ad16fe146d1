/*
 * Champion modifier that raises its mob's attack damage by half through one UUID-keyed multiplier,
 * applied on the first update; the hit hooks are empty.
 */
package dratabex.common.entities.monster.mods;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;

public class ChampionModMighty implements IChampionModifierEffect {

    private static final UUID MIGHTY_UUID = UUID.fromString("a3d5c6e7-8f09-4b1a-2c3d-e4f5a6b7c8d9");
    private static final String MIGHTY_NAME = "dratabex.champion.mighty";

    @Override
    public void onUpdate(MobEntity entity) {
        ModifiableAttributeInstance attackAttribute = entity.func_110148_a(Attributes.field_233823_f_);
        // Checking for MIGHTY_UUID stops the modifier being added again on later ticks; a mob
        // lacking the attribute is skipped.
        if (attackAttribute != null && attackAttribute.func_111127_a(MIGHTY_UUID) == null) {
            // MULTIPLY_TOTAL with 0.5 scales the final value by 1.5, so 10 attack damage becomes
            // 15.
            AttributeModifier modifier = new AttributeModifier(
                    MIGHTY_UUID,
                    MIGHTY_NAME,
                    0.5D,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            );
            attackAttribute.func_233769_c_(modifier);
        }
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // No on-hit effect for mighty modifier
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // No on-attack effect for mighty modifier
    }

}
