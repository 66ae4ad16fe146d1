/*
 * Champion modifier that makes its mob much tougher. On update it adds 30 armor and doubles max
 * health, each once, keyed by two UUIDs. When hit, it heals by the damage amount its caller passes
 * in. The attack hook does nothing.
 */
package dratabex.common.entities.monster.mods;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;

public class ChampionModBold implements IChampionModifierEffect {

    private static final UUID BOLD_ARMOR_UUID = UUID.fromString("40289aa1-907f-4ac6-ad79-e6681efe2cbc");
    /**
     * Differs from the armor UUID, so both modifiers can sit on one mob at the same time.
     */
    private static final UUID BOLD_HEALTH_UUID = UUID.fromString("40289aa1-907f-4ac6-ad79-e6681efe2cbd");
    private static final String BOLD_NAME = "dratabex.champion.bold";

    @Override
    public void onUpdate(MobEntity entity) {
        // Apply armor modifier permanently
        ModifiableAttributeInstance armorAttribute = entity.func_110148_a(Attributes.field_233826_i_);
        if (armorAttribute != null && armorAttribute.func_111127_a(BOLD_ARMOR_UUID) == null) {
            AttributeModifier modifier = new AttributeModifier(
                    BOLD_ARMOR_UUID,
                    BOLD_NAME,
                    30.0D,
                    AttributeModifier.Operation.ADDITION
            );
            armorAttribute.func_233769_c_(modifier);
        }

        // Apply health modifier permanently
        ModifiableAttributeInstance healthAttribute = entity.func_110148_a(Attributes.field_233818_a_);
        // Runs only the first time: the heal below fills the new max once, and later ticks find
        // the modifier and skip.
        if (healthAttribute != null && healthAttribute.func_111127_a(BOLD_HEALTH_UUID) == null) {
            // MULTIPLY_TOTAL with 1.0 multiplies the final value by 2, so 20 max health becomes
            // 40.
            AttributeModifier healthModifier = new AttributeModifier(
                    BOLD_HEALTH_UUID,
                    BOLD_NAME + ".health",
                    1.0D,
                    AttributeModifier.Operation.MULTIPLY_TOTAL
            );
            healthAttribute.func_233769_c_(healthModifier);
            // Heal to max health to account for the new max
            entity.func_70606_j(entity.func_110138_aP());
        }
    }

    @Override
    public void onAttacked(MobEntity entity, float damage) {
        // Heal the champion by the damage it took
        if (entity.func_110143_aJ() < entity.func_110138_aP()) {
            // Nothing happens at full health; below it, the heal equals the damage passed in, so a
            // 6-damage hit restores 6.
            entity.func_70691_i(damage);
        }
    }

    @Override
    public void onAttacking(MobEntity entity, Entity target) {
        // No on-attack effect for bold modifier
    }

}
