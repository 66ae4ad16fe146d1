// Stand-in for net.minecraft.entity.monster.SpiderEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

/** A wall-climbing arthropod that leaps at its target. */
public class SpiderEntity extends net.minecraft.entity.monster.MonsterEntity {
    public SpiderEntity(EntityType<? extends SpiderEntity> type, World world) {
        super(type, world);
    }

    public static AttributeModifierMap.MutableAttribute func_234305_eI_() {
        return MonsterEntity.func_234295_eP_().func_233815_a_(Attributes.field_233818_a_, 16.0D).func_233815_a_(Attributes.field_233821_d_, 0.3D);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(3, new LeapAtTargetGoal(this, 0.4F));
        this.field_70714_bg.func_75776_a(4, new MeleeAttackGoal(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(6, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(6, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        // Targets players in any light; Minecraft's spider picks players as targets only when its
        // brightness is under 0.5.
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    /** Climbs: walking into a wall lifts it. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Sets the upward speed directly; Minecraft instead marks the spider as beside a climbable
        // block and climbs with ladder movement.
        if (!field_70170_p.field_72995_K && collidedHorizontally) {
            func_213293_j(func_213322_ci().field_72450_a, 0.2D, func_213322_ci().field_72449_c);
            field_70143_R = 0.0F;
        }
    }
}
