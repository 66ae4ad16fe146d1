// Stand-in for net.minecraft.entity.passive.PigEntity: a plain animal the console host can summon (minecraft:pig).
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.goal.PanicGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.world.World;

public class PigEntity extends AnimalEntity {
    public PigEntity(EntityType<? extends PigEntity> type, World world) {
        super(type, world);
    }

    @Override
    protected void func_184651_r() {
        // Only panic and wander; Minecraft's pig also swims, breeds and is tempted.
        field_70714_bg.func_75776_a(1, new PanicGoal(this, 1.25D));
        field_70714_bg.func_75776_a(6, new WaterAvoidingRandomWalkingGoal(this, 1.0D));
    }
}
