// Stand-in for net.minecraft.entity.passive.IronGolemEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

/** A village guard: attacks hostile mobs (IMob) and whoever hurts it. */
public class IronGolemEntity extends net.minecraft.entity.CreatureEntity {
    public IronGolemEntity(EntityType<? extends IronGolemEntity> type, World world) {
        super(type, world);
    }

    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.0D, true));
        this.field_70714_bg.func_75776_a(6, new WaterAvoidingRandomWalkingGoal(this, 0.6D));
        this.field_70714_bg.func_75776_a(7, new LookAtGoal(this, PlayerEntity.class, 6.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(2, new HurtByTargetGoal(this));
        // Any IMob counts here, creepers included; Minecraft's golem skips creepers and also has
        // village-defence, patrol and player-anger goals, which this stub lacks.
        this.field_70715_bh.func_75776_a(3, new NearestAttackableTargetGoal<>(this, MobEntity.class, 5, false, false, e -> e instanceof IMob));
    }
}
