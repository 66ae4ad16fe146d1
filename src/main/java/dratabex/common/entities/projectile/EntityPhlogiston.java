/*
 * A thrown projectile that trails particles and explodes where it lands. func_70227_a handles
 * impacts on the server. It plays the phlogiston sound and makes an explosion of strength 1.66,
 * which breaks blocks only while mob griefing is on, and then removes the projectile. It carries
 * no state beyond the base entity, so it saves or sends nothing extra.
 */
package dratabex.common.entities.projectile;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.projectile.ThrowableEntity;
import net.minecraft.network.IPacket;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.GameRules;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

import dratabex.common.config.ConfigEntities;
import dratabex.common.config.ConfigSounds;

public class EntityPhlogiston extends ThrowableEntity {

    public EntityPhlogiston(EntityType<? extends EntityPhlogiston> type, World world) {
        super(type, world);
    }

    public EntityPhlogiston(EntityType<? extends EntityPhlogiston> type, LivingEntity thrower, World world) {
        super(type, thrower, world);
    }

    public EntityPhlogiston(World world, LivingEntity thrower) {
        super(ConfigEntities.PHLOGISTON.get(), thrower, world);
    }

    /**
     * Places the projectile at x, y, z with no thrower.
     */
    public EntityPhlogiston(World world, double x, double y, double z) {
        super(ConfigEntities.PHLOGISTON.get(), world);
        this.func_70107_b(x, y, z);
    }

    @Override
    protected void func_70088_a() {}

    @Override
    public void func_70071_h_() {
        // Unlike the moss goblin blast, particles spawn here after the base update has moved the
        // projectile.
        super.func_70071_h_();

        if (field_70170_p.field_72995_K) {
            for (int i = 0; i < 3; ++i) {
                // Random offsets of up to 0.3 per axis around the current position.
                double ox = (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.3D;
                double oy = (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.3D;
                double oz = (field_70146_Z.nextFloat() - field_70146_Z.nextFloat()) * 0.3D;
                
                field_70170_p.func_195594_a(ParticleTypes.field_197631_x, 
                    this.func_226277_ct_() + ox, 
                    this.func_226278_cu_() + oy, 
                    this.func_226281_cx_() + oz, 
                    0.0D, 0.0D, 0.0D);

                // A point halfway between the current position and the previous-coordinate fields
                // fills the gap along the path.
                double x2 = (this.func_226277_ct_() + this.field_70169_q) / 2.0D + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.3D;
                double y2 = (this.func_226278_cu_() + this.field_70167_r) / 2.0D + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.3D;
                double z2 = (this.func_226281_cx_() + this.field_70166_s) / 2.0D + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.3D;
                
                field_70170_p.func_195594_a(ParticleTypes.field_197631_x, x2, y2, z2, 0.0D, 0.0D, 0.0D);
                field_70170_p.func_195594_a(ParticleTypes.field_197614_g, 
                    this.func_226277_ct_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.1D, 
                    this.func_226278_cu_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.1D, 
                    this.func_226281_cx_() + (this.field_70146_Z.nextFloat() - this.field_70146_Z.nextFloat()) * 0.1D, 
                    0.0D, 0.0D, 0.0D);
            }
        }

        // A projectile that never lands is removed after 600 ticks.
        if (this.field_70173_aa > 600) {
            this.func_70106_y();
        }
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        super.func_70227_a(result);

        if (!field_70170_p.field_72995_K) {
            // Blocks are only broken when mob griefing is enabled
            boolean mobGriefing = field_70170_p.func_82736_K().func_223586_b(GameRules.field_223599_b);
            Explosion.Mode mode = mobGriefing ? Explosion.Mode.BREAK : Explosion.Mode.NONE;

            field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 
                    ConfigSounds.PHLOGISTON.get(), SoundCategory.HOSTILE, 1.0F, 1.0F);

            // The explosion is centred on the projectile and uses the mode chosen from the game
            // rule above.
            field_70170_p.func_217385_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), 1.66F, mode);

            // Removal also happens only on the server.
            this.func_70106_y();
        }
    }

    // Entity and block hits are handled together in func_70227_a
    @Override
    protected void func_213868_a(EntityRayTraceResult result) {}

    @Override
    protected void func_230299_a_(BlockRayTraceResult result) {}

    @Override
    protected float func_70185_h() {
        // Double the moss goblin blast's gravity, so it curves down faster.
        return 0.05F;
    }

    @Override
    public double func_70033_W() {
        return 0.10000000149011612D;
    }

    @Override
    public IPacket<?> func_213297_N() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
