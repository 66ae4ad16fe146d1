// Stand-in for net.minecraft.entity.monster.MonsterEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.World;

/** A hostile creature: has attack damage, despawns on peaceful, keeps players from sleeping. */
public abstract class MonsterEntity extends net.minecraft.entity.CreatureEntity implements net.minecraft.entity.monster.IMob {
    protected MonsterEntity(EntityType<? extends MonsterEntity> type, World world) {
        super(type, world);
        this.field_70728_aV = 5;
    }

    public static AttributeModifierMap.MutableAttribute func_234295_eP_() {
        return func_233666_p_().func_233815_a_(Attributes.field_233823_f_, 2.0D);
    }

    /** Whether this monster keeps the player from sleeping. */
    public boolean func_230292_f_(PlayerEntity player) {
        return true;
    }

    @Override
    protected boolean func_225511_J_() {
        return true;
    }

    @Override
    public SoundCategory getSoundCategory() {
        return SoundCategory.HOSTILE;
    }
}
