/*
 * Block that, when world.field_72995_K is not set and the entity is a LivingEntity, tops up two
 * effects as they run low. Every path ends by calling the parent implementation.
 */
package dratabex.common.blocks;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Flesh_Block.
 * Applies Slowness II and Nausea when walked on.
 */
public class BlockFleshBlock extends Block {

    public BlockFleshBlock(AbstractBlock.Properties properties) {
        super(properties);
    }

    @Override
    public void func_176199_a(World world, BlockPos pos, Entity entity) {
        if (world.field_72995_K) {
            super.func_176199_a(world, pos, entity);
            return;
        }

        if (!(entity instanceof LivingEntity)) {
            super.func_176199_a(world, pos, entity);
            return;
        }

        LivingEntity living = (LivingEntity) entity;
        EffectInstance slow = living.func_70660_b(Effects.field_76421_d);
        // An effect is reapplied only when it is absent, when its func_76458_c value is below the
        // amplifier granted below, or when its func_76459_b value is under 20. Since each grant
        // gives a duration of 40, the effect keeps running without being replaced on every call.
        boolean refreshSlow = (slow == null) || (slow.func_76458_c() < 1) || (slow.func_76459_b() < 20);

        EffectInstance nausea = living.func_70660_b(Effects.field_76431_k);
        boolean refreshNausea = (nausea == null) || (nausea.func_76458_c() < 0) || (nausea.func_76459_b() < 20);

        if (refreshSlow) {
            living.func_195064_c(new EffectInstance(Effects.field_76421_d, 40, 1, false, false));
        }
        if (refreshNausea) {
            living.func_195064_c(new EffectInstance(Effects.field_76431_k, 40, 0, false, false));
        }

        super.func_176199_a(world, pos, entity);
    }
}
