/*
 * Defines a SpiderEntity variant that implements ICorruptedMob, with raised health, attack damage
 * and speed. Landed hits add two timed effects to living targets, and about one tick in five emits
 * a rising particle while the world's field_72995_K flag is set. Deaths may drop bottled
 * corruption, and any ICorruptedMob passes the func_184191_r check.
 */
package dratabex.common.entities.monster;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.monster.SpiderEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import dratabex.api.entities.ICorruptedMob;
import dratabex.common.config.ConfigItems;

/**
 * Dratabex - Corruption Spinner
 * 
 * Affected by the corruption; Spider-like mob
 */
public class EntityCorruptionSpinner extends SpiderEntity implements ICorruptedMob {

    public EntityCorruptionSpinner(EntityType<? extends EntityCorruptionSpinner> type, World worldIn) {
        super(type, worldIn);
        this.field_70728_aV = 5;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // Starts from the map SpiderEntity.func_234305_eI_ returns; attributes not set here keep
        // the values from that map.
        return SpiderEntity.func_234305_eI_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D) // Max health
                .func_233815_a_(Attributes.field_233823_f_, 3.0D) // Attack damage
                .func_233815_a_(Attributes.field_233821_d_, 0.35D); // Movement speed
    }

    @Override
    public boolean func_70652_k(net.minecraft.entity.Entity entityIn) {
        // Mirrors the superclass result exactly: effects are added only on a true result and only
        // to LivingEntity targets, which get 100 ticks of one effect and 60 of the other at
        // amplifier 0.
        if (super.func_70652_k(entityIn)) {
            if (entityIn instanceof LivingEntity) {
                LivingEntity living = (LivingEntity) entityIn;
                living.func_195064_c(new EffectInstance(Effects.field_76436_u, 100, 0));
                living.func_195064_c(new EffectInstance(Effects.field_76421_d, 60, 0));
            }
            return true;
        }
        return false;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Only when nextInt(5) is 0, about one tick in five, a particle appears within the body
        // and drifts upward at 0.02.
        if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(5) == 0) {
            this.field_70170_p.func_195594_a(ParticleTypes.field_197607_R,
                this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                this.func_226278_cu_() + this.field_70146_Z.nextFloat() * this.func_213302_cg(),
                this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - 0.5) * this.func_213311_cf(),
                0, 0.02, 0);
        }
    }

    @Override
    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
        super.func_213333_a(source, looting, recentlyHit);
        // One chance in six, independent of looting, on top of the superclass drops.
        if (this.field_70146_Z.nextInt(6) == 0) {
            this.func_199701_a_(new ItemStack(ConfigItems.itemBottledCorruption.get()));
        }
    }

    @Override
    public boolean func_184191_r(Entity entity) {
        // Returns true for any ICorruptedMob first, then falls back to the superclass rule.
        return entity instanceof ICorruptedMob || super.func_184191_r(entity);
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // Yields 5, 6 or 7.
        return 5 + this.field_70146_Z.nextInt(3);
    }
}
