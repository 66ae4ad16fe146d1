/*
 * A creeper variant that replaces the parent's explosion with its own burst. Each call to
 * func_70071_h_ reads the parent's private swell counter through reflection. When field_72995_K is
 * false, func_70089_S() holds, func_70832_p() is positive and the counter has reached 29,
 * corruptionExplosion runs, func_70106_y() is called, and the parent update is skipped. The burst
 * blasts without breaking blocks, gives nearby living entities that are not ICorruptedMob three
 * timed effects, and scatters fibres or crust blocks from ConfigBlocks. Drops may add a bottled
 * corruption item, and func_70693_a returns 8 to 10.
 */
package dratabex.common.entities.monster;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.CreeperEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

import dratabex.api.entities.ICorruptedMob;
import dratabex.common.config.ConfigBlocks;
import dratabex.common.config.ConfigItems;

public class EntityCorruptedCreeper extends CreeperEntity implements ICorruptedMob {

    public EntityCorruptedCreeper(EntityType<? extends EntityCorruptedCreeper> type, World world) {
        super(type, world);
        this.field_70728_aV = 8;
    }

    /**
     * Starts from the parent creeper's attribute map and overrides Attributes.field_233818_a_ with
     * 30.0 and field_233821_d_ with 0.25.
     */
    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return CreeperEntity.func_234278_m_()
                .func_233815_a_(Attributes.field_233818_a_, 30.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.25D);
    }

    /**
     * The lookup runs once when the class loads, so each call only reads the field rather than
     * searching for it again.
     */
    private static final Field SWELL_FIELD = ObfuscationReflectionHelper.findField(CreeperEntity.class, "field_70834_e");
    /**
     * Compared against the reflected swell counter; with 30 here the check below fires once the
     * counter is 29 or more.
     */
    private static final int VANILLA_MAX_SWELL = 30;

    @Override
    public void func_70071_h_() {
        // If any of the three conditions fails, control goes straight to the parent update with no
        // reflective read.
        if (!this.field_70170_p.field_72995_K && this.func_70089_S() && this.func_70832_p() > 0) {
            try {
                int swell = SWELL_FIELD.getInt(this);
                // detonate one tick before the vanilla explosion would fire
                if (swell >= VANILLA_MAX_SWELL - 1) {
                    corruptionExplosion();
                    this.func_70106_y();
                    // Returning skips super.func_70071_h_() for this call, so the parent's
                    // handling of the same counter never runs after the custom burst.
                    return;
                }
            } catch (IllegalAccessException e) {

            }
        }
        super.func_70071_h_();

        // Roughly one call in five emits a particle offset up to half of func_213311_cf() on x and
        // z and up to func_213302_cg() above the base, drifting up at 0.02.
        if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(5) == 0) {
            this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf(),
                    this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5D) * this.func_213311_cf(),
                    0.0D, 0.02D, 0.0D);
        }
    }

    /**
     * Blast strength 1.5, centred halfway up func_213302_cg(); Explosion.Mode.NONE leaves terrain
     * intact, so the scattered blocks below are the only change to the world.
     */
    private void corruptionExplosion() {
        // explosion
        this.field_70170_p.func_217398_a(this,
                this.func_226277_ct_(),
                this.func_226278_cu_() + this.func_213302_cg() / 2,
                this.func_226281_cx_(),
                1.5f,
                false,
                Explosion.Mode.NONE);

        // apply corruption effect in radius
        AxisAlignedBB area = this.func_174813_aQ().func_186662_g(6.0D);
        // The box is the entity's box grown by 6 on every side; the creeper itself falls inside it
        // but is skipped because it is an ICorruptedMob.
        List<LivingEntity> entities = this.field_70170_p.func_217357_a(
                LivingEntity.class, area);

        for (LivingEntity entity : entities) {
            if (entity instanceof ICorruptedMob || entity.func_233643_dh_()) {
                continue;
            }
            // Durations are 100, 200 and 200 ticks, all at amplifier 0.
            entity.func_195064_c(new EffectInstance(Effects.field_76436_u, 100, 0));
            entity.func_195064_c(new EffectInstance(Effects.field_76437_t, 200, 0));
            entity.func_195064_c(new EffectInstance(Effects.field_76438_s, 200, 0));
        }

        // create small corrupted area around creeper (spread some fibres and crust)
        BlockPos center = this.func_233580_cy_();
        // Ten attempts; each offset is (a - b) * 5 with a and b in [0,1), giving -5 to 5 clustered
        // near 0. For example, a = 0.9 and b = 0.1 give 4.0, so the position lands 4 blocks off on
        // that axis.
        for (int i = 0; i < 10; i++) {
            int xx = center.func_177958_n() + (int)((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 5.0F);
            int zz = center.func_177952_p() + (int)((this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 5.0F);

            BlockPos surfacePos = new BlockPos(xx, center.func_177956_o(), zz);
            // Scans from 3 above to 3 below the centre height for the first position where
            // func_196958_f() holds but fails for the block beneath; if none matches, surfacePos
            // stays at the centre height.
            for (int y = center.func_177956_o() + 3; y >= center.func_177956_o() - 3; y--) {
                BlockPos checkPos = new BlockPos(xx, y, zz);
                if (this.field_70170_p.func_180495_p(checkPos).func_196958_f() && !this.field_70170_p.func_180495_p(checkPos.func_177977_b()).func_196958_f()) {
                    surfacePos = checkPos;
                    break;
                }
            }

            // A coin flip chooses between placing fibres on the surface position and turning the
            // block beneath it into crust.
            if (this.field_70146_Z.nextBoolean()) {
                if (this.field_70170_p.func_180495_p(surfacePos).func_196958_f() &&
                        this.field_70170_p.func_180495_p(surfacePos.func_177977_b())
                                .func_200015_d(this.field_70170_p, surfacePos.func_177977_b())) {
                    this.field_70170_p.func_180501_a(surfacePos, ConfigBlocks.blockCorruptionFibres.get().func_176223_P(), 3);
                }
            } else {
                BlockPos below = surfacePos.func_177977_b();
                BlockState existingState = this.field_70170_p.func_180495_p(below);
                // Crust replaces the block below unless it is Blocks.field_150357_h or
                // field_150350_a, or func_185887_b gives a negative value.
                if (existingState.func_177230_c() != Blocks.field_150357_h &&
                        existingState.func_177230_c() != Blocks.field_150350_a &&
                        existingState.func_185887_b(this.field_70170_p, below) >= 0.0F) {
                    this.field_70170_p.func_180501_a(below, ConfigBlocks.blockCorruptionCrust.get().func_176223_P(), 3);
                }
            }
        }
    }

    @Override
    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
        super.func_213333_a(source, looting, recentlyHit);

        // After the parent's drops, there is a one-in-two chance of one bottled corruption item.
        if (this.field_70146_Z.nextBoolean()) {
            this.func_199701_a_(new ItemStack(ConfigItems.itemBottledCorruption.get()));
        }
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // nextInt(3) yields 0 to 2, so the result is 8, 9 or 10.
        return 8 + this.field_70146_Z.nextInt(3);
    }
}
