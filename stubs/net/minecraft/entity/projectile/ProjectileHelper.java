// Stand-in for net.minecraft.entity.projectile.ProjectileHelper (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class ProjectileHelper {
    /** The entity (in the box, passing the filter, not the projectile) whose box grown by 0.3 the segment hits first, or null. */
    public static EntityRayTraceResult func_221269_a(World world, Entity projectile, Vector3d start, Vector3d end, AxisAlignedBB box, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity hit = null;
        Vector3d hitVec = null;
        for (Entity e : world.func_175647_a(Entity.class, box, e -> e != projectile && (filter == null || filter.test(e)))) {
            Vector3d v = intersect(e.func_174813_aQ().func_186662_g(0.3D), start, end);
            if (v == null) continue;
            double d = start.func_72436_e(v);
            if (d < best) {
                best = d;
                hit = e;
                hitVec = v;
            }
        }
        return hit == null ? null : new EntityRayTraceResult(hit, hitVec);
    }

    /** Host-internal: where the segment start-end first enters the box (start itself if it begins inside), or null. */
    public static Vector3d intersect(AxisAlignedBB b, Vector3d start, Vector3d end) {
        double[] s = { start.field_72450_a, start.field_72448_b, start.field_72449_c };
        double[] d = { end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2] };
        double[] min = { b.field_72340_a, b.field_72338_b, b.field_72339_c };
        double[] max = { b.field_72336_d, b.field_72337_e, b.field_72334_f };
        double t0 = 0.0D, t1 = 1.0D;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-9D) {
                if (s[i] < min[i] || s[i] > max[i]) return null;
            } else {
                double a = (min[i] - s[i]) / d[i], c = (max[i] - s[i]) / d[i];
                t0 = Math.max(t0, Math.min(a, c));
                t1 = Math.min(t1, Math.max(a, c));
                if (t0 > t1) return null;
            }
        }
        return new Vector3d(s[0] + d[0] * t0, s[1] + d[1] * t0, s[2] + d[2] * t0);
    }
}
