package dratabex.common.entities.monster.boss;

import java.util.List;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.SpawnReason;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.Attributes;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

import dratabex.common.config.ConfigEntities;
import dratabex.common.entities.monster.EntityCultist;

/**
 * Crimson portal: a fixed rift that the blood sovereign opens. While a player is near it calls
 * scarlet crusaders and priests through, up to a crowd of eight, sooner while it is being hurt.
 * It does not move and cannot be pushed; like the other bosses it shows a boss bar.
 */
public class EntityCultistPortal extends EntityDratabexBoss {

    /**
     * This counts every cultist in the search box, not only those this portal called.
     */
    private static final int MAX_CULTISTS = 8;
    /**
     * This is both the player search radius and the half-width of the cultist counting box.
     */
    private static final double RANGE = 32.0D;
    /**
     * The first cultist comes 40 ticks after creation. Later waits run from 100 to 159 ticks.
     */
    private int spawnTimer = 40;

    public EntityCultistPortal(EntityType<? extends EntityCultistPortal> type, World world) {
        super(type, world);
        // With no gravity it hangs where it was opened.
        this.func_189654_d(true);
        this.field_70728_aV = 30;
    }

    /**
     * 100 health, no attack or armor, full knockback resistance and no speed, so it stays put.
     */
    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return EntityDratabexBoss.createAttributes()
                .func_233815_a_(Attributes.field_233818_a_, 100.0D)
                .func_233815_a_(Attributes.field_233823_f_, 0.0D)
                .func_233815_a_(Attributes.field_233826_i_, 0.0D)
                .func_233815_a_(Attributes.field_233820_c_, 1.0D)
                .func_233815_a_(Attributes.field_233821_d_, 0.0D);
    }

    /** Opens a portal at the spot (server side), as the blood sovereign does; null if none could be made. */
    public static EntityCultistPortal open(World world, double x, double y, double z) {
        EntityCultistPortal portal = ConfigEntities.CRIMSON_PORTAL.get().func_200721_a(world);
        if (portal == null) return null;
        portal.func_70012_b(x, y, z, 0.0F, 0.0F);
        world.func_217376_c(portal);
        world.func_184148_a(null, x, y, z, SoundEvents.field_187534_aX, SoundCategory.HOSTILE, 1.5F, 0.5F);
        return portal;
    }

    @Override
    protected void func_184651_r() {
        // A rift has no goals: it neither walks, looks around nor picks targets.
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // Motion is cleared every tick, alongside no gravity and no pushing.
        this.func_213293_j(0.0D, 0.0D, 0.0D);
        // The ServerWorld check guards the cast in spawnCultist.
        if (this.field_70170_p.field_72995_K || !(this.field_70170_p instanceof ServerWorld)) return;
        if (--this.spawnTimer > 0) return;
        // The timer is reset before the player and crowd checks. An empty area or a full crowd
        // waits another full cycle.
        this.spawnTimer = 100 + this.field_70146_Z.nextInt(60);

        PlayerEntity player = this.field_70170_p.func_217362_a(this, RANGE);
        // Creative players and spectators never draw cultists.
        if (player == null || player.func_184812_l_() || player.func_175149_v()) return;
        List<EntityCultist> cultists = this.field_70170_p.func_217357_a(EntityCultist.class,
                new AxisAlignedBB(this.func_233580_cy_()).func_186662_g(RANGE));
        if (cultists.size() >= MAX_CULTISTS) return;
        spawnCultist(player);
    }

    private void spawnCultist(PlayerEntity target) {
        ServerWorld world = (ServerWorld) this.field_70170_p;
        // One in three is a priest; the rest are crusaders.
        EntityCultist cultist = this.field_70146_Z.nextInt(3) == 0
                ? ConfigEntities.SCARLET_PRIEST.get().func_200721_a(world)
                : ConfigEntities.SCARLET_CRUSADER.get().func_200721_a(world);
        if (cultist == null) return;
        // Each cultist lands up to 2 blocks either side of the portal in x and z, at the portal's
        // height.
        double x = this.func_226277_ct_() + (this.field_70146_Z.nextDouble() - 0.5D) * 4.0D;
        double z = this.func_226281_cx_() + (this.field_70146_Z.nextDouble() - 0.5D) * 4.0D;
        cultist.func_70012_b(x, this.func_226278_cu_(), z, this.field_70146_Z.nextFloat() * 360.0F, 0.0F);
        // It is set up as a summoned mob with the local difficulty before it joins the world.
        cultist.func_213386_a(world, world.func_175649_E(new BlockPos(x, this.func_226278_cu_(), z)), SpawnReason.MOB_SUMMONED, null, null);
        cultist.func_70624_b(target);
        world.func_217376_c(cultist);
        world.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                SoundEvents.field_187534_aX, SoundCategory.HOSTILE, 1.0F, 0.6F);
    }

    /** Each hit it takes brings the next cultist sooner; the cultists' own shots do not harm it. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Hits from cultists or leaders return false. They neither hurt the portal nor shorten the
        // timer.
        if (source.func_76346_g() instanceof EntityCultist || source.func_76346_g() instanceof EntityCultistLeader) return false;
        boolean hurt = super.func_70097_a(source, amount);
        // A hit caps the remaining wait at 20 ticks; a shorter wait is left as it is.
        if (hurt && !this.field_70170_p.field_72995_K) this.spawnTimer = Math.min(this.spawnTimer, 20);
        return hurt;
    }

    @Override
    public boolean func_70104_M() {
        return false;
    }

    @Override
    public void func_70024_g(double x, double y, double z) {
        // A rift is not knocked about.
    }
}
