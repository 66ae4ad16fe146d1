/*
 * Defines a melee mob built on the zombie, with its own base attribute values, goal lists, reward
 * range and extra loot. The game calls these overrides rather than the class calling them itself.
 * createAttributes supplies the attribute map for the type, func_184651_r fills the two goal
 * selectors, and func_213333_a adds drops after the zombie's own. Two boolean overrides return
 * false to switch off inherited zombie behaviour.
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
import net.minecraft.entity.monster.ZombieEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;

import dratabex.common.config.ConfigItems;

public class EntityBarrowWalker extends ZombieEntity {

    public EntityBarrowWalker(EntityType<? extends EntityBarrowWalker> type, World world) {
        super(type, world);
        // Fixed value of 10 set at construction; func_70693_a below returns its own random 10–14
        // rather than reading this field.
        this.field_70728_aV = 10;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // Starts from the zombie's attribute map and overrides five entries; the last one is
        // forced to 0.0 instead of keeping the zombie default.
        return ZombieEntity.func_234342_eQ_()
                .func_233815_a_(Attributes.field_233818_a_, 25.0D)
                .func_233815_a_(Attributes.field_233823_f_, 5.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.28D)
                .func_233815_a_(Attributes.field_233819_b_, 40.0D)
                .func_233815_a_(Attributes.field_233829_l_, 0.0);
    }

    @Override
    protected void func_184651_r() {
        // Lower priority numbers win when goals compete: swimming at 0 comes before melee at 2,
        // and the two look goals share priority 8.
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(5, new MoveTowardsRestrictionGoal(this, 1.0D));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        // Retaliating against whoever hurt it (1) outranks seeking the nearest player (2); unlike
        // the corrupted mobs it never targets villagers or animals.
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    // Does not convert when submerged in water
    @Override
    protected boolean func_204703_dA() {
        return false;
    }

    // Does not burn in daylight
    @Override
    protected boolean func_190730_o() {
        return false;
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // nextInt(5) yields 0–4, so each call returns 10 to 14 inclusive, whatever the player.
        return 10 + this.field_70146_Z.nextInt(5);
    }

    /**
     * Drops rotten flesh and, depending on looting, a zombie brain.
     */
    @Override
    protected void func_213333_a(DamageSource source, int looting, boolean recentlyHit) {
        // Runs the zombie's own drop logic first, then adds the extra items below.
        super.func_213333_a(source, looting, recentlyHit);

        // Three independent coin flips each drop one item, giving 0 to 3 pieces with 1.5 on
        // average.
        for (int i = 0; i < 3; i++) {
            if (this.field_70146_Z.nextBoolean()) {
                this.func_199703_a(Items.field_151078_bh);
            }
        }

        // nextInt(10) gives 0–9 and looting lowers the roll. With no looting, 5 of 10 values pass
        // (50%); looting 3 lets 8 of 10 pass (80%); looting 5 or more always passes.
        if (this.field_70146_Z.nextInt(10) - looting <= 4) {
            this.func_199701_a_(new ItemStack(ConfigItems.itemZombieBrain.get()));
        }
    }
}
