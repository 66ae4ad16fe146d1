// Stand-in for net.minecraft.entity.merchant.villager.VillagerEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.merchant.villager;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.PanicGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.world.World;

/** A villager: wanders, looks at players and panics when hurt (no trading in this host). */
public class VillagerEntity extends net.minecraft.entity.AgeableEntity {
    public VillagerEntity(EntityType<? extends VillagerEntity> type, World world) {
        super(type, world);
    }

    /**
     * Minecraft's villager runs on a brain with schedules and memories, not on these goals.
     */
    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(1, new PanicGoal(this, 0.6D));
        this.field_70714_bg.func_75776_a(5, new WaterAvoidingRandomWalkingGoal(this, 0.5D));
        this.field_70714_bg.func_75776_a(6, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(7, new LookRandomlyGoal(this));
    }
}
