// Stand-in for net.minecraft.entity.projectile.SmallFireballEntity (Minecraft 1.16.5 / Forge host API), written from the mod's callers.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.IndirectEntityDamageSource;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

/** A blaze-style fireball: sets what it hits on fire (5 s) and deals 5 fire damage, then is gone. */
public class SmallFireballEntity extends net.minecraft.entity.projectile.AbstractFireballEntity {
    public SmallFireballEntity(EntityType<? extends SmallFireballEntity> type, World world) {
        super(type, world);
    }

    public SmallFireballEntity(World world, LivingEntity shooter, double accelX, double accelY, double accelZ) {
        super(EntityType.SMALL_FIREBALL, shooter, accelX, accelY, accelZ, world);
    }

    @Override
    protected void func_213868_a(EntityRayTraceResult result) {
        super.func_213868_a(result);
        if (field_70170_p.field_72995_K) return;
        Entity target = result.func_216348_a();
        if (!target.func_230279_az_()) {
            Entity shooter = func_234616_v_();
            // The game's small fireball also puts back the target's earlier fire time when the
            // attack fails and applies a living shooter's enchantment effects; this stub does
            // neither.
            target.func_70015_d(5);
            target.func_70097_a(new IndirectEntityDamageSource("fireball", this, shooter == null ? this : shooter).func_76361_j().setProjectile(), 5.0F);
        }
    }

    @Override
    protected void func_230299_a_(BlockRayTraceResult result) {
        // Only the parent runs here; the game's small fireball also lights fire next to the block
        // it hits.
        super.func_230299_a_(result);
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);
        if (!field_70170_p.field_72995_K) func_70106_y();
    }

    @Override
    public boolean func_70067_L() {
        return false;
    }
}
