// Stand-in for net.minecraft.entity.MobEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.enchantment.Enchantments;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.controller.LookController;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.DamageSource;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.World;

/**
 * A living entity with AI: each server tick runs the target and goal selectors, the navigator (straight-line), the
 * movement and look controllers. Has an attack target, a home (restriction) and despawn rules.
 */
public abstract class MobEntity extends net.minecraft.entity.LivingEntity {
    public final GoalSelector field_70714_bg = new GoalSelector();
    public final GoalSelector field_70715_bh = new GoalSelector();
    public int field_70728_aV;
    public MovementController field_70765_h;
    protected LookController lookController;
    protected PathNavigator navigator;
    private LivingEntity attackTarget;
    private boolean persistenceRequired;
    private boolean noAI;
    private int idleTime;
    private int livingSoundTime;
    private BlockPos homePosition = new BlockPos(0, 0, 0);
    private float maximumHomeDistance = -1.0F;

    protected MobEntity(EntityType<? extends MobEntity> type, World world) {
        super(type, world);
        this.field_70765_h = new MovementController(this);
        this.lookController = new LookController(this);
        this.navigator = new PathNavigator(this, world);
        if (world != null && !world.field_72995_K) func_184651_r();
    }

    public static AttributeModifierMap.MutableAttribute func_233666_p_() {
        return LivingEntity.livingAttributes().func_233815_a_(Attributes.field_233819_b_, 16.0D);
    }

    @Override
    protected AttributeModifierMap fallbackAttributes() {
        return func_233666_p_().func_233815_a_(Attributes.field_233823_f_, 2.0D).func_233813_a_();
    }

    /** Adds the goals; runs in the constructor on the server. */
    protected void func_184651_r() {
    }

    // ---- AI ---------------------------------------------------------------------------------------------------

    public LivingEntity func_70638_az() {
        return attackTarget;
    }

    public void func_70624_b(LivingEntity target) {
        this.attackTarget = target;
    }

    public PathNavigator func_70661_as() {
        return navigator;
    }

    public LookController func_70671_ap() {
        return lookController;
    }

    /** Host-internal. */
    public MovementController getMoveHelper() {
        return field_70765_h;
    }

    public void func_94061_f(boolean disable) {
        this.noAI = disable;
    }

    public boolean func_175446_cd() {
        return noAI;
    }

    public int func_70646_bf() {
        return 40;
    }

    public int func_184649_cE() {
        return 10;
    }

    @Override
    protected void updateEntityActionState() {
        if (noAI) return;
        ++idleTime;
        checkDespawn();
        if (isRemoved()) return;
        field_70715_bh.tick();
        field_70714_bg.tick();
        navigator.tick();
        func_70619_bc();
        field_70765_h.func_75641_c();
        lookController.tick();
    }

    protected void func_70619_bc() {
    }

    /** Hits the target with the attack damage attribute (plus knockback and fire aspect of the held weapon). */
    @Override
    public boolean func_70652_k(Entity target) {
        // Attack enchantments like Sharpness add no damage here and the attack knockback attribute
        // is ignored, unlike Minecraft, where both add to the hit and a knocked-back hit also
        // slows the attacker.
        float damage = (float) func_233637_b_(Attributes.field_233823_f_);
        int fireAspect = EnchantmentHelper.func_77506_a(Enchantments.field_77334_n, func_184614_ca());
        int knockback = EnchantmentHelper.func_77506_a(Enchantments.field_180313_o, func_184614_ca());
        if (fireAspect > 0) target.func_70015_d(fireAspect * 4);
        boolean hit = target.func_70097_a(DamageSource.func_76358_a(this), damage);
        if (hit) {
            if (knockback > 0 && target instanceof LivingEntity) {
                double s = Math.sin(Math.toRadians(field_70177_z)), c = Math.cos(Math.toRadians(field_70177_z));
                ((LivingEntity) target).applyKnockback(knockback * 0.5F, s, -c);
            }
            setLastAttackedEntity(target);
        }
        return hit;
    }

    // ---- spawning, persistence, despawn -------------------------------------------------------------------

    /** First spawn (summon, spawner, reinforcements): gives the mob its difficulty equipment. */
    public ILivingEntityData func_213386_a(IServerWorld world, DifficultyInstance difficulty, SpawnReason reason, ILivingEntityData spawnData, CompoundNBT dataTag) {
        // Only equipment is applied here, unlike Minecraft, which also adds a random follow-range
        // modifier and may make the mob left-handed.
        func_180481_a(difficulty);
        return spawnData;
    }

    /** Equipment for the difficulty; plain mobs get none. */
    protected void func_180481_a(DifficultyInstance difficulty) {
    }

    public void func_110163_bv() {
        this.persistenceRequired = true;
    }

    public boolean func_104002_bU() {
        return persistenceRequired;
    }

    public boolean func_213397_c(double distanceToClosestPlayer) {
        return true;
    }

    protected boolean func_225511_J_() {
        return false;
    }

    public int func_70641_bl() {
        return 4;
    }

    /** Removes the mob on peaceful (if it is a peaceful-despawner) or when no player is within 128 blocks. */
    private void checkDespawn() {
        if (field_70170_p.func_175659_aa() == Difficulty.PEACEFUL && func_225511_J_()) {
            func_70106_y();
            return;
        }
        if (persistenceRequired) return;
        PlayerEntity nearest = field_70170_p.func_217362_a(this, -1.0D);
        if (nearest == null) return;
        double d = nearest.func_70068_e(this);
        if (d > 128.0D * 128.0D && func_213397_c(d)) {
            func_70106_y();
        } else if (d > 32.0D * 32.0D && idleTime > 600 && field_70146_Z.nextInt(800) == 0 && func_213397_c(d)) {
            func_70106_y();
        } else if (d < 32.0D * 32.0D) {
            idleTime = 0;
        }
    }

    // ---- home ---------------------------------------------------------------------------------------------

    public BlockPos func_213384_dI() {
        return homePosition;
    }

    /** True while the mob has a home it is kept near. */
    public boolean func_213394_dL() {
        return maximumHomeDistance != -1.0F;
    }

    public void func_213390_a(BlockPos pos, int distance) {
        this.homePosition = pos;
        this.maximumHomeDistance = distance;
    }

    /** Host-internal: -1 when there is no home. */
    public float getMaximumHomeDistance() {
        return maximumHomeDistance;
    }

    /** Host-internal: true when the position is within the home distance (or there is no home). */
    public boolean isWithinHomeDistance(BlockPos pos) {
        if (maximumHomeDistance == -1.0F) return true;
        double dx = pos.func_177958_n() - homePosition.func_177958_n();
        double dy = pos.func_177956_o() - homePosition.func_177956_o();
        double dz = pos.func_177952_p() - homePosition.func_177952_p();
        return dx * dx + dy * dy + dz * dz < maximumHomeDistance * maximumHomeDistance;
    }

    // ---- interaction, sounds, experience -------------------------------------------------------------------

    @Override
    public ActionResultType processInitialInteract(PlayerEntity player, Hand hand) {
        if (!func_70089_S()) return ActionResultType.PASS;
        // Leads and name tags are not handled here, unlike Minecraft, which tries them before this
        // hook.
        return func_230254_b_(player, hand);
    }

    protected ActionResultType func_230254_b_(PlayerEntity player, Hand hand) {
        return ActionResultType.PASS;
    }

    protected SoundEvent func_184639_G() {
        return null;
    }

    @Override
    protected void livingBaseTick() {
        super.livingBaseTick();
        if (func_70089_S() && !func_233643_dh_() && field_70146_Z.nextInt(1000) < livingSoundTime++) {
            livingSoundTime = -80;
            SoundEvent sound = func_184639_G();
            if (sound != null) func_184185_a(sound, func_70599_aP(), getSoundPitch());
        }
    }

    @Override
    protected int func_70693_a(PlayerEntity player) {
        // Adds one random 0–2 bonus, unlike Minecraft, which adds 1–3 for each worn item that does
        // not usually drop.
        return field_70728_aV > 0 ? field_70728_aV + field_70146_Z.nextInt(3) : 0;
    }

    // ---- NBT ------------------------------------------------------------------------------------------------

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        // Only persistence and NoAI are saved, unlike Minecraft, which also saves equipment, loot
        // pickup, handedness and leash data.
        compound.func_74757_a("PersistenceRequired", persistenceRequired);
        if (noAI) compound.func_74757_a("NoAI", true);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        this.persistenceRequired = compound.func_74767_n("PersistenceRequired");
        this.noAI = compound.func_74767_n("NoAI");
    }
}
