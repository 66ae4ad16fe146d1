// Stand-in for net.minecraft.entity.projectile.AbstractArrowEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/**
 * An arrow: falls (0.05 a tick), hurts what it hits for ceil(speed x damage) and is gone, or sticks in the block it
 * hits (inGround) where a player may pick it up (getArrowStack) if pickupStatus allows; stuck arrows vanish after a minute.
 */
public abstract class AbstractArrowEntity extends net.minecraft.entity.projectile.ProjectileEntity {
    public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
    protected boolean field_70254_i;
    private double damage = 2.0D;
    private int ticksInGround;
    private BlockPos inBlock;
    private int knockbackStrength;

    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, World world) {
        super(type, world);
    }

    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, double x, double y, double z, World world) {
        this(type, world);
        this.func_70107_b(x, y, z);
    }

    protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, LivingEntity shooter, World world) {
        this(type, shooter.func_226277_ct_(), shooter.func_226280_cw_() - 0.1D, shooter.func_226281_cx_(), world);
        this.setShooter(shooter);
        if (shooter instanceof PlayerEntity) this.field_70251_a = PickupStatus.ALLOWED;
    }

    public void func_70239_b(double damage) {
        this.damage = damage;
    }

    /** Host-internal. */
    public double getDamage() {
        return damage;
    }

    /** Host-internal. */
    public void setKnockbackStrength(int strength) {
        this.knockbackStrength = strength;
    }

    /**
     * Returns an empty stack in this stub, whereas in the game this method is abstract and each
     * arrow type supplies its item; with the empty stack, a player touching an allowed stuck arrow
     * removes it and gets nothing.
     */
    protected ItemStack func_184550_j() {
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70254_i) {
            if (inBlock != null && field_70170_p.func_175623_d(inBlock)) {
                field_70254_i = false;
                inBlock = null;
                ticksInGround = 0;
            } else {
                if (!field_70170_p.field_72995_K && ++ticksInGround >= 1200) func_70106_y();
                return;
            }
        }
        if (!field_70170_p.field_72995_K) {
            RayTraceResult hit = findHit();
            if (hit != null) func_70227_a(hit);
            if (isRemoved() || field_70254_i) return;
        }
        Vector3d m = func_213322_ci();
        func_70107_b(func_226277_ct_() + m.field_72450_a, func_226278_cu_() + m.field_72448_b, func_226281_cx_() + m.field_72449_c);
        double horizontal = Math.sqrt(m.field_72450_a * m.field_72450_a + m.field_72449_c * m.field_72449_c);
        this.field_70177_z = (float) (Math.atan2(m.field_72450_a, m.field_72449_c) * (180.0D / Math.PI));
        this.field_70125_A = (float) (Math.atan2(m.field_72448_b, horizontal) * (180.0D / Math.PI));
        m = m.func_186678_a(func_70090_H() ? 0.6D : 0.99D);
        if (!hasNoGravity()) m = m.func_72441_c(0.0D, -0.05D, 0.0D);
        func_213317_d(m);
    }

    @Override
    protected void func_213868_a(EntityRayTraceResult result) {
        super.func_213868_a(result);
        Entity target = result.func_216348_a();
        double speed = func_213322_ci().func_72436_e(Vector3d.field_186680_a);
        // Damage is ceil(speed x damage): speed 3 and damage 2 give 6. Unlike the game, no random
        // bonus is added for critical arrows, which this stub does not model.
        int dmg = (int) Math.ceil(Math.max(0.0D, Math.min(Math.sqrt(speed) * damage, Integer.MAX_VALUE)));
        Entity shooter = func_234616_v_();
        IndirectEntityDamageSource source = new IndirectEntityDamageSource("arrow", this, shooter == null ? this : shooter);
        source.setProjectile();
        if (isBurning()) target.func_70015_d(5);
        if (target.func_70097_a(source, dmg)) {
            if (target instanceof LivingEntity && knockbackStrength > 0) {
                Vector3d m = func_213322_ci();
                ((LivingEntity) target).applyKnockback(knockbackStrength * 0.6F, -m.field_72450_a, -m.field_72449_c);
            }
            func_70106_y();
        } else {
            func_213317_d(func_213322_ci().func_186678_a(-0.1D));
            this.field_70177_z += 180.0F;
        }
    }

    @Override
    protected void func_230299_a_(BlockRayTraceResult result) {
        super.func_230299_a_(result);
        Vector3d hit = result.func_216347_e();
        func_70107_b(hit.field_72450_a, hit.field_72448_b, hit.field_72449_c);
        func_213317_d(Vector3d.field_186680_a);
        this.field_70254_i = true;
        this.inBlock = result.func_216350_a();
        this.ticksInGround = 0;
    }

    @Override
    public void func_70100_b_(PlayerEntity player) {
        if (field_70170_p.field_72995_K || !field_70254_i) return;
        boolean allowed = field_70251_a == PickupStatus.ALLOWED;
        if (!allowed) return;
        ItemStack stack = func_184550_j();
        if (stack.func_190926_b() || player.field_71071_by.func_70441_a(stack)) func_70106_y();
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        super.func_213281_b(compound);
        compound.putDouble("damage", damage);
        compound.func_74757_a("inGround", field_70254_i);
        compound.func_74777_a("life", (short) ticksInGround);
        compound.func_74774_a("pickup", (byte) field_70251_a.ordinal());
        if (inBlock != null) {
            compound.func_74768_a("inBlockX", inBlock.func_177958_n());
            compound.func_74768_a("inBlockY", inBlock.func_177956_o());
            compound.func_74768_a("inBlockZ", inBlock.func_177952_p());
        }
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        super.func_70037_a(compound);
        if (compound.func_150297_b("damage", 99)) this.damage = compound.getDouble("damage");
        this.field_70254_i = compound.func_74767_n("inGround");
        this.ticksInGround = compound.func_74765_d("life");
        int pickup = compound.func_74771_c("pickup");
        this.field_70251_a = pickup >= 0 && pickup < PickupStatus.values().length ? PickupStatus.values()[pickup] : PickupStatus.DISALLOWED;
        if (compound.func_74764_b("inBlockX")) {
            this.inBlock = new BlockPos(compound.func_74762_e("inBlockX"), compound.func_74762_e("inBlockY"), compound.func_74762_e("inBlockZ"));
        }
    }

    /**
     * There are two values only, where the game also has CREATIVE_ONLY, so a saved pickup byte of
     * 2 loads as DISALLOWED here.
     */
    public static enum PickupStatus {
        DISALLOWED,
        ALLOWED;
    }
}
