/*
 * Tendrils sometimes give living entities that touch them the flux corruption effect, on the
 * server only, with the same throttle and odds as corruption fibres.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.common.config.ConfigEnchantments;

public class BlockCorruptionTendril extends Block {
    public BlockCorruptionTendril(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (world.field_72995_K) return;
        if (!(entity instanceof LivingEntity)) return;
        
        // Only check occasionally to reduce performance impact (~25% of ticks)
        if (((world.func_82737_E() + (pos.hashCode() & 3)) & 3) != 0) return;
        
        // The test above passes on one game tick in four; each position adds hash&3 to shift that
        // tick, so neighbouring tendrils need not fire together.
        LivingEntity living = (LivingEntity) entity;
        
        // Skip dying entities
        if (living.func_233643_dh_()) return;
        
        // Skip if the effect isn't registered
        if (!ConfigEnchantments.FLUX_CORRUPTION.isPresent()) return;
        
        // Players get a 1 in 250 chance per passing check for 80 ticks. Other living entities get
        // 1 in 125 for 160 ticks, always at amplifier 0 with particles shown.
        if (entity instanceof PlayerEntity) {
            if (world.field_73012_v.nextInt(250) == 0) {
                living.func_195064_c(new EffectInstance(ConfigEnchantments.FLUX_CORRUPTION.get(), 80, 0, false, true));
            }
        } else {
            if (world.field_73012_v.nextInt(125) == 0) {
                living.func_195064_c(new EffectInstance(ConfigEnchantments.FLUX_CORRUPTION.get(), 160, 0, false, true));
            }
        }
    }
}
