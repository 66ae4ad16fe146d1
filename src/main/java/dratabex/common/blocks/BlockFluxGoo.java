/*
 * Corrupting flowing fluid with three behaviours, all derived from the level clamped to 0 to 7. It
 * damps horizontal motion of any entity in it on both sides. It gives living entities random
 * effects when world.field_72995_K is not set. On the random-tick override it may spread
 * corruption fibres or remove itself, sometimes leaving flux gas above.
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
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.Dratabex;
import dratabex.common.config.ConfigBlocks;

/**
 * Flux Goo — corruption fluid.
 */
public class BlockFluxGoo extends FlowingFluidBlock {

    public BlockFluxGoo(Supplier<? extends FlowingFluid> fluid, AbstractBlock.Properties props) {
        super(fluid, props);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        // Movement penalty based on fluid level: source → max strength, thinnest flow → min
        int level = state.func_177229_b(field_176367_b);
        int effectiveFlow = Math.min(7, Math.max(0, level));
        // Strength runs from 1.0 at level 0, through 0.5 at level 4, to 0.125 at level 7.
        float strength = (effectiveFlow == 0) ? 1.0F : ((8 - effectiveFlow) / 8.0F);

        // Slow entity based on Goo thickness
        Vector3d motion = entity.func_213322_ci();
        // The factor is 0.4 at level 0, 0.7 at level 4 and 0.925 at level 7, and vertical motion
        // is left unchanged. This runs before the field_72995_K check, so both sides damp motion
        // the same way.
        double slowFactor = 1.0 - 0.6 * strength;
        entity.func_213293_j(motion.field_72450_a * slowFactor,
                     motion.field_72448_b,
                     motion.field_72449_c * slowFactor);

        if (world.field_72995_K) return;

        if (!(entity instanceof LivingEntity)) return;

        // One roll in 0 to 399 drives both effects. Slowness applies when n is a multiple of 20 (1
        // in 20), poison when n is below 20 (also 1 in 20), and both only at n = 0 (1 in 400).
        int n = world.field_73012_v.nextInt(400);
        boolean applySlow = (n % 20 == 0);
        boolean applyPoison = ((n / 20) % 20 == 0);

        if (!applySlow && !applyPoison) return;

        LivingEntity living = (LivingEntity) entity;

        if (applySlow) {
            // The amplifier is int(strength × 3) - 1, floored at 0: level 0 gives 2, level 1 gives
            // int(2.625) - 1 = 1, and level 4 and thinner give 0.
            int amplifier = Math.max(0, (int)(strength * 3) - 1);
            EffectInstance slowness = new EffectInstance(
                    Effects.field_76421_d,
                    200,
                    amplifier,
                    true,
                    false);
            living.func_195064_c(slowness);
        }

        if (applyPoison) {
            EffectInstance poison = new EffectInstance(
                    Effects.field_76436_u,
                    100,
                    0,
                    true,
                    false);
            living.func_195064_c(poison);
        }
    }

    @Override
    public void func_225542_b_(BlockState state, ServerWorld world, BlockPos pos, Random rand) {
        // The two chances, 1 in 50 and 1 in 30, are rolled independently, so both can hit on the
        // same tick.
        boolean tryCorruption = rand.nextInt(50) == 0;
        boolean tryEvaporate = rand.nextInt(30) == 0;

        if (!tryCorruption && !tryEvaporate) return;

        // Volume of this block: 8 for a source, less for thinner flow
        int level = state.func_177229_b(field_176367_b);
        int effectiveFlow = Math.min(7, Math.max(0, level));
        // A volume of 6 or more means level 0, 1 or 2.
        int volume = (effectiveFlow == 0) ? 8 : 8 - effectiveFlow;

        // Corruption spread needs an air block above
        if (tryCorruption && volume >= 6
                && Dratabex.corruptionSpreadEnabled
                && world.func_175623_d(pos.func_177984_a())) {
            // Spreading removes the goo and returns, so a tick that also rolled evaporation does
            // not evaporate. If the spread conditions fail, evaporation can still run.
            BlockCorruptionFibres.spreadFibres(world, pos);
            world.func_217377_a(pos, false);
            return;
        }

        if (!tryEvaporate) return;

        // Evaporation: remove the goo, sometimes leaving flux gas above
        world.func_217377_a(pos, false);
        // The goo is already removed at this point. Half the time, when func_175623_d holds for
        // the position above, flux gas is placed there.
        if (rand.nextBoolean() && world.func_175623_d(pos.func_177984_a())) {
            // A null ConfigBlocks.blockFluxGas skips placement, and any exception thrown during
            // lookup or placement is discarded, leaving only the removal.
            try {
                if (ConfigBlocks.blockFluxGas != null) {
                    world.func_180501_a(pos.func_177984_a(),
                        ConfigBlocks.blockFluxGas.get().func_176223_P(), 3);
                }
            } catch (Exception e) {
                // ignored
            }
        }
    }

    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        // Only one call in ten computes a position; the particle is spawned with velocity values
        // 0.4, 0.1 and 0.4.
        if (rand.nextInt(10) == 0) {
            // Particle height follows the fluid level: level 0 → 0.9, thinner flow → lower.
            int level = state.func_177229_b(field_176367_b);
            int effectiveFlow = Math.min(7, Math.max(0, level));
            float height = (effectiveFlow == 0)
                    ? 0.9F
                    : ((8 - effectiveFlow) / 8.0F) * 0.9F;
            double x = pos.func_177958_n() + rand.nextFloat();
            double y = pos.func_177956_o() + height;
            double z = pos.func_177952_p() + rand.nextFloat();
            world.func_195594_a(ParticleTypes.field_197625_r,
                    x, y, z, 0.4, 0.1, 0.4);
        }
    }
}
