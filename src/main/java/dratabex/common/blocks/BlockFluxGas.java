/*
 * Block that, when world.field_72995_K is not set, now and then gives a living entity inside it an
 * effect with duration 100, unless the entity implements ICorruptedMob.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.api.entities.ICorruptedMob;

/**
 * Flux_Gas — corrupted air.
 * Occasionally applies Nausea to non-corrupted entities that are not in water.
 */
public class BlockFluxGas extends Block {

    public BlockFluxGas(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (world.field_72995_K) return;

        // Only one roll in ten proceeds. Entities for which func_70090_H is true, or that already
        // have the effect, are skipped, so an existing effect is never replaced.
        if (world.field_73012_v.nextInt(10) == 0) {
            if (entity instanceof LivingEntity && !(entity instanceof ICorruptedMob)) {
                LivingEntity living = (LivingEntity) entity;
                if (!living.func_70090_H() && !living.func_70644_a(Effects.field_76431_k)) {
                    living.func_195064_c(new EffectInstance(Effects.field_76431_k, 100, 0, false, true));
                }
            }
        }
    }
}
