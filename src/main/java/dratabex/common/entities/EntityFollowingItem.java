/*
 * Models a special item that steers toward a point each tick before the inherited hover movement
 * runs. The point is set directly, or refreshed every tick from a followed entity's middle while
 * that entity lives. Once the entity dies the last point is kept. Only the point is saved, as
 * floats, so after a reload the item heads for its last saved point and follows no entity.
 */
package dratabex.common.entities;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

import dratabex.common.config.ConfigEntities;

/**
 * A floating item that flies to a target, an entity it follows or a fixed point, and stops
 * steering once it is there.
 */
public class EntityFollowingItem extends EntitySpecialItem {

    /** Followed entity; while it lives, the target point moves with it. */
    public Entity target = null;
    /**
     * The target point; it is used only once hasTarget is set.
     */
    public double targetX, targetY, targetZ;
    /**
     * Stays false until setTarget runs. Until then the item moves as a plain special item.
     */
    private boolean hasTarget = false;

    public EntityFollowingItem(EntityType<? extends EntityFollowingItem> type, World world) {
        super(type, world);
    }

    public EntityFollowingItem(World world, double x, double y, double z, ItemStack stack, Entity target) {
        super(ConfigEntities.FOLLOWING_ITEM.get(), world, x, y, z, stack);
        this.target = target;
        if (target != null) {
            // Aims at the entity's vertical middle, its feet y plus half its height.
            setTarget(target.func_226277_ct_(), target.func_226278_cu_() + target.func_213302_cg() / 2.0, target.func_226281_cx_());
        }
    }

    public EntityFollowingItem(World world, double x, double y, double z, ItemStack stack, double tx, double ty, double tz) {
        super(ConfigEntities.FOLLOWING_ITEM.get(), world, x, y, z, stack);
        setTarget(tx, ty, tz);
    }

    public void setTarget(double x, double y, double z) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.hasTarget = true;
    }

    @Override
    public void func_70071_h_() {
        if (target != null) {
            if (target.func_70089_S()) {
                setTarget(target.func_226277_ct_(), target.func_226278_cu_() + target.func_213302_cg() / 2.0, target.func_226281_cx_());
            } else {
                // A dead entity is dropped, but the point it last had remains the target.
                target = null;
            }
        }
        if (hasTarget) {
            double dx = targetX - func_226277_ct_();
            double dy = targetY - func_226278_cu_();
            double dz = targetZ - func_226281_cx_();
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            Vector3d m = func_213322_ci();
            // Within half a block no step is added and the motion is only halved, so the item
            // settles near the point.
            if (dist > 0.5) {
                // Steers a tenth of the way toward the target each tick, at most 0.3 blocks a tick.
                double speed = Math.min(0.3, dist * 0.1);
                // Half the previous motion is kept and the step is added. With dx = 10 and the
                // rest 0, dist is 10, speed is min(0.3, 1.0) = 0.3, and x motion becomes 0.5·mx +
                // 0.3.
                m = new Vector3d(m.field_72450_a * 0.5 + dx / dist * speed, m.field_72448_b * 0.5 + dy / dist * speed,
                        m.field_72449_c * 0.5 + dz / dist * speed);
            } else {
                m = m.func_186678_a(0.5);
            }
            func_213317_d(m);
        }
        // Steering runs first so that the parent's hover and move use the new motion.
        super.func_70071_h_();
    }

    @Override
    public void func_213281_b(CompoundNBT nbt) {
        super.func_213281_b(nbt);
        if (hasTarget) {
            // Written only when a point exists, and stored as floats, so distant coordinates lose
            // precision.
            nbt.func_74776_a("TargetX", (float) targetX);
            nbt.func_74776_a("TargetY", (float) targetY);
            nbt.func_74776_a("TargetZ", (float) targetZ);
        }
    }

    @Override
    public void func_70037_a(CompoundNBT nbt) {
        super.func_70037_a(nbt);
        // The presence of TargetX tells whether a point was saved.
        if (nbt.func_74764_b("TargetX")) {
            setTarget(nbt.func_74760_g("TargetX"), nbt.func_74760_g("TargetY"), nbt.func_74760_g("TargetZ"));
        }
    }
}
