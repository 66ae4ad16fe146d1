/*
 * Defines the base melee cultist. It sets four attributes, registers swimming, melee, wandering
 * and looking goals plus two targeting goals, and adds a random item drop on top of the superclass
 * drops. EntityCultistCleric and EntityCultistKnight extend it: they start from createAttributes
 * but replace func_184651_r entirely.
 */
package dratabex.common.entities.monster;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.goal.HurtByTargetGoal;
import net.minecraft.entity.ai.goal.LookAtGoal;
import net.minecraft.entity.ai.goal.LookRandomlyGoal;
import net.minecraft.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.monster.MonsterEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.IItemProvider;
import net.minecraft.world.World;

import dratabex.common.config.ConfigItems;

/**
 * EntityCultist - The base cultist. Melee attacker that drops knowledge fragments.
 */
public class EntityCultist extends MonsterEntity {

    public EntityCultist(EntityType<? extends EntityCultist> entityType, World world) {
        super(entityType, world);
        // Subclass constructors run this first and then overwrite field_70728_aV with their own
        // value.
        this.field_70728_aV = 10;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // Subclasses start from this set and pass new values for some attributes; any attribute
        // they do not set again keeps the value given here.
        return MonsterEntity.func_234295_eP_()
                .func_233815_a_(Attributes.field_233818_a_, 20.0D)
                .func_233815_a_(Attributes.field_233823_f_, 3.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.25D)
                .func_233815_a_(Attributes.field_233819_b_, 24.0D);
    }

    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(4, new MoveTowardsRestrictionGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(6, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(7, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this, EntityCultist.class));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
        // The superclass drops come first. The extra item ignores looting and recentlyHit, and
        // nextInt(4) == 0 gives it a one-in-four chance.
        super.func_213333_a(source, looting, recentlyHit);
        if (this.field_70146_Z.nextInt(4) == 0) {
            this.func_199701_a_(new ItemStack((IItemProvider) ConfigItems.itemKnowledgeFragment.get()));
        }
    }

    protected int func_70693_a(PlayerEntity player) {
        // nextInt(5) yields 0 to 4, so the result ranges from 10 to 14 and does not depend on
        // player.
        return 10 + this.field_70146_Z.nextInt(5);
    }
}
