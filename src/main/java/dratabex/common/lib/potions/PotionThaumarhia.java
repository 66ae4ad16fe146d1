/*
 * Harmful effect that, on the server side and on a random subset of its checks, fills the
 * carrier's block position with flux goo when func_175623_d reports true there. It uses the
 * fluid's source block state, or the goo block when that state is air.
 */
package dratabex.common.lib.potions;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;

import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigFluids;

public class PotionThaumarhia extends Effect {
    public PotionThaumarhia() {
        super(EffectType.HARMFUL, 0x880088);
    }

    @Override
    public void func_76394_a(LivingEntity target, int ampLevel) {
        if (target.field_70170_p.field_72995_K) return;

        // 1 in 15 chance each time the effect is ready
        if (target.field_70170_p.field_73012_v.nextInt(15) == 0) {
            int x, y, z;

            // Flooring picks the block that contains the entity's position, including on negative
            // coordinates: -0.5 becomes -1, not 0.
            x = MathHelper.func_76128_c(target.func_226277_ct_());
            y = MathHelper.func_76128_c(target.func_226278_cu_());
            z = MathHelper.func_76128_c(target.func_226281_cx_());

            BlockPos pos = new BlockPos(x, y, z);

            if (target.field_70170_p.func_175623_d(pos)) {
                // try to put flux goo fluid; if its block state is air, put the goo block
                BlockState state = ConfigFluids.FLUX_GOO_SOURCE.get().func_210198_f().func_207188_f().func_206883_i();

                if (state.func_196958_f()) {
                    state = ConfigBlocks.blockFluxGoo.get().func_176223_P();
                }

                target.field_70170_p.func_180501_a(pos, state, 3);
            }

        }
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // With a check every 20 units of duration and a 1 in 15 roll, goo is placed on average
        // once per 300 units.
        return duration % 20 == 0;
    }
}
