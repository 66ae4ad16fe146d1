/*
 * Defines a heavier melee cultist. It builds on the base cultist's attributes, replaces the goal
 * list with a faster melee attack and a door goal, equips a main-hand item and plate armor on
 * spawn, and returns a higher value from func_70693_a than the base.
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
import net.minecraft.entity.ai.goal.OpenDoorGoal;
import net.minecraft.entity.ai.goal.SwimGoal;
import net.minecraft.entity.ai.goal.WaterAvoidingRandomWalkingGoal;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.IItemProvider;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

import dratabex.common.config.ConfigItems;

/**
 * EntityCultistKnight - A melee cultist wearing cultist plate armor.
 */
public class EntityCultistKnight extends EntityCultist {

    public EntityCultistKnight(EntityType<? extends EntityCultistKnight> entityType, World world) {
        super(entityType, world);
        // Overwrites the 10 set by the EntityCultist constructor.
        this.field_70728_aV = 12;
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // The base does not set field_233826_i_ at all, so 8.0 is added here, while
        // field_233819_b_ keeps the base 24.0.
        return EntityCultist.createAttributes()
                .func_233815_a_(Attributes.field_233818_a_, 30.0D)
                .func_233815_a_(Attributes.field_233823_f_, 6.0D)
                .func_233815_a_(Attributes.field_233826_i_, 8.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.27D);
    }

    /**
     * Does not call super, so no base goal carries over unless listed here. Melee moves up to
     * priority 1 with 1.2 in place of the base 1.0.
     */
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(1, new MeleeAttackGoal(this, 1.2D, false));
        this.field_70714_bg.func_75776_a(4, new MoveTowardsRestrictionGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(5, new OpenDoorGoal(this, true));
        this.field_70714_bg.func_75776_a(6, new WaterAvoidingRandomWalkingGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(7, new LookAtGoal(this, PlayerEntity.class, 8.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this, EntityCultist.class));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    protected void func_180481_a(DifficultyInstance difficulty) {
        // The main-hand item and the three plate pieces are always set. Boots are added only when
        // nextFloat() is below 0.3.
        super.func_180481_a(difficulty);
        this.func_184201_a(EquipmentSlotType.MAINHAND, new ItemStack(Items.field_151040_l));
        this.func_184201_a(EquipmentSlotType.HEAD, new ItemStack((IItemProvider) ConfigItems.itemHelmetCultistPlate.get()));
        this.func_184201_a(EquipmentSlotType.CHEST, new ItemStack((IItemProvider) ConfigItems.itemChestCultistPlate.get()));
        this.func_184201_a(EquipmentSlotType.LEGS, new ItemStack((IItemProvider) ConfigItems.itemLegsCultistPlate.get()));
        if (this.field_70146_Z.nextFloat() < 0.3F) {
            this.func_184201_a(EquipmentSlotType.FEET, new ItemStack((IItemProvider) ConfigItems.itemBootsCultist.get()));
        }
    }

    protected int func_70693_a(PlayerEntity player) {
        // nextInt(5) adds 0 to 4, giving 12 to 16, two more than EntityCultist at each end.
        return 12 + this.field_70146_Z.nextInt(5);
    }
}
