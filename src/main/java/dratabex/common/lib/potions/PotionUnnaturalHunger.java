/*
 * Harmful effect that, on every check and only on the server side, calls func_75113_a on a
 * player's func_71024_bL() with an amount scaled by level. Entities that are not players are left
 * alone.
 */
package dratabex.common.lib.potions;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;

public class PotionUnnaturalHunger extends Effect {
    public PotionUnnaturalHunger() {
        super(EffectType.HARMFUL, 0x664400);
    }

    @Override
    public void func_76394_a(LivingEntity target, int ampLevel) {
        if (target.field_70170_p.field_72995_K) return;
        // The amount is 0.025 per level step, so level 0 gives 0.025 and level 2 gives 0.075 on
        // each call.
        if (target instanceof PlayerEntity) {
            ((PlayerEntity) target).func_71024_bL().func_75113_a(0.025f * (ampLevel + 1));
        }
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        return true;
    }
}
