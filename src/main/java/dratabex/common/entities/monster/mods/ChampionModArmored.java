/*
 * Champion modifier that gives its mob 8 extra armor through a UUID-keyed attribute modifier. The
 * modifier is added on the first onUpdate call and left in place afterward; the hit hooks do
 * nothing.
 */
package dratabex.common.entities.monster.mods;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;

public class ChampionModArmored implements IChampionModifierEffect {

    private static final UUID ARMORED_UUID = UUID.fromString("b4e6d7f8-9a10-5c2b-3d4e-f5a6b7c8d9e0");
    private static final String ARMORED_NAME = "dratabex.champion.armored";

    @Override
    public void onUpdate(MobEntity entity) {
        ModifiableAttributeInstance armorAttribute = entity.func_110148_a(Attributes.field_233826_i_);
        // Checking for ARMORED_UUID first stops repeated ticks from stacking: once the modifier is
        // added, the lookup is non-null and nothing happens. A mob without an armor attribute is
        // skipped.
        if (armorAttribute != null && armorAttribute.func_111127_a(ARMORED_UUID) == null) {
            // ADDITION adds 8 to the base value, so with no other modifiers 4 armor becomes 12.
            AttributeModifier modifier = new AttributeModifier(
                    ARMORED_UUID,
                    ARMORED_NAME,
                    8.0D,
                    AttributeModifier.Operation.ADDITION
            );
            armorAttribute.func_233769_c_(modifier);
        }
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // No on-hit effect for armored modifier
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // No on-attack effect for armored modifier
    }

}
