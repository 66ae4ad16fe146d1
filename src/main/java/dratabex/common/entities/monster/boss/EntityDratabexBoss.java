/*
 * Base boss mob: a monster with fixed attributes, a melee-and-targeting goal set, a purple
 * progress boss bar kept in step with health, and a cap on damage per hit. The bar is refilled
 * every tick from current over max health. Players join or leave the bar through the two hooks
 * that receive a ServerPlayerEntity. Subclasses such as EntityVoidSovereign chain onto
 * createAttributes() and these overrides, so changes here reach them unless they override again.
 */
package dratabex.common.entities.monster.boss;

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
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.BossInfo;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerBossInfo;

public class EntityDratabexBoss extends MonsterEntity {

    /**
     * Named from func_145748_c_() once, when the field initializes; after that, renames reach the
     * bar only through the func_200203_b override.
     */
    private final ServerBossInfo bossInfo = new ServerBossInfo(
            this.func_145748_c_(), BossInfo.Color.PURPLE, BossInfo.Overlay.PROGRESS);

    public EntityDratabexBoss(EntityType<? extends EntityDratabexBoss> type, World world) {
        super(type, world);
        // Same 50 that func_70693_a returns for every player.
        this.field_70728_aV = 50;
    }

    /**
     * Starts from MonsterEntity's defaults and overwrites six entries, among them max health 200,
     * attack damage 10 and armor 4. Subclasses chain onto this map, so they inherit any entry they
     * don't set again.
     */
    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return MonsterEntity.func_234295_eP_()
                .func_233815_a_(Attributes.field_233818_a_, 200.0D)
                .func_233815_a_(Attributes.field_233823_f_, 10.0D)
                .func_233815_a_(Attributes.field_233826_i_, 4.0D)
                .func_233815_a_(Attributes.field_233820_c_, 1.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.25D)
                .func_233815_a_(Attributes.field_233819_b_, 40.0D);
    }

    /**
     * Movement and combat goals go to field_70714_bg and target choice to field_70715_bh; in each,
     * the lower number wins when goals compete.
     */
    @Override
    protected void func_184651_r() {
        this.field_70714_bg.func_75776_a(0, new SwimGoal(this));
        this.field_70714_bg.func_75776_a(2, new MeleeAttackGoal(this, 1.0D, false));
        this.field_70714_bg.func_75776_a(5, new MoveTowardsRestrictionGoal(this, 0.8D));
        this.field_70714_bg.func_75776_a(7, new WaterAvoidingRandomWalkingGoal(this, 0.6D));
        this.field_70714_bg.func_75776_a(8, new LookAtGoal(this, PlayerEntity.class, 12.0F));
        this.field_70714_bg.func_75776_a(8, new LookRandomlyGoal(this));
        this.field_70715_bh.func_75776_a(1, new HurtByTargetGoal(this));
        this.field_70715_bh.func_75776_a(2, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Fraction from 0 to 1: for example, 150 of 200 health shows 0.75.
        this.bossInfo.func_186735_a(this.func_110143_aJ() / this.func_110138_aP());
    }

    @Override
    public void func_184178_b(ServerPlayerEntity player) {
        super.func_184178_b(player);
        this.bossInfo.func_186760_a(player);
    }

    @Override
    public void func_184203_c(ServerPlayerEntity player) {
        super.func_184203_c(player);
        this.bossInfo.func_186761_b(player);
    }

    @Override
    public void func_200203_b(ITextComponent name) {
        super.func_200203_b(name);
        // Reads the display name back after super stores it, so the bar shows the new name.
        this.bossInfo.func_186739_a(this.func_145748_c_());
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // These four sources are refused outright: no damage, and the call returns false.
        if (source == DamageSource.field_76369_e || source == DamageSource.field_76368_d
                || source == DamageSource.field_76367_g || source == DamageSource.field_82727_n) {
            return false;
        }
        // Caps each hit at 15% of max health. With 200 max, a 50-damage hit becomes 30, so at
        // least seven hits are needed to go from full to zero.
        if (amount > this.func_110138_aP() * 0.15F) {
            amount = this.func_110138_aP() * 0.15F;
        }
        return super.func_70097_a(source, amount);
    }

    @Override
    public boolean func_184222_aU() {
        return false;
    }

    @Override
    public boolean func_213397_c(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    protected boolean func_225511_J_() {
        return false;
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        return 50;
    }
}
