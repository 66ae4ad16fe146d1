/*
 * Flowing fluid block that hurts living entities in it when world.field_72995_K is not set,
 * scaling the damage by the block's level. It also emits two kinds of particles at a height that
 * follows the same level.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.api.damagesource.DamageSourceDratabex;

/**
 * Death Fluid — damages entities passing through it.
 */
public class BlockFluidDeath extends FlowingFluidBlock {

    public BlockFluidDeath(Supplier<? extends FlowingFluid> fluid, AbstractBlock.Properties props) {
        super(fluid, props);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (!world.field_72995_K && entity instanceof LivingEntity) {
            LivingEntity living = (LivingEntity) entity;

            // Don't hurt if still has invulnerability frames
            if (living.field_70737_aN > 0) return;

            // Damage based on fluid level
            // Source block (level 0) → max damage; thinner flow → less damage
            int level = state.func_177229_b(field_176367_b); // 0 = source, 7 = thinnest flow
            // Levels are clamped into 0 to 7, so any larger value acts like 7. Damage: level 0
            // gives 4.0, level 1 gives 3.5, level 4 gives 2.0, and levels 6 and 7 both give 1.0,
            // because (8 - 7) / 2 = 0.5 is raised to the floor of 1.0.
            int effectiveFlow = Math.min(7, Math.max(0, level));
            float damage = (effectiveFlow == 0) ? 4.0F : Math.max(1.0F, (8 - effectiveFlow) / 2.0F);

            entity.func_70097_a(DamageSourceDratabex.dissolve, damage);
        }
    }

    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        // Particle height follows the fluid level: level 0 → 0.9, thinner flow → lower.
        int level = state.func_177229_b(field_176367_b);
        int effectiveFlow = Math.min(7, Math.max(0, level));
        // Worked values: level 1 gives 7/8 × 0.9 = 0.7875 and level 7 gives 0.1125; the level 0
        // special case equals what the formula would produce.
        float height = (effectiveFlow == 0)
                ? 0.9F
                : ((8 - effectiveFlow) / 8.0F) * 0.9F;

        // The two particles are rolled separately on each call: the first appears with chance 1 in
        // 5 and drifts up at 0.02, the second with chance 1 in 50 and no motion. Both sit at a
        // random x and z inside the block.
        if (rand.nextInt(5) == 0) {
            double x = pos.func_177958_n() + rand.nextFloat();
            double y = pos.func_177956_o() + height;
            double z = pos.func_177952_p() + rand.nextFloat();
            world.func_195594_a(ParticleTypes.field_197594_E,
                    x, y, z, 0.0, 0.02, 0.0);
        }
        if (rand.nextInt(50) == 0) {
            double x = pos.func_177958_n() + rand.nextFloat();
            double y = pos.func_177956_o() + height;
            double z = pos.func_177952_p() + rand.nextFloat();
            world.func_195594_a(ParticleTypes.field_197595_F,
                    x, y, z, 0.0, 0.0, 0.0);
        }
    }
}
