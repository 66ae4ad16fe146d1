// Stand-in for net.minecraft.entity.AreaEffectCloudEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.world.World;

/**
 * A lingering cloud: after waitTime ticks it is active for duration ticks, its radius changing by radiusPerTick; every 5
 * ticks it gives its effects to living entities inside it (each at most every 20 ticks), shrinking by radiusOnUse.
 */
public class AreaEffectCloudEntity extends net.minecraft.entity.Entity {
    private final List<EffectInstance> effects = new ArrayList<>();
    private final Map<Entity, Integer> reapplicationDelayMap = new HashMap<>();
    private int color;
    private float radius = 3.0F;
    private int duration = 600;
    private int waitTime = 20;
    private float radiusPerTick;
    private float radiusOnUse;

    public AreaEffectCloudEntity(EntityType<? extends AreaEffectCloudEntity> type, World world) {
        super(type, world);
        this.field_70145_X = true;
    }

    public AreaEffectCloudEntity(World world, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, world);
        this.func_70107_b(x, y, z);
    }

    public void func_184482_a(int color) {
        this.color = color;
    }

    public void func_184483_a(float radius) {
        this.radius = radius;
        setSize(radius * 2.0F, 0.5F);
    }

    public void func_184485_d(int waitTime) {
        this.waitTime = waitTime;
    }

    public void func_184486_b(int duration) {
        this.duration = duration;
    }

    public void func_184487_c(float radiusPerTick) {
        this.radiusPerTick = radiusPerTick;
    }

    public void func_184495_b(float radiusOnUse) {
        this.radiusOnUse = radiusOnUse;
    }

    /** Host-internal: an effect the cloud gives. */
    public void addEffect(EffectInstance effect) {
        effects.add(effect);
    }

    /** Host-internal. */
    public float getRadius() {
        return radius;
    }

    /** Host-internal. */
    public int getColor() {
        return color;
    }

    /** Host-internal: true while still waiting to start. */
    public boolean isWaiting() {
        return field_70173_aa < waitTime;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70170_p.field_72995_K) return;
        if (field_70173_aa >= waitTime + duration) {
            func_70106_y();
            return;
        }
        if (isWaiting()) return;
        if (radiusPerTick != 0.0F) {
            func_184483_a(radius + radiusPerTick);
            if (radius < 0.5F) {
                func_70106_y();
                return;
            }
        }
        if (field_70173_aa % 5 != 0 || effects.isEmpty()) return;
        reapplicationDelayMap.entrySet().removeIf(e -> field_70173_aa >= e.getValue());
        for (LivingEntity living : field_70170_p.func_217357_a(LivingEntity.class, func_174813_aQ())) {
            if (reapplicationDelayMap.containsKey(living)) continue;
            double dx = living.func_226277_ct_() - func_226277_ct_(), dz = living.func_226281_cx_() - func_226281_cx_();
            if (dx * dx + dz * dz > radius * radius) continue;
            reapplicationDelayMap.put(living, field_70173_aa + 20);
            // Every effect is quartered and given as a lasting effect here, unlike the game, which
            // quarters only the effects of the cloud's potion type, leaves effects added one by
            // one at full length and applies instant effects at once.
            for (EffectInstance e : effects) living.func_195064_c(new EffectInstance(e.getPotion(), e.func_76459_b() / 4, e.func_76458_c()));
            if (radiusOnUse != 0.0F) {
                func_184483_a(radius + radiusOnUse);
                if (radius < 0.5F) {
                    func_70106_y();
                    return;
                }
            }
        }
    }

    @Override
    public void func_213281_b(CompoundNBT compound) {
        // No effects are saved, so a cloud read back gives no effects, unlike the game, which also
        // stores them under "Effects".
        compound.func_74768_a("Age", field_70173_aa);
        compound.func_74768_a("Duration", duration);
        compound.func_74768_a("WaitTime", waitTime);
        compound.func_74776_a("Radius", radius);
        compound.func_74776_a("RadiusOnUse", radiusOnUse);
        compound.func_74776_a("RadiusPerTick", radiusPerTick);
        compound.func_74768_a("Color", color);
    }

    @Override
    public void func_70037_a(CompoundNBT compound) {
        this.field_70173_aa = compound.func_74762_e("Age");
        this.duration = compound.func_74762_e("Duration");
        this.waitTime = compound.func_74762_e("WaitTime");
        func_184483_a(compound.func_74760_g("Radius"));
        this.radiusOnUse = compound.func_74760_g("RadiusOnUse");
        this.radiusPerTick = compound.func_74760_g("RadiusPerTick");
        this.color = compound.func_74762_e("Color");
    }
}
