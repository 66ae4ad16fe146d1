// Stand-in for net.minecraft.pathfinding.PathNavigator (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MobEntity;
import net.minecraft.world.World;

/**
 * Walks the mob straight toward a point or an entity (no path finding): each tick it hands the point to the mob's
 * movement controller, and it gives up when the mob is there, or has not moved for 60 ticks.
 */
public class PathNavigator {
    protected final MobEntity entity;
    protected final World world;
    private double targetX;
    private double targetY;
    private double targetZ;
    private Entity targetEntity;
    private double speed;
    private boolean active;
    private int stuckTicks;
    private double lastX;
    private double lastZ;

    public PathNavigator(MobEntity entity, World world) {
        this.entity = entity;
        this.world = world;
    }

    public boolean func_75497_a(Entity target, double speed) {
        if (target == null || !target.func_70089_S()) return false;
        this.targetEntity = target;
        setTarget(target.func_226277_ct_(), target.func_226278_cu_(), target.func_226281_cx_(), speed);
        return true;
    }

    /** tryMoveToXYZ: starts walking to the point; true if a path was made. */
    public boolean func_75492_a(double x, double y, double z, double speed) {
        return tryMoveTo(x, y, z, speed);
    }

    /** Host-internal: starts walking to the point; true if a path was made. */
    public boolean tryMoveTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        setTarget(x, y, z, speed);
        // Always true here, even for a point that cannot be reached, unlike vanilla, which returns
        // false when it finds no path.
        return true;
    }

    private void setTarget(double x, double y, double z, double speed) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.speed = speed;
        this.active = true;
        this.stuckTicks = 0;
        this.lastX = entity.func_226277_ct_();
        this.lastZ = entity.func_226281_cx_();
    }

    public void func_75499_g() {
        this.active = false;
        this.targetEntity = null;
    }

    /** Host-internal: true when there is nowhere to go. */
    public boolean noPath() {
        return !active;
    }

    /** Host-internal: the speed of the current path. */
    public double getSpeed() {
        return speed;
    }

    /** Host-internal: one tick of walking. */
    public void tick() {
        if (!active) return;
        if (targetEntity != null) {
            if (!targetEntity.func_70089_S() || targetEntity.field_70170_p != entity.field_70170_p) {
                func_75499_g();
                return;
            }
            targetX = targetEntity.func_226277_ct_();
            targetY = targetEntity.func_226278_cu_();
            targetZ = targetEntity.func_226281_cx_();
        }
        double dx = targetX - entity.func_226277_ct_();
        double dz = targetZ - entity.func_226281_cx_();
        double distSq = dx * dx + dz * dz;
        double reach = Math.max(0.5D, entity.func_213311_cf() / 2.0D);
        if (distSq < reach * reach && Math.abs(targetY - entity.func_226278_cu_()) < 1.5D) {
            func_75499_g();
            return;
        }
        double mx = entity.func_226277_ct_() - lastX, mz = entity.func_226281_cx_() - lastZ;
        lastX = entity.func_226277_ct_();
        lastZ = entity.func_226281_cx_();
        if (mx * mx + mz * mz > 1.0E-4D) {
            stuckTicks = 0;
        } else if (++stuckTicks > 60) {
            func_75499_g();
            return;
        }
        entity.getMoveHelper().func_75642_a(targetX, targetY, targetZ, speed);
    }
}
