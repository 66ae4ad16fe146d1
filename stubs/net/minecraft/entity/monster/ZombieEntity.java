// Stand-in for net.minecraft.entity.monster.ZombieEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.merchant.villager.VillagerEntity;
import net.minecraft.entity.passive.IronGolemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** An undead walker: attacks players, villagers and golems, burns in daylight when shouldBurnInDay. */
public class ZombieEntity extends net.minecraft.entity.monster.MonsterEntity {
    public ZombieEntity(EntityType<? extends ZombieEntity> type, World world) {
        super(type, world);
    }

    public static AttributeModifierMap.MutableAttribute func_234342_eQ_() {
        return MonsterEntity.func_234295_eP_().func_233815_a_(Attributes.field_233819_b_, 35.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.23D).func_233815_a_(Attributes.field_233823_f_, 3.0D)
                .func_233815_a_(Attributes.field_233826_i_, 2.0D).func_233815_a_(Attributes.field_233829_l_, 0.0D);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        // The door supplier always gives false, so doors are never broken. This stub also has no
        // turtle-egg goal, which Minecraft's zombie has.
        this.field_70714_bg.func_75776_a(6, new MoveThroughVillageGoal(this, 1.0D, true, 4, () -> false));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
        // Only VillagerEntity is targeted here; Minecraft's zombie targets any villager kind,
        // wandering traders included, and also baby turtles.
        this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<>(this, VillagerEntity.class, false));
        this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<>(this, IronGolemEntity.class, true));
    }

    @Override
    public boolean func_70662_br() {
        return true;
    }

    protected boolean func_190730_o() {
        return true;
    }

    /** Whether the zombie turns into its drowned form after a long time under water (this host has no drowned kind). */
    protected boolean func_204703_dA() {
        return true;
    }

    @Override
    public void func_70636_d() {
        // Burns whenever it is day and it is out of water under open sky; Minecraft also needs a
        // brightness roll, spares zombies in rain and lets a helmet take the damage.
        if (func_70089_S() && !field_70170_p.field_72995_K && func_190730_o() && field_70170_p.func_72935_r()
                && !func_70090_H() && field_70170_p.func_226660_f_(new BlockPos(func_226277_ct_(), func_226280_cw_(), func_226281_cx_()))) {
            func_70015_d(8);
        }
        super.func_70636_d();
    }
}
