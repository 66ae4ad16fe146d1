/*
 * A flying hostile that watches nearby players and slowly warps them. On the server, every fifth
 * update tickWarpAura counts, per player UUID, consecutive checks in which a player within 12
 * blocks has an unblocked ray from this entity's eye position. Twenty such checks grant one sticky
 * warp and start a cooldown of 100 checks for that player. Combat runs through
 * WatcherBeamAttackGoal, which charges for 90 updates and publishes the target's entity id in
 * DATA_TARGET_ID so clients can resolve it through getActiveAttackTarget, then deals two hits and
 * drops the target. WatcherMoveController steers by adding small velocity steps toward the point
 * WatcherRandomFlyGoal picks, and func_70097_a returns 2 damage to direct non-projectile
 * attackers.
 */
package dratabex.common.entities.monster;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.FlyingEntity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.ai.controller.MovementController;
import net.minecraft.entity.ai.goal.Goal;
import net.minecraft.entity.ai.goal.NearestAttackableTargetGoal;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

import dratabex.common.lib.research.ResearchManager;

public class EntityAbyssalWatcher extends FlyingEntity implements IMob {

    /**
     * Synced entity id of the beam target. Zero means none; the beam goal sets it after its
     * 10-update wind-up and resets it to 0 when the goal stops.
     */
    private static final DataParameter<Integer> DATA_TARGET_ID =
            EntityDataManager.func_187226_a(EntityAbyssalWatcher.class, DataSerializers.field_187192_b);

    private int attackPhase = 0;
    /**
     * This cache is never cleared here. Once resolved, the client keeps returning the same entity
     * only while its id still matches the synced id.
     */
    private LivingEntity clientCachedTarget = null;

    // Локальное наблюдение: под каким игроком "копить" время взгляда
    private final Map<java.util.UUID, Integer> sightTicks = new HashMap<>();
    /**
     * Both maps are keyed by player UUID and touched only on the server. sightTicks holds
     * consecutive line-of-sight checks. warpCooldown holds the checks left before another warp;
     * entries leave at zero, so a missing entry means ready.
     */
    private final Map<java.util.UUID, Integer> warpCooldown = new HashMap<>();

    public EntityAbyssalWatcher(EntityType<? extends EntityAbyssalWatcher> type, World world) {
        super(type, world);
        this.field_70728_aV = 10;
        // Replaces the inherited movement controller, so movement requests from the goals go
        // through WatcherMoveController.
        this.field_70765_h = new WatcherMoveController(this);
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        // The 6.0 base is read back by the beam goal as its second hit.
        return FlyingEntity.func_233666_p_()
                .func_233815_a_(Attributes.field_233818_a_, 30.0D)
                .func_233815_a_(Attributes.field_233823_f_, 6.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.5D)
                .func_233815_a_(Attributes.field_233819_b_, 16.0D);
    }

    @Override
    protected void func_184651_r() {
        // The beam goal holds both MOVE and LOOK, so while it runs the random fly and look-around
        // goals, which need those flags, cannot run.
        this.field_70714_bg.func_75776_a(4, new WatcherBeamAttackGoal(this));
        this.field_70714_bg.func_75776_a(5, new WatcherRandomFlyGoal(this));
        this.field_70714_bg.func_75776_a(7, new WatcherLookAroundGoal(this));
        this.field_70715_bh.func_75776_a(1, new NearestAttackableTargetGoal<>(this, PlayerEntity.class, true));
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Registers the synced id with 0, so a freshly spawned watcher reports no active target.
        this.field_70180_af.func_187214_a(DATA_TARGET_ID, 0);
    }

    // ==========================================
    // HELPER FUNCTIONS
    // ==========================================

    public boolean hasActiveAttackTarget() { return this.field_70180_af.func_187225_a(DATA_TARGET_ID) != 0; }
    /**
     * Passing 0 clears the target, because hasActiveAttackTarget treats 0 as none.
     */
    public void setActiveAttackTarget(int entityId) { this.field_70180_af.func_187227_b(DATA_TARGET_ID, entityId); }

    /**
     * Returns null whenever the synced id is 0. On the server this happens even if func_70638_az
     * is set, for example during the first 10 updates of the beam charge.
     */
    public LivingEntity getActiveAttackTarget() {
        if (!hasActiveAttackTarget()) return null;
        if (this.field_70170_p.field_72995_K) {
            // The cache is reused only while its id equals the synced id; a changed id falls
            // through to a fresh lookup by id.
            if (this.clientCachedTarget != null && this.clientCachedTarget.func_145782_y() == this.field_70180_af.func_187225_a(DATA_TARGET_ID)) return this.clientCachedTarget;
            Entity entity = this.field_70170_p.func_73045_a(this.field_70180_af.func_187225_a(DATA_TARGET_ID));
            if (entity instanceof LivingEntity) { this.clientCachedTarget = (LivingEntity) entity; return this.clientCachedTarget; }
            // The id resolved to nothing living on this client, for example an entity not loaded
            // here, so null is returned and the cache is left unchanged.
            return null;
        }
        // The server skips the cache and returns func_70638_az directly.
        return this.func_70638_az();
    }

    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // The inherited handling runs first, and retaliation happens only if it accepted the
        // damage.
        boolean result = super.func_70097_a(source, amount);
        // Ответный урон шипами тому, кто ударил вблизи
        if (result && !source.func_76352_a() && !source.func_94541_c() && source.func_76364_f() instanceof LivingEntity) {
            LivingEntity attacker = (LivingEntity)source.func_76364_f();
            // The returned damage is a fixed 2.0, whatever amount was received.
            attacker.func_70097_a(DamageSource.func_92087_a(this), 2.0f);
        }
        return result;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();

        // Частицы вокруг тела, медленно оседают вниз
        if (this.field_70170_p.field_72995_K && this.field_70146_Z.nextInt(3) == 0) {
            // On the client about one update in three; particles spawn inside the body's box and
            // sink at 0.05 with no sideways drift.
            this.field_70170_p.func_195594_a(
                    net.minecraft.particles.ParticleTypes.field_197599_J,
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat()-0.5)*this.func_213311_cf(),
                    this.func_226278_cu_() + this.field_70146_Z.nextFloat()*this.func_213302_cg(),
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat()-0.5)*this.func_213311_cf(),
                    0, -0.05, 0);
        }

        // While a target id is synced, field_70759_as is copied into both field_70126_B and
        // field_70177_z each update, so all three stay equal.
        if (this.hasActiveAttackTarget()) this.field_70126_B = this.field_70177_z = this.field_70759_as;

        if (!this.field_70170_p.field_72995_K) {
            // "Watcher's gaze": игрок долго в прямой видимости постепенно варпится (1 стик за ~5с)
            if (this.field_70173_aa % 5 == 0) {
                tickWarpAura();
            }
        }
    }

    /**
     * Тик "ауры" (раз в 5 тиков): для каждого игрока рядом с нами, в линии прямой видимости —
     * копим время. Через 20 проверок (~5с) даём ОДИН стик варпа.
     * После наложения — перезапускаем счётчик, плюс кулдаун ~25с, чтобы не спамить.
     */
    private void tickWarpAura() {
        // Обновим кулдауны
        Iterator<Map.Entry<java.util.UUID, Integer>> it = warpCooldown.entrySet().iterator();
        // Each call lowers every cooldown by one and drops entries that reach zero; a cooldown of
        // 100 therefore lasts 100 calls, or 500 updates.
        while (it.hasNext()) {
            Map.Entry<java.util.UUID, Integer> e = it.next();
            int v = e.getValue() - 1;
            if (v <= 0) { it.remove(); continue; }
            e.setValue(v);
        }

        // The box grown by 12 is coarser than a sphere, since its corners lie beyond 12 blocks;
        // the squared-distance test below trims it to a 12-block radius.
        AxisAlignedBB bb = this.func_174813_aQ().func_186662_g(12);
        List<PlayerEntity> players = this.field_70170_p.func_175647_a(PlayerEntity.class, bb,
                p -> p != null && p.func_70089_S() && !p.func_184812_l_() && !p.func_175149_v());
        for (PlayerEntity p : players) {
            java.util.UUID id = p.func_110124_au();
            // Дальше 12 блоков — счётчик сбрасывается
            if (p.func_70068_e(this) > 144) { sightTicks.remove(id); continue; }
            // Losing sight deletes the count, so the 20 checks must be consecutive.
            if (!hasLineOfSightToEyes(p)) { sightTicks.remove(id); continue; }
            int cur = sightTicks.getOrDefault(id, 0) + 1;

            // One-shot research note on first line-of-sight
            if (cur == 1) { try { ResearchManager.completeResearch(p, "ABYSSALWHISPERS"); } catch (Exception ignored) {} }

            // Ambient sound within 8 blocks — louder the longer the gaze lasts
            if (p.func_70068_e(this) < 64 && cur % 40 == 0) {
                // A count of 40 gives a volume factor of 0.667, so the sound plays at 0.633; from
                // 60 on it is capped at 1, giving 0.8. Pitch is random in 0.5 to 0.8.
                float volume = Math.min(1.0f, cur / 60.0f);
                this.field_70170_p.func_184148_a(null, p.func_226277_ct_(), p.func_226278_cu_(), p.func_226281_cx_(),
                        net.minecraft.util.SoundEvents.field_187674_a, net.minecraft.util.SoundCategory.HOSTILE,
                        0.3f + 0.5f * volume, 0.5f + this.field_70146_Z.nextFloat() * 0.3f);
            }

            // 20 checks of sustained line-of-sight = 1 sticky warp, then a 100-check cooldown
            if (cur >= 20 && !warpCooldown.containsKey(id)) {
                try { dratabex.common.Dratabex.addStickyWarpToPlayer(p, 1); } catch (Exception ignored) {}
                // The reset to 0 plus continue keeps the put below from overwriting it with the
                // old count.
                sightTicks.put(id, 0);
                warpCooldown.put(id, 100); // ~25 с до следующего начисления этому игроку
                continue;
            }
            sightTicks.put(id, cur);
        }
        // Чистим данные игроков, которых больше нет в мире.
        if (this.field_70173_aa % 100 == 0) {
            // Runs every 100 updates, which is always a multiple of the 5-update cadence.
            // warpCooldown needs no sweep here because its entries expire on their own.
            sightTicks.keySet().removeIf(id -> this.field_70170_p.func_217371_b(id) == null);
        }
    }

    private boolean hasLineOfSightToEyes(PlayerEntity p) {
        // Луч от наших глаз к глазам игрока: видимость есть, если блоки не мешают
        net.minecraft.util.math.vector.Vector3d from = new net.minecraft.util.math.vector.Vector3d(this.func_226277_ct_(), this.func_226280_cw_(), this.func_226281_cx_());
        net.minecraft.util.math.vector.Vector3d to = new net.minecraft.util.math.vector.Vector3d(p.func_226277_ct_(), p.func_226280_cw_(), p.func_226281_cx_());
        // Uses COLLIDER block shapes with fluids ignored, and passes this entity as context.
        net.minecraft.util.math.RayTraceResult hit = this.field_70170_p.func_217299_a(new net.minecraft.util.math.RayTraceContext(from, to, net.minecraft.util.math.RayTraceContext.BlockMode.COLLIDER, net.minecraft.util.math.RayTraceContext.FluidMode.NONE, this));
        // MISS means no block shape lies between the two eye positions, so the player counts as
        // seen.
        return hit.func_216346_c() == net.minecraft.util.math.RayTraceResult.Type.MISS;
    }

    @Override
    protected int func_70693_a(PlayerEntity player) { return 10 + this.field_70146_Z.nextInt(5); }
    @Override
    public int func_184649_cE() { return 180; }

    @Override
    public void func_213352_e(net.minecraft.util.math.vector.Vector3d travelVector) {
        // In this branch each call adds a 0.02 step of input, moves by the current velocity, then
        // keeps 90% of it; with no new input, 1.0 decays to 0.9, then 0.81.
        if (this.func_70613_aW()) {
            this.func_213309_a(0.02f, travelVector);
            this.func_213315_a(net.minecraft.entity.MoverType.SELF, this.func_213322_ci());
            this.func_213317_d(this.func_213322_ci().func_186678_a(0.9));
        } else { super.func_213352_e(travelVector); }
    }

    @Override
    public void func_213281_b(net.minecraft.nbt.CompoundNBT nbt) { super.func_213281_b(nbt); }
    @Override
    public void func_70037_a(net.minecraft.nbt.CompoundNBT nbt) { super.func_70037_a(nbt); }

    /**
     * Charge-and-strike attack: it starts whenever a living target exists and continues while the
     * inherited condition holds and the target is more than 3 blocks away (squared distance above
     * 9).
     */
    static class WatcherBeamAttackGoal extends Goal {
        private final EntityAbyssalWatcher watcher;
        private int attackTimer;

        WatcherBeamAttackGoal(EntityAbyssalWatcher watcher) {
            this.watcher = watcher;
            this.func_220684_a(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        public boolean func_75250_a() {
            LivingEntity target = this.watcher.func_70638_az();
            return target != null && target.func_70089_S();
        }
        public boolean func_75253_b() { return super.func_75253_b() && this.watcher.func_70068_e(this.watcher.func_70638_az()) > 9.0D; }

        public void func_75249_e() {
            // Starting at -10 gives a 10-update wind-up before the target id is synced, then 80
            // more before the strike.
            this.attackTimer = -10;
            this.watcher.func_70661_as().func_75499_g();
        }

        public void func_75251_c() {
            // Clears both the synced id and the target, so a stopped or interrupted charge leaves
            // nothing for clients to draw.
            this.watcher.setActiveAttackTarget(0);
            this.watcher.func_70624_b(null);
        }

        public void func_75246_d() {
            LivingEntity target = this.watcher.func_70638_az();
            if (target == null) return;

            // Navigation is cleared every update, so the watcher hovers in place for the whole
            // charge.
            this.watcher.func_70661_as().func_75499_g();
            this.watcher.func_70671_ap().func_75651_a(target, 90.0F, 90.0F);

            // Losing sight drops the target; that ends the goal and clears the synced id through
            // the stop method.
            if (!this.watcher.func_70685_l(target)) { this.watcher.func_70624_b(null); return; }

            this.attackTimer++;
            if (this.attackTimer == 0) {
                this.watcher.setActiveAttackTarget(target.func_145782_y());
            } else if (this.attackTimer >= 80) {
                // Двойной удар: косвенная магия плюс обычный урон моба по силе атаки
                float baseDamage = 1.0f;
                // The first hit is 1.0, or 3.0 on HARD difficulty; the second uses the attribute
                // value, whose base is 6.0 in createAttributes.
                if (this.watcher.field_70170_p.func_175659_aa() == net.minecraft.world.Difficulty.HARD) baseDamage += 2.0f;
                target.func_70097_a(net.minecraft.util.DamageSource.func_76354_b(this.watcher, this.watcher), baseDamage);
                target.func_70097_a(net.minecraft.util.DamageSource.func_76358_a(this.watcher), (float)this.watcher.func_233637_b_(Attributes.field_233823_f_));
                // Clearing the target after the strike ends the goal, and the next start resets
                // the timer to -10.
                this.watcher.func_70624_b(null);
            }
        }
    }

    static class WatcherRandomFlyGoal extends Goal {
        private final EntityAbyssalWatcher watcher;
        WatcherRandomFlyGoal(EntityAbyssalWatcher watcher) { this.watcher = watcher; this.func_220684_a(EnumSet.of(Goal.Flag.MOVE)); }
        /**
         * Starts only when the move controller reports no pending move; func_75253_b returns
         * false, so each run just picks one destination.
         */
        public boolean func_75250_a() { return !this.watcher.field_70765_h.func_75640_a(); }
        public boolean func_75253_b() { return false; }
        public void func_75249_e() {
            // Each axis is offset uniformly by -16 to 16 blocks, vertical included.
            double x = this.watcher.func_226277_ct_() + ((this.watcher.func_70681_au().nextFloat() * 2.0F - 1.0F) * 16.0F);
            double y = this.watcher.func_226278_cu_() + ((this.watcher.func_70681_au().nextFloat() * 2.0F - 1.0F) * 16.0F);
            double z = this.watcher.func_226281_cx_() + ((this.watcher.func_70681_au().nextFloat() * 2.0F - 1.0F) * 16.0F);
            this.watcher.field_70765_h.func_75642_a(x, y, z, 1.0D);
        }
    }

    static class WatcherLookAroundGoal extends Goal {
        private final EntityAbyssalWatcher watcher;
        private float chosenAngle;
        private int lookTime;
        WatcherLookAroundGoal(EntityAbyssalWatcher watcher) { this.watcher = watcher; this.func_220684_a(EnumSet.of(Goal.Flag.LOOK)); }
        /**
         * Always eligible, but it yields LOOK to the beam goal, which has higher priority.
         */
        public boolean func_75250_a() { return true; }
        public void func_75246_d() {
            // Смотрит в случайную сторону на уровне глаз, направление меняется раз в 2–3 с
            if (--this.lookTime <= 0) { this.lookTime = 40 + this.watcher.func_70681_au().nextInt(20); this.chosenAngle = this.watcher.func_70681_au().nextInt(360); }
            this.watcher.func_70671_ap().func_75650_a(
                    this.watcher.func_226277_ct_() + Math.cos(chosenAngle*Math.PI/180.0)*8.0,
                    this.watcher.func_226280_cw_(),
                    this.watcher.func_226281_cx_() + Math.sin(chosenAngle*Math.PI/180.0)*8.0, 10.0f, 40.0f);
        }
    }

    static class WatcherMoveController extends MovementController {
        private final EntityAbyssalWatcher watcher;

        WatcherMoveController(EntityAbyssalWatcher watcher) { super(watcher); this.watcher = watcher; }

        public void func_75641_c() {
            if (this.field_188491_h == MovementController.Action.MOVE_TO) {
                double dx = this.field_75646_b - this.watcher.func_226277_ct_();
                double dy = this.field_75647_c - this.watcher.func_226278_cu_();
                double dz = this.field_75644_d - this.watcher.func_226281_cx_();
                double distSq = dx * dx + dy * dy + dz * dz;
                // After the square root the variable holds the distance, not its square.
                distSq = MathHelper.func_76133_a(distSq);
                // Within 1 block of the destination the controller switches to WAIT and halves
                // velocity, which lets WatcherRandomFlyGoal pick a new point.
                if (distSq < 1.0D) {
                    this.field_188491_h = MovementController.Action.WAIT;
                    this.watcher.func_213317_d(this.watcher.func_213322_ci().func_186678_a(0.5D));
                } else {
                    // Adds a unit direction times 0.05 times the speed each update: a delta of (6,
                    // 0, 8) at speed 1.0 adds (0.03, 0, 0.04).
                    this.watcher.func_213317_d(this.watcher.func_213322_ci().func_72441_c((dx / distSq) * 0.05D * this.field_75645_e, (dy / distSq) * 0.05D * this.field_75645_e, (dz / distSq) * 0.05D * this.field_75645_e));

                    if (this.watcher.func_70638_az() == null) {
                        Vector3d vector3d = this.watcher.func_213322_ci();
                        // With no target the yaw follows the velocity; with one, it faces the
                        // target horizontally. Either way it is atan2 of x over z, negated and
                        // converted to degrees.
                        this.watcher.field_70177_z = -((float) MathHelper.func_181159_b(vector3d.field_72450_a, vector3d.field_72449_c)) * (180F / (float)Math.PI);
                    } else {
                        double targetDx = this.watcher.func_70638_az().func_226277_ct_() - this.watcher.func_226277_ct_();
                        double targetDz = this.watcher.func_70638_az().func_226281_cx_() - this.watcher.func_226281_cx_();
                        this.watcher.field_70177_z = -((float)MathHelper.func_181159_b(targetDx, targetDz)) * (180F / (float)Math.PI);
                    }
                    // field_70761_aq is set to the same yaw, so the two never differ after a move
                    // step.
                    this.watcher.field_70761_aq = this.watcher.field_70177_z;
                }
            }
        }
    }
}
