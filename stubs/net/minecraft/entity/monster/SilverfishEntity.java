// Stand-in for net.minecraft.entity.monster.SilverfishEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

/** A small biting pest (EntityType.SILVERFISH). */
public class SilverfishEntity extends net.minecraft.entity.monster.MonsterEntity {
    public SilverfishEntity(EntityType<? extends SilverfishEntity> type, World world) {
        super(type, world);
    }

    /**
     * This stub has no goal for calling other silverfish out of infested blocks and wanders on
     * land instead; Minecraft's silverfish can call for help and hides in stone.
     */
    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(1, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(4, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }
}
