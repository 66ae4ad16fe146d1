/*
 * Flowing fluid block that, when world.field_72995_K is not set, gives a player touching a level 0
 * block the configured WARP_WARD effect. It then replaces that block with the default state of
 * Blocks.field_150350_a, so each such block grants the effect once. It also emits particles whose
 * height tracks the level.
 */
package dratabex.common.blocks;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dratabex.common.config.ConfigEnchantments;

/**
 * Pure Fluid — grants Warp Ward to players touching a source block.
 */
public class BlockFluidPure extends FlowingFluidBlock {

    public BlockFluidPure(Supplier<? extends FlowingFluid> fluid, AbstractBlock.Properties props) {
        super(fluid, props);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
        if (!world.field_72995_K && entity instanceof PlayerEntity) {
            // Only grant at source (level 0), not flowing
            int level = state.func_177229_b(field_176367_b);
            if (level != 0) return;

            PlayerEntity player = (PlayerEntity) entity;

            // WARP_WARD is optional; when it is absent, touching does nothing and the block stays
            // in place.
            if (!ConfigEnchantments.WARP_WARD.isPresent()) return;

            EffectInstance existing = player.func_70660_b(ConfigEnchantments.WARP_WARD.get());
            // A player whose current effect has more than 20 left keeps it, and the block is not
            // replaced. At 20 or less, or with no effect, a new instance with duration 2400 is
            // applied and the block is consumed.
            if (existing != null && existing.func_76459_b() > 20) return;

            // 2 minutes of Warp Ward
            player.func_195064_c(new EffectInstance(
                    ConfigEnchantments.WARP_WARD.get(), 2400, 0, true, true));

            // Remove the fluid block
            world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
        }
    }

    @Override
    public void func_180655_c(BlockState state, World world, BlockPos pos, Random rand) {
        // Particle height follows the fluid level: level 0 → 0.9, thinner flow → lower.
        int level = state.func_177229_b(field_176367_b);
        int effectiveFlow = Math.min(7, Math.max(0, level));
        // Height runs from 0.9 at level 0 down to 0.1125 at level 7, matching the death fluid.
        float height = (effectiveFlow == 0)
                ? 0.9F
                : ((8 - effectiveFlow) / 8.0F) * 0.9F;

        // The upward-drifting particle appears with chance 1 in 5 and the still one with chance 1
        // in 25, twice as often as in the death fluid.
        if (rand.nextInt(5) == 0) {
            double x = pos.func_177958_n() + rand.nextFloat();
            double y = pos.func_177956_o() + height;
            double z = pos.func_177952_p() + rand.nextFloat();
            world.func_195594_a(ParticleTypes.field_197624_q,
                    x, y, z, 0.0, 0.02, 0.0);
        }
        if (rand.nextInt(25) == 0) {
            double x = pos.func_177958_n() + rand.nextFloat();
            double y = pos.func_177956_o() + height;
            double z = pos.func_177952_p() + rand.nextFloat();
            world.func_195594_a(ParticleTypes.field_197595_F,
                    x, y, z, 0.0, 0.0, 0.0);
        }
    }
}
